/*
 * Lets the user pin up to five text labels on an image, then passes them on to TestLabelActivity.
 * onCreate reads the image path and size from the intent and shows the image. It then adds a
 * DrawableOverlay as wide as the window to the label container, with a hidden placeholder label on
 * it. A single tap moves the placeholder to the tap point and opens EditTextActivity. The text
 * that comes back in onActivityResult becomes a new label at that spot, kept in labelList. A long
 * press offers deletion, and the done text sends every label's TagItem onward.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.StickLabel.DrawableOverlay;
import com.calvono.huabei.views.customview.StickLabel.EffectUtil;
import com.calvono.huabei.views.customview.StickLabel.ImageViewTouch;
import com.calvono.huabei.views.customview.StickLabel.LabelView;
import com.calvono.huabei.views.customview.StickLabel.TagItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StickLabelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult. ACTION_EDIT_LABEL is the one sent when a tap
     * opens the text editor.
     */
    public static final int ACTION_EDIT_LABEL_POI = 9090;
    public static final int ACTION_EDIT_LABEL = 8080;
    /**
     * Intent extra keys read in init. Width and height default to 0 when absent.
     */
    public static final String TAG_IMAGE_PATH = "StickLabelActivity.tag_image_path";
    public static final String TAG_IMAGE_WIDTH = "StickLabelActivity.tag_image_width";
    public static final String TAG_IMAGE_HEIGHT = "StickLabelActivity.tag_image_height";
    /**
     * TagItem types: POST_TYPE_TAG for text returned under ACTION_EDIT_LABEL, POST_TYPE_POI for
     * text returned under ACTION_EDIT_LABEL_POI.
     */
    public static final int POST_TYPE_TAG = 0;
    public static final int POST_TYPE_POI = 1;

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.cover_image)
    ImageView coverImage;
    @InjectView(R.id.label_container)
    RelativeLayout labelContainer;
    @InjectView(R.id.activity_stick_label)
    RelativeLayout activityStickLabel;

    private DrawableOverlay drawableOverlay;
    /**
     * Placeholder that marks where the next label goes. It sits on the overlay but is never put in
     * labelList, and the event handlers skip it by equals.
     */
    private LabelView editingLabel;
    private String imagePath;
    private int imageWidth;
    private int imageHeight;
    /**
     * Labels the user has placed, in order. Its size caps additions at five, and it feeds the done
     * action.
     */
    private List<LabelView> labelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stick_label);
        // Must follow setContentView, since the views are looked up in that layout. init and
        // bindListeners use the injected fields, so they run after it.
        ButterKnife.inject(this);
        init();
        bindListeners();
    }

    private void init() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(TAG_IMAGE_PATH);
        imageWidth = intent.getIntExtra(TAG_IMAGE_WIDTH, 0);
        imageHeight = intent.getIntExtra(TAG_IMAGE_HEIGHT, 0);

        // The right-hand header text serves as the done button, handled in onClick.
        filterNameText.setText("完成");

        // A null or empty path falls back to the default_card drawable.
        if (imagePath != null && !imagePath.equals(""))
            ImageUtils.showNetImgScale2(this, coverImage, imagePath, R.drawable.default_card, imageWidth, imageHeight);
        else
            coverImage.setImageResource(R.drawable.default_card);


        int pageWidth = ViewUtils.getWindowsWidth(this);
        ViewUtils.getWindowsHeight(this);

        View overlayView = LayoutInflater.from(this).inflate(R.layout.view_drawable_overlay, null);
        drawableOverlay = (DrawableOverlay) (overlayView.findViewById(R.id.drawable_overlay));

        // Overlay keeps the image's aspect ratio at full window width
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(pageWidth, (int) ((float) imageHeight / (float) imageWidth * pageWidth));
        // The height ratio is computed in float so it is not truncated. For example, a 1080×1920
        // image on a 720-pixel window gives 1920/1080 × 720 = 1280 pixels, where integer division
        // would give 720.
        drawableOverlay.setLayoutParams(layoutParams);
        labelContainer.addView(drawableOverlay);

        editingLabel = new LabelView(this);
        editingLabel.setEmpty();
        // Before the first layout pass the overlay's width and height are 0, so the placeholder
        // starts at (0,0). It then stays hidden until a tap places it.
        EffectUtil.addLabelEditable(drawableOverlay, labelContainer, editingLabel, drawableOverlay.getWidth() / 2, drawableOverlay.getHeight() / 2);
        editingLabel.setVisibility(View.INVISIBLE);
    }


    private void bindListeners() {
        leftBackButton.setOnClickListener(this);

        drawableEventListener = new DrawableOverlay.OnDrawableEventListener() {
            @Override
            public void onClick(LabelView label) {
                // Taps on the placeholder are ignored. Any other label gets changeDirection with
                // the side stored in its TagItem.
                if (!label.equals(editingLabel))
                    label.changeDirection(label.getTagInfo().isLeft());
            }

            @Override
            public void onLongClick(final LabelView label) {
                if (!label.equals(editingLabel)) {
                    View contentView = View.inflate(StickLabelActivity.this, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.closePromptDiaog();
                            // Either button closes the dialog. Only bt_ok removes the label, from
                            // both the overlay and labelList, which frees a slot under the
                            // five-label cap.
                            if (v.getId() == R.id.bt_ok) {
                                EffectUtil.removeLabelEditable(drawableOverlay, labelContainer, label);
                                labelList.remove(label);

                            }

                        }
                    }, StickLabelActivity.this, contentView, "确定要删除该话题吗？", "取消",
                            "确定");
                }
            }
        };

        drawableOverlay.setOnDrawableEventListener(drawableEventListener);

        drawableOverlay.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                // Moves the placeholder to the last touch point on the overlay and shows it. It
                // then opens the editor, whose text returns through onActivityResult.
                editingLabel.updateLocation((int) drawableOverlay.getmLastMotionScrollX(), (int) drawableOverlay.getmLastMotionScrollY());
                editingLabel.setVisibility(View.VISIBLE);
                labelContainer.postInvalidate();
                EditTextActivity.openTextEdit(StickLabelActivity.this, "", 8, ACTION_EDIT_LABEL);
            }
        });

        filterNameText.setOnClickListener(this);
    }

    private DrawableOverlay.OnDrawableEventListener drawableEventListener;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button: {
                finish();
                break;
            }
            case R.id.filter_name_text: {//完成

                // Gathers each label's TagItem in placement order. With no labels, an empty list
                // is still sent.
                List<TagItem> tagItemList = new ArrayList<>();

                for (LabelView item : labelList) {
                    tagItemList.add(item.getTagInfo());
                }

                Intent intent = new Intent(this, TestLabelActivity.class);
                intent.putExtra("TestLabelActivity.tag_image_path", imagePath);
                intent.putExtra("TestLabelActivity.tag_image_width", imageWidth);
                intent.putExtra("TestLabelActivity.tag_image_height", imageHeight);

                Bundle bundle = new Bundle();
                // The tag list becomes the only element of an outer list, so the receiver gets a
                // list of lists. ArrayList is Serializable, which lets the cast hold.
                List<List<TagItem>> testList = new ArrayList<>();
                testList.add(tagItemList);
                bundle.putSerializable("TestLabelActivity.tag_data_list", (Serializable) testList);

                intent.putExtras(bundle);
                startActivity(intent);

                break;
            }

        }
    }

    private void addTagLabel(TagItem tagItem) {
        // The placeholder is hidden whether or not a label is added.
        editingLabel.setVisibility(View.INVISIBLE);
        // Once five labels exist, a toast is shown instead of adding a sixth.
        if (labelList != null && labelList.size() >= 5) {
            //出现提示语言
            ToastUtils.show(this, "您只能添加5个话题！");
        } else {
            int padding_left = editingLabel.getLeft();
            int padding_top = editingLabel.getTop();

            // Applies to the first label only, when the placeholder is still at (0,0). In that
            // case it uses a position derived from the overlay width.
            if (labelList != null && labelList.size() == 0 && padding_left == 0 && padding_top == 0) {
                padding_left = drawableOverlay.getWidth() / 2 - 10;
                padding_top = drawableOverlay.getWidth() / 2;
            }

            // The new label is built from the TagItem, placed at the chosen position and recorded
            // in labelList.
            LabelView labelView = new LabelView(this);
            labelView.init(tagItem);
            EffectUtil.addLabelEditable(drawableOverlay, labelContainer, labelView, padding_left, padding_top);

            labelList.add(labelView);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null result data adds nothing, and neither does an empty string, since isNotEmpty
        // filters it out.
        if (ACTION_EDIT_LABEL == requestCode && (null != data)) {
            String str = data.getStringExtra("PARAM_EDIT_TEXT");
            if (StringUtils.isNotEmpty(str)) {
                addTagLabel(new TagItem(POST_TYPE_TAG, str));

            }
        } else if (ACTION_EDIT_LABEL_POI == requestCode && (null != data)) {
            // Same handling as the text branch, but the label is typed POST_TYPE_POI.
            String str = data.getStringExtra("PARAM_EDIT_TEXT");
            if (StringUtils.isNotEmpty(str)) {
                addTagLabel(new TagItem(POST_TYPE_POI, str));
            }
        }
    }

}
