/*
 * Binds the row views of a SnowCommentListAdapter.ViewHolder to its fields and later clears them.
 * inject looks up every required view by its layout id inside source, casts it to the field's
 * declared type and stores it on the holder. reset sets the same 24 fields back to null. inject
 * must run before the holder's bind touches any view, and the fields are only valid between inject
 * and reset.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Holder fields are assigned directly, so they must not be private, and every id used here must
 * exist in the inflated row layout.
 */
public class SnowCommentListAdapter$ViewHolder$$ViewInjector<T extends SnowCommentListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * The description string passed with each id is what ButterKnife's findRequiredView puts in
     * its error when the view is missing, so one missing id stops the whole injection with an
     * exception. castView also takes the id and description, so a view of the wrong type is
     * reported against the same field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.portraitImage = finder.castView(finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"), R.id.portrait_image, "field 'portraitImage'");
        target.teachLevelImage = finder.castView(finder.findRequiredView(source, R.id.teach_level_image, "field 'teachLevelImage'"), R.id.teach_level_image, "field 'teachLevelImage'");
        target.userNameText = finder.castView(finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'"), R.id.user_name_text, "field 'userNameText'");
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
        target.clubNameText = finder.castView(finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameText'"), R.id.club_name_text, "field 'clubNameText'");
        target.rlTwo = finder.castView(finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'"), R.id.rl_two, "field 'rlTwo'");
        target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
        target.commentPicGridview = finder.castView(finder.findRequiredView(source, R.id.comment_pic_gridview, "field 'commentPicGridview'"), R.id.comment_pic_gridview, "field 'commentPicGridview'");
        target.textOne = finder.castView(finder.findRequiredView(source, R.id.text_one, "field 'textOne'"), R.id.text_one, "field 'textOne'");
        target.commentGrid = finder.castView(finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'"), R.id.comment_grid, "field 'commentGrid'");
        target.commentText = finder.castView(finder.findRequiredView(source, R.id.comment_text, "field 'commentText'"), R.id.comment_text, "field 'commentText'");
        target.likeButton = finder.castView(finder.findRequiredView(source, R.id.like_button, "field 'likeButton'"), R.id.like_button, "field 'likeButton'");
        target.clickLikeText = finder.castView(finder.findRequiredView(source, R.id.click_like_text, "field 'clickLikeText'"), R.id.click_like_text, "field 'clickLikeText'");
        target.likeLayout = finder.castView(finder.findRequiredView(source, R.id.like_layout, "field 'likeLayout'"), R.id.like_layout, "field 'likeLayout'");
        // viewOne and viewTwo are declared as plain View, so the found view is stored without a
        // cast.
        target.viewOne = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.likeCountText = finder.castView(finder.findRequiredView(source, R.id.like_count_text, "field 'likeCountText'"), R.id.like_count_text, "field 'likeCountText'");
        target.likeGridview = finder.castView(finder.findRequiredView(source, R.id.like_gridview, "field 'likeGridview'"), R.id.like_gridview, "field 'likeGridview'");
        target.viewTwo = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.commentList = finder.castView(finder.findRequiredView(source, R.id.comment_list, "field 'commentList'"), R.id.comment_list, "field 'commentList'");
        target.commentTotalCountText = finder.castView(finder.findRequiredView(source, R.id.comment_total_count_text, "field 'commentTotalCountText'"), R.id.comment_total_count_text, "field 'commentTotalCountText'");
        target.extraLayout = finder.castView(finder.findRequiredView(source, R.id.extra_layout, "field 'extraLayout'"), R.id.extra_layout, "field 'extraLayout'");
        target.allLayout = finder.castView(finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'"), R.id.all_layout, "field 'allLayout'");
    }

    /**
     * Nulls every field set by inject, in the same order, so the holder no longer holds references
     * to the row's views; any use of a field after this would hit null.
     */
    @Override
    public void reset(T target) {
        target.portraitImage = null;
        target.teachLevelImage = null;
        target.userNameText = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.timeText = null;
        target.clubNameText = null;
        target.rlTwo = null;
        target.contentText = null;
        target.commentPicGridview = null;
        target.textOne = null;
        target.commentGrid = null;
        target.commentText = null;
        target.likeButton = null;
        target.clickLikeText = null;
        target.likeLayout = null;
        target.viewOne = null;
        target.likeCountText = null;
        target.likeGridview = null;
        target.viewTwo = null;
        target.commentList = null;
        target.commentTotalCountText = null;
        target.extraLayout = null;
        target.allLayout = null;
    }
}
