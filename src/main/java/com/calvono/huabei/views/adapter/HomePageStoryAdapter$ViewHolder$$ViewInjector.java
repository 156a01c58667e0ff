/*
 * Binds the twelve view fields of a story card holder to the views with matching ids inside a row
 * view, and clears them again in reset. inject must run once per row view before the holder's bind
 * reads any field. reset drops every reference so the holder no longer keeps the row's views
 * reachable.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Generic over the holder type so one injector serves the holder and any subclass of it. It writes
 * the holder's package-private fields directly, which is why it sits in the same package.
 */
public class HomePageStoryAdapter$ViewHolder$$ViewInjector<T extends HomePageStoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.storyCover = finder.castView(finder.findRequiredView(source, R.id.story_cover, "field 'storyCover'"), R.id.story_cover, "field 'storyCover'");
        target.resortName = finder.castView(finder.findRequiredView(source, R.id.resort_name, "field 'resortName'"), R.id.resort_name, "field 'resortName'");
        target.rootLayout = finder.castView(finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        target.storyTitle = finder.castView(finder.findRequiredView(source, R.id.story_title, "field 'storyTitle'"), R.id.story_title, "field 'storyTitle'");
        target.storyTopic = finder.castView(finder.findRequiredView(source, R.id.story_topic, "field 'storyTopic'"), R.id.story_topic, "field 'storyTopic'");
        target.storyContent = finder.castView(finder.findRequiredView(source, R.id.story_content, "field 'storyContent'"), R.id.story_content, "field 'storyContent'");
        target.userHead = finder.castView(finder.findRequiredView(source, R.id.user_head, "field 'userHead'"), R.id.user_head, "field 'userHead'");
        target.userNickname = finder.castView(finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'"), R.id.user_nickname, "field 'userNickname'");
        target.likeCount = finder.castView(finder.findRequiredView(source, R.id.like_count, "field 'likeCount'"), R.id.like_count, "field 'likeCount'");
        target.commentCount = finder.castView(finder.findRequiredView(source, R.id.comment_count, "field 'commentCount'"), R.id.comment_count, "field 'commentCount'");
        target.likeText = finder.castView(finder.findRequiredView(source, R.id.like_text, "field 'likeText'"), R.id.like_text, "field 'likeText'");
    }

    @Override
    public void reset(T target) {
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
        target.likeText = null;
    }
}
