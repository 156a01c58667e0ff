/*
 * Shows one photo with a position counter in the top bar, and closes the host activity when any
 * wired control is tapped. newInstance packs the photo, the whole list, a fromWhere code and the
 * position into arguments. onCreate unpacks them, and onCreateView then injects the views, fills
 * them through updateContent and wires clicks through bindListeners. fromWhere picks both the
 * counter text and the display: 6 loads a bitmap from the model's path in the background into
 * photoImage, and any other value loads the path into the image inside the ScrollView. The delete
 * icon, shown only for fromWhere 5, posts the current position on HermesEventBus before closing.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.SnowCommentDelPicEveBus;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.CusImageview;
import com.calvono.huabei.views.customview.DyPicturePopWindow;
import com.calvono.huabei.views.customview.TouchImageView;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class DyPhotoSlideFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreate. Each pair must use the same key, or
     * onCreate reads null or 0.
     */
    public static final String TAG_PHOTO_DATA = "DyPhotoSlideFragment.tag_photo_data";
    public static final String TAG_ALL_DATA = "DyPhotoSlideFragment.tag_all_data";
    public static final String TAG_FROM_WHERE = "DyPhotoSlideFragment.tag_from_where";
    public static final String TAG_CURRENT_POSITION = "DyPhotoSlideFragment.tag_current_position";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.photo_image)
    TouchImageView photoImage;
    @InjectView(R.id.right_text)
    TextView rightText;
    @InjectView(R.id.del_image)
    ImageView delImage;
    @InjectView(R.id.dy_photo_slide_layout)
    RelativeLayout dyPhotoSlideLayout;
    @InjectView(R.id.photo_image_2)
    CusImageview photoImage2;
    @InjectView(R.id.photo_image_scroll)
    ScrollView photoImageScroll;

    private NativePhotoModel photoModel;
    private List<NativePhotoModel> photoList;

    /**
     * Zero-based. The counter shows it plus one, and the delete event sends it unchanged.
     */
    private int currentPosition;//当前所在滑动位置
    /**
     * Read only in updateContent: below 3 and exactly 5 show the 完成 prefix, 5 also shows the
     * delete icon, and 6 switches to the background-loaded bitmap view.
     */
    private int fromWhere;
    /**
     * Saved in onAttach; used as the context for network image loading and finished by every
     * handled click.
     */
    private Activity activity;

    private DyPicturePopWindow popWindow;

    public DyPhotoSlideFragment() {
    }

    public static DyPhotoSlideFragment newInstance(NativePhotoModel photoModel, List<NativePhotoModel> photoList, int fromWhere, int currentPosition) {
        DyPhotoSlideFragment fragment = new DyPhotoSlideFragment();
        Bundle args = new Bundle();
        args.putSerializable(TAG_PHOTO_DATA, photoModel);
        // The list is wrapped in a one-element ArrayList because putSerializable needs a
        // Serializable and List is only an interface. onCreate unwraps it with get(0).
        ArrayList<List<NativePhotoModel>> listArrayList = new ArrayList<>();
        listArrayList.add(photoList);
        args.putSerializable(TAG_ALL_DATA, listArrayList);
        args.putInt(TAG_FROM_WHERE, fromWhere);
        args.putInt(TAG_CURRENT_POSITION, currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            photoModel = (NativePhotoModel) getArguments().getSerializable(TAG_PHOTO_DATA);
            // Unchecked cast that matches the wrapper built in newInstance; the list is at index
            // 0.
            ArrayList<List<NativePhotoModel>> lists = (ArrayList<List<NativePhotoModel>>) getArguments().getSerializable(TAG_ALL_DATA);
            photoList = lists.get(0);
            fromWhere = getArguments().getInt(TAG_FROM_WHERE);
            currentPosition = getArguments().getInt(TAG_CURRENT_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dy_photo_slide, container, false);
        ButterKnife.inject(this, view);
        // Must run after ButterKnife.inject, because updateContent and bindListeners write to the
        // injected fields.
        updateContent();
        bindListeners();
        return view;
    }

    private void updateContent() {
        if (photoModel != null) {
            // A null or empty list only skips the counter; the photo is still shown.
            if (photoList != null && photoList.size() > 0) {
                if (fromWhere < 3) {
                    // For example, currentPosition 2 in a list of 5 gives 完成（3/5）.
                    rightText.setText("完成" + "（" + String.valueOf(currentPosition + 1) + "/" + String.valueOf(photoList.size()) + "）");
                } else if (fromWhere == 5) {
                    rightText.setText("完成" + "（" + String.valueOf(currentPosition + 1) + "/" + String.valueOf(photoList.size()) + "）");
                    delImage.setVisibility(View.VISIBLE);
                } else {
                    // Reached for fromWhere 3, 4 and any value above 5, including 6, which gets
                    // the counter without the prefix.
                    rightText.setText("（" + String.valueOf(currentPosition + 1) + "/" + String.valueOf(photoList.size()) + "）");
                }
            }
            if (fromWhere == 6) {
                photoImageScroll.setVisibility(View.GONE);
                photoImage.setVisibility(View.VISIBLE);
                //做本地图片动画加载
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        return loadBitmap(params);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        showBitmap(bitmap);
                    }

                    protected Bitmap loadBitmap(Void... params) {
                        return ImageUtils.getBitmap(photoModel.getPath());
                    }

                    protected void showBitmap(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        // photoImage becomes null after ButterKnife.reset, so a load that finishes
                        // after onDestroyView is dropped. A null bitmap leaves the view empty.
                        if (bitmap != null && photoImage != null) {
                            photoImage.setImageBitmap(bitmap);
                            // The model's height is passed before its width. setQuitAnimation also
                            // gets the model's x, y and pre-sizes.
                            photoImage.setViewSize(photoModel.getHeight(), photoModel.getWidth());
                            photoImage.setQuitAnimation(photoModel.getxLocation(), photoModel.getyLocation(), photoModel.getPre_height(), photoModel.getPre_width());
                            photoImage.setImagePath(photoModel.getPath());
                        }
                    }
                }.execute();
            } else {
                // Every fromWhere other than 6 takes this branch: the scroll view is shown,
                // photoImage is hidden and the background is set to color_000000.
                photoImageScroll.setVisibility(View.VISIBLE);
                photoImage.setVisibility(View.GONE);
                dyPhotoSlideLayout.setBackgroundResource(R.color.color_000000);
                // A null or empty path shows default_card directly. Otherwise default_card is
                // passed as the fallback for the network load.
                if (photoModel.getPath()==null || photoModel.getPath().equals("")){
                    photoImage2.setImageResource(R.drawable.default_card);
                }else{
                    ImageUtils.showNetImgSoure(activity,photoImage2,photoModel.getPath(),R.drawable.default_card);
                }

            }
        }
    }

    private void bindListeners() {
        // photoImage gets no listener here, so in the fromWhere 6 mode only the top bar controls
        // close the screen.
        leftBackButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        delImage.setOnClickListener(this);
        photoImage2.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                activity.finish();
                break;
            case R.id.right_text:
                activity.finish();
                break;
            case R.id.photo_image_2:
                activity.finish();
                break;
            case R.id.del_image:
                // Posts before finish so that subscribers receive the position of the photo to
                // remove. currentPosition is the value from the arguments and never changes here.
                HermesEventBus.getDefault().post(new SnowCommentDelPicEveBus(currentPosition));
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
