/*
 * Binds a MainHuaBeiFragment to its inflated layout. inject looks up twenty-nine views by resource
 * id inside source, casts each to the type of the matching field on the target, and assigns it. It
 * also hooks seventeen of those views to one click handler. Every listener forwards the clicked
 * view to target.onClick, so that one method has to tell the views apart itself. reset nulls the
 * same twenty-nine fields, so calling it after inject drops the fragment's references to the
 * views. The fields are written directly, so they must stay visible to this class in the same
 * package.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * The bound on T lets one injector serve MainHuaBeiFragment and any subclass, since every field
 * written here is declared on that class.
 */
public class MainHuaBeiFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.MainHuaBeiFragment> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched for ids, so the same binding steps work whatever
   * root object holds the layout. The single view variable is reused for each lookup in turn.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, quoting the description string. If a layout
    // lacks one of these ids, injection stops at that view: fields assigned before it stay set,
    // and the rest stay null.
    view = finder.findRequiredView(source, R.id.pack_up_search_layout, "field 'packUpSearchLayout'");
    // castView converts the found view to the field's declared type and throws with the same
    // description if the widget type does not match. That means a bad cast also stops injection
    // before the listener below is attached.
    target.packUpSearchLayout = finder.castView(view, R.id.pack_up_search_layout, "field 'packUpSearchLayout'");
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run. Two taps in quick succession therefore reach onClick once, not
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // target is final so the anonymous listener can capture it. Because all seventeen
          // listeners call the same method with the clicked view, onClick must branch on that
          // view, for example on its id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_search_condition, "field 'clearSearchCondition'");
    target.clearSearchCondition = finder.castView(view, R.id.clear_search_condition, "field 'clearSearchCondition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.huabei_search, "field 'huabeiSearch'");
    target.huabeiSearch = finder.castView(view, R.id.huabei_search, "field 'huabeiSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // magicIndicator through searchLllayout only get field assignments. No listener is attached,
    // so clicks on them never reach onClick through this class.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager_content, "field 'viewPagerContent'");
    target.viewPagerContent = finder.castView(view, R.id.view_pager_content, "field 'viewPagerContent'");
    view = finder.findRequiredView(source, R.id.main_content_layout, "field 'mainContentLayout'");
    target.mainContentLayout = finder.castView(view, R.id.main_content_layout, "field 'mainContentLayout'");
    view = finder.findRequiredView(source, R.id.option_bar, "field 'optionBar'");
    target.optionBar = finder.castView(view, R.id.option_bar, "field 'optionBar'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.background_color, "field 'backgroundColor'");
    target.backgroundColor = finder.castView(view, R.id.background_color, "field 'backgroundColor'");
    view = finder.findRequiredView(source, R.id.search_lllayout, "field 'searchLllayout'");
    target.searchLllayout = finder.castView(view, R.id.search_lllayout, "field 'searchLllayout'");
    // twoOne, twoTwo and twoThree each get their own listener instance, all forwarding to the same
    // onClick.
    view = finder.findRequiredView(source, R.id.two_one, "field 'twoOne'");
    target.twoOne = finder.castView(view, R.id.two_one, "field 'twoOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.two_two, "field 'twoTwo'");
    target.twoTwo = finder.castView(view, R.id.two_two, "field 'twoTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.two_three, "field 'twoThree'");
    target.twoThree = finder.castView(view, R.id.two_three, "field 'twoThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // filterLllayout is bound without a listener, while the three views after it are clickable.
    view = finder.findRequiredView(source, R.id.filter_lllayout, "field 'filterLllayout'");
    target.filterLllayout = finder.castView(view, R.id.filter_lllayout, "field 'filterLllayout'");
    view = finder.findRequiredView(source, R.id.three_one, "field 'threeOne'");
    target.threeOne = finder.castView(view, R.id.three_one, "field 'threeOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.three_two, "field 'threeTwo'");
    target.threeTwo = finder.castView(view, R.id.three_two, "field 'threeTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.three_three, "field 'threeThree'");
    target.threeThree = finder.castView(view, R.id.three_three, "field 'threeThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // threeFour is bound but, unlike threeOne to threeThree, gets no listener. Clicks on it are
    // not routed to onClick from here.
    view = finder.findRequiredView(source, R.id.three_four, "field 'threeFour'");
    target.threeFour = finder.castView(view, R.id.three_four, "field 'threeFour'");
    // sortLllayout only receives its field. The next view, huabeiSearchLong, is wired to onClick
    // like huabeiSearch is.
    view = finder.findRequiredView(source, R.id.sort_lllayout, "field 'sortLllayout'");
    target.sortLllayout = finder.castView(view, R.id.sort_lllayout, "field 'sortLllayout'");
    view = finder.findRequiredView(source, R.id.huabei_search_long, "field 'huabeiSearchLong'");
    target.huabeiSearchLong = finder.castView(view, R.id.huabei_search_long, "field 'huabeiSearchLong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // searchAll gets no listener, while searchIcon right after it does.
    view = finder.findRequiredView(source, R.id.search_all, "field 'searchAll'");
    target.searchAll = finder.castView(view, R.id.search_all, "field 'searchAll'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.search_icon, "field 'searchIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The description names the field myTeachButton while the id is teach_button, so error
    // messages for this view quote the field name, not the id.
    view = finder.findRequiredView(source, R.id.teach_button, "field 'myTeachButton'");
    target.myTeachButton = finder.castView(view, R.id.teach_button, "field 'myTeachButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.add_comment_text, "field 'addCommentText'");
    target.addCommentText = finder.castView(view, R.id.add_comment_text, "field 'addCommentText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.upload_photo_text, "field 'uploadPhotoText'");
    target.uploadPhotoText = finder.castView(view, R.id.upload_photo_text, "field 'uploadPhotoText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.close_add_layout, "field 'closeAddLayout'");
    target.closeAddLayout = finder.castView(view, R.id.close_add_layout, "field 'closeAddLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // addLayout is bound without a listener. Its child controls above, such as closeAddLayout and
    // uploadPhotoText, are the ones routed to onClick.
    view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
    // publishButton is the last binding. If any earlier lookup or cast throws, this field is never
    // assigned and its listener never attached.
    view = finder.findRequiredView(source, R.id.publish_button, "field 'publishButton'");
    target.publishButton = finder.castView(view, R.id.publish_button, "field 'publishButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigns, in the same order. A binding added to inject needs a
   * matching line here, or that view stays referenced after reset. Listeners set in inject remain
   * on the views; only the fragment's fields are cleared.
   */
  @Override public void reset(T target) {
    target.packUpSearchLayout = null;
    target.clearSearchCondition = null;
    target.huabeiSearch = null;
    target.magicIndicator = null;
    target.viewPagerContent = null;
    target.mainContentLayout = null;
    target.optionBar = null;
    target.searchLayout = null;
    target.backgroundColor = null;
    target.searchLllayout = null;
    target.twoOne = null;
    target.twoTwo = null;
    target.twoThree = null;
    target.filterLllayout = null;
    target.threeOne = null;
    target.threeTwo = null;
    target.threeThree = null;
    target.threeFour = null;
    target.sortLllayout = null;
    target.huabeiSearchLong = null;
    target.searchAll = null;
    target.searchIcon = null;
    target.myTeachButton = null;
    target.addImage = null;
    target.addCommentText = null;
    target.uploadPhotoText = null;
    target.closeAddLayout = null;
    target.addLayout = null;
    target.publishButton = null;
  }
}
