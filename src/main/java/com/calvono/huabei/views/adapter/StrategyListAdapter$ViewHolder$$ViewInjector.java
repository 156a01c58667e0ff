/*
 * Binds the fifteen views of one list row to the matching fields of a
 * StrategyListAdapter.ViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.inject, which hands the holder and its row view to inject(). inject looks up each
 * view in source by resource id through the Finder and casts it into the field of the same name.
 * reset sets those same fields back to null so the holder stops referencing the row's views.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one injector serve ViewHolder and any subclass, since it only touches
 * fields declared on ViewHolder.
 */
public class StrategyListAdapter$ViewHolder$$ViewInjector<T extends StrategyListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup because each found view is stored in its field
        // straight away.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the row
        // layout, and the quoted field description names the culprit in that error.
        view = finder.findRequiredView(source, R.id.story_cover, "field 'storyCover'");
        // castView converts the found View to the declared field type, so a layout widget of the
        // wrong class fails here rather than later at use.
        target.storyCover = finder.castView(view, R.id.story_cover, "field 'storyCover'");
        view = finder.findRequiredView(source, R.id.resort_name, "field 'resortName'");
        target.resortName = finder.castView(view, R.id.resort_name, "field 'resortName'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'");
        target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
        view = finder.findRequiredView(source, R.id.story_title, "field 'storyTitle'");
        target.storyTitle = finder.castView(view, R.id.story_title, "field 'storyTitle'");
        view = finder.findRequiredView(source, R.id.story_topic, "field 'storyTopic'");
        target.storyTopic = finder.castView(view, R.id.story_topic, "field 'storyTopic'");
        view = finder.findRequiredView(source, R.id.story_content, "field 'storyContent'");
        target.storyContent = finder.castView(view, R.id.story_content, "field 'storyContent'");
        view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
        view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
        target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
        view = finder.findRequiredView(source, R.id.like_count, "field 'likeCount'");
        target.likeCount = finder.castView(view, R.id.like_count, "field 'likeCount'");
        view = finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'");
        target.commentCount = finder.castView(view, R.id.comment_count, "field 'commentCount'");
        view = finder.findRequiredView(source, R.id.scan_text, "field 'scanText'");
        target.scanText = finder.castView(view, R.id.scan_text, "field 'scanText'");
        view = finder.findRequiredView(source, R.id.scan_count, "field 'scanCount'");
        target.scanCount = finder.castView(view, R.id.scan_count, "field 'scanCount'");
        view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
        target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
        view = finder.findRequiredView(source, R.id.like_text, "field 'likeText'");
        target.likeText = finder.castView(view, R.id.like_text, "field 'likeText'");
    }

    /**
     * Nulls exactly the fields inject assigned, in the same order; any field added to one method
     * must be added to the other.
     */
    @Override public void reset(T target) {
        target.storyCover = null;
        target.resortName = null;
        target.rootLayout = null;
        target.commentLayout = null;
        target.storyTitle = null;
        target.storyTopic = null;
        target.storyContent = null;
        target.userHead = null;
        target.userNickname = null;
        target.likeCount = null;
        target.commentCount = null;
        target.scanText = null;
        target.scanCount = null;
        target.commentText = null;
        target.likeText = null;
    }
}
