package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageTVAdapter$ViewHolder$$ViewInjector<T extends HomePageTVAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.videoCoverImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.videoNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_name_text, "field 'videoNameText'"), R.id.video_name_text, "field 'videoNameText'");
        target.videoDurationText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_duration_text, "field 'videoDurationText'"), R.id.video_duration_text, "field 'videoDurationText'");
        target.label = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'");
        target.rootLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void reset(T target) {
        // reset clears every reference, so the holder keeps no views after unbinding.
        target.videoCoverImage = null;
        target.videoNameText = null;
        target.videoDurationText = null;
        target.label = null;
        target.rootLayout = null;
    }
}
