/*
 * Adapts a list of local video models for an AdapterView: fillData appends models and resizes the
 * bitmaps array, and getView inflates or reuses a row, starts an asynchronous thumbnail load for
 * that row's video path on the MediaAsync pool and attaches a click listener. Each click is
 * forwarded with its position and check box to the OnItemClickClass given at construction.
 * ImgClallBackLisner is a callback that stores a bitmap by position and shows it rotated by the
 * degree PhotoUtil reads for that video's path.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.handler.MediaAsync;
import com.calvono.huabei.handler.VideoLoadAsync;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.utils.ImgCallBack;
import com.calvono.huabei.utils.PhotoUtil;
import com.calvono.huabei.utils.SelectVideoUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private SelectVideoUtil videoUtil;
    private List<NativePhotoModel> videoList;
    private OnItemClickClass itemClickListener;
    private Activity activity;
    private int selectMode;
    public Bitmap[] bitmaps;
    private int screenWidth;

    public SelectVideoAdapter(Activity activity, OnItemClickClass itemClickListener ,int selectMode) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
        this.selectMode = selectMode;
        videoUtil = new SelectVideoUtil(this.activity);
        videoList = new ArrayList<>();
        this.inflater = LayoutInflater.from(activity);
    }

    public void fillData(List<NativePhotoModel> nativePhotoModels) {
        videoList.addAll(nativePhotoModels);//填充数据
        // Reallocated to the new total size on every call, so earlier stored bitmaps are dropped
        // and any position below getCount stays in range; e.g. 12 models and then 8 more give 20
        // empty slots.
        bitmaps =  new Bitmap[videoList.size()];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Read on every bind; a quarter of it is the thumbnail size, e.g. a display 1080 pixels
        // wide gives 270.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        ViewHolder viewHolder;
        // Only a fresh row is inflated; a recycled row already carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_video_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A thumbnail load is started on every bind, including when a recycled row is reused for
        // another position. A late load shows its thumbnail only if the view still awaits it.
        final ImageView photoImage = viewHolder.photoImage;
        VideoLoadAsync load = new VideoLoadAsync(activity,photoImage,false,screenWidth/4) {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (photoImage.getTag(R.id.photo_image) == this) super.onPostExecute(bitmap);
            }
        };
        // Marks this load as the one the view now waits for, so any earlier load for the same view
        // fails the check in onPostExecute.
        photoImage.setTag(R.id.photo_image, load);
        load.executeOnExecutor(MediaAsync.THREAD_POOL_EXECUTOR,
                videoList.get(position).getPath().toString());

        //点击监听
        convertView.setOnClickListener(new OnPhotoClick(position, viewHolder.photoCheck));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.photo_image)
        ImageView photoImage;
        @InjectView(R.id.shadow_image)
        ImageView shadowImage;
        @InjectView(R.id.photo_check)
        CheckBox photoCheck;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }

    //点击某一项的监听类
    class OnPhotoClick implements View.OnClickListener {
        int position;
        CheckBox checkBox;

        public OnPhotoClick(int position, CheckBox checkBox) {
            this.position = position;
            this.checkBox = checkBox;
        }

        /**
         * Calls the listener only when both the list and the listener exist; a
         * FileNotFoundException from it is printed, not rethrown.
         */
        @Override
        public void onClick(View v) {

            if (videoList != null && itemClickListener != null) {
                try {
                    itemClickListener.OnItemClick(v, position, checkBox);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Receives the clicked row view, its position and that row's check box.
     */
    public interface OnItemClickClass {
        void OnItemClick(View view, int position, CheckBox checkBox) throws FileNotFoundException;
    }

    //线程回调
    public class ImgClallBackLisner implements ImgCallBack {

        int position;
        public ImgClallBackLisner(int position) {
            this.position = position;
        }

        /**
         * Stores the bitmap at this position, which must be below the size set by the last
         * fillData, then shows it rotated by the degree read for the same video's path.
         */
        @Override
        public void resultImgCall(ImageView img, Bitmap bitmap) {
            bitmaps[position] = bitmap;
            img.setImageBitmap(PhotoUtil.rotaingImageView(PhotoUtil.readPictureDegree(videoList.get(position).getPath()), bitmap));
        }
    }
}
