/*
 * Binds eight views from the OneToOneFragment layout to that fragment's fields and clears them
 * again. inject looks up each id in the source view, requiring it to be present, and casts it to
 * the field's declared type. reset sets the same eight fields back to null.
 */
package com.calvono.huabei.views.fragment;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class OneToOneFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.OneToOneFragment> implements ButterKnife.Injector<T> {
  /**
   * The quoted description names the target field, so the finder can say which binding failed when
   * an id is missing or the cast does not fit.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    target.commentedText = finder.castView(finder.findRequiredView(source, R.id.commented_text, "field 'commentedText'"), R.id.commented_text, "field 'commentedText'");

    target.needCommentText = finder.castView(finder.findRequiredView(source, R.id.need_comment_text, "field 'needCommentText'"), R.id.need_comment_text, "field 'needCommentText'");

    target.topBarLayout = finder.castView(finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'"), R.id.top_bar_layout, "field 'topBarLayout'");

    target.containerTeach = finder.castView(finder.findRequiredView(source, R.id.containerTeach, "field 'containerTeach'"), R.id.containerTeach, "field 'containerTeach'");

    target.activityOneToOneVideo = finder.castView(finder.findRequiredView(source, R.id.activity_one_to_one_video, "field 'activityOneToOneVideo'"), R.id.activity_one_to_one_video, "field 'activityOneToOneVideo'");

    target.teacherListText = finder.castView(finder.findRequiredView(source, R.id.teacher_list_text, "field 'teacherListText'"), R.id.teacher_list_text, "field 'teacherListText'");

    target.hotText = finder.castView(finder.findRequiredView(source, R.id.hot_text, "field 'hotText'"), R.id.hot_text, "field 'hotText'");

    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
  }

  /**
   * OneToOneFragment calls this from onDestroyView, which drops its references to the view
   * hierarchy that is being destroyed.
   */
  @Override public void reset(T target) {

    target.commentedText = null;
    target.needCommentText = null;
    target.topBarLayout = null;
    target.containerTeach = null;
    target.activityOneToOneVideo = null;
    target.teacherListText = null;
    target.hotText = null;
    target.titleLayout = null;
  }
}
