/*
 * Binds the views of MainPersonalFragment's layout to the fragment's fields and wires their
 * clicks. inject looks up each id in the source view through the finder, casts it to the field's
 * declared type and stores it on the target. Views that are also in the fragment's @OnClick list
 * get a debouncing listener that forwards to target.onClick, where a switch on the view id picks
 * the action. reset sets the same fields back to null. The fragment calls inject from onCreateView
 * before initViews reads any field, and reset from onDestroyView.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.huabei.R;

/**
 * T is bounded by the fragment class so this injector can assign its package-private fields
 * directly. That is also why it lives in the fragment's package.
 */
public class MainPersonalFragment$$ViewInjector<T extends com.calvono.huabei.views.fragment.MainPersonalFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view the fragment passes to ButterKnife.inject right after inflating
   * fragment_main_personal2, and finder performs the id lookups inside it. Every lookup here is
   * required. If an id is missing or its view has an incompatible type, the finder throws with the
   * quoted description in the message. Removing or retyping any of these views in the layout
   * therefore breaks the fragment as soon as its view is created, not later when the field is
   * used.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup. It only has to hold a view long enough to cast it
    // and, for clickable ones, attach a listener.
    View view;
    // The description mentions both the field and onClick because this view is stored and also
    // listened to. The text only appears in the error the finder raises when the view is missing.
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton' and method 'onClick'");
    // castView narrows the found view to the field's type, ImageButton here. A view of another
    // class under this id fails at this line.
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    // DebouncingOnClickListener ignores further clicks, on this or any other view it guards, until
    // the main thread runs the re-enable task it posts after each click. Rapid taps across the
    // page therefore reach onClick at most once per such cycle.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // Every listener in this method forwards to the same target.onClick. The fragment then
          // switches on clickedView.getId(); for this id it calls finish on the host activity.
          target.onClick(clickedView);
        }
      });
    // Plain binding with no listener. The fragment writes the profile owner's nickname here when
    // viewing another user, and a fixed title in the own-profile branch of mode 2.
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    // For this id, onClick opens a private-message screen with the loaded user's id and nickname.
    // It does nothing until showPersonalInfo has stored userInfo. initViews hides this view when
    // the page shows the logged-in user's own profile in mode 2.
    view = finder.findRequiredView(source, R.id.per_mess_text, "field 'perMessText' and method 'onClick'");
    target.perMessText = finder.castView(view, R.id.per_mess_text, "field 'perMessText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // initViews hides this bar in mode 1 and shows it when mode 2 displays another user's profile.
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    // portraitImage is a CircleImageView. Clicking it opens the profile editor when the loaded
    // user's uuid matches the logged-in uuid; otherwise it opens a picture viewer on the avatar
    // URL.
    view = finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage' and method 'onClick'");
    target.portraitImage = finder.castView(view, R.id.portrait_image, "field 'portraitImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // showPersonalInfo sets this background from the gender value: 1 and 2 each have a drawable,
    // and any other value keeps whatever the layout declares.
    view = finder.findRequiredView(source, R.id.portrait_bg_layout, "field 'portraitBgLayout'");
    target.portraitBgLayout = finder.castView(view, R.id.portrait_bg_layout, "field 'portraitBgLayout'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    // The four teacher marks bound here are collected into the fragment's teacherMarks list in
    // initViews, in the order 1 to 4. Certificate logos are then loaded into them from the front.
    view = finder.findRequiredView(source, R.id.teacher_mark1, "field 'teacherMark1'");
    target.teacherMark1 = finder.castView(view, R.id.teacher_mark1, "field 'teacherMark1'");
    view = finder.findRequiredView(source, R.id.teacher_mark2, "field 'teacherMark2'");
    target.teacherMark2 = finder.castView(view, R.id.teacher_mark2, "field 'teacherMark2'");
    view = finder.findRequiredView(source, R.id.teacher_mark3, "field 'teacherMark3'");
    target.teacherMark3 = finder.castView(view, R.id.teacher_mark3, "field 'teacherMark3'");
    view = finder.findRequiredView(source, R.id.teacher_mark4, "field 'teacherMark4'");
    target.teacherMark4 = finder.castView(view, R.id.teacher_mark4, "field 'teacherMark4'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.name_layout, "field 'nameLayout'");
    // twoBoardText receives the ski skill level and oneBoardText the snow skill level, each with a
    // 级 suffix. When both levels are zero, the user's preference picks which one shows 0级.
    view = finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'");
    target.twoBoardText = finder.castView(view, R.id.two_board_text, "field 'twoBoardText'");
    view = finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'");
    target.oneBoardText = finder.castView(view, R.id.one_board_text, "field 'oneBoardText'");
    view = finder.findRequiredView(source, R.id.sex_layout, "field 'sexLayout'");
    target.sexLayout = finder.castView(view, R.id.sex_layout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.text_s, "field 'textS'");
    target.textS = finder.castView(view, R.id.text_s, "field 'textS'");
    // showPersonalInfo puts the signature here, or the placeholder 无 when it is null or empty.
    view = finder.findRequiredView(source, R.id.sign_text, "field 'signText'");
    target.signText = finder.castView(view, R.id.sign_text, "field 'signText'");
    view = finder.findRequiredView(source, R.id.sign_latout, "field 'signLatout'");
    target.signLatout = finder.castView(view, R.id.sign_latout, "field 'signLatout'");
    // Clicking this opens the profile editor only when the loaded user is the logged-in one.
    // Before the profile loads, or on another user's page, the click has no effect.
    view = finder.findRequiredView(source, R.id.personal_info, "field 'personalInfo' and method 'onClick'");
    target.personalInfo = finder.castView(view, R.id.personal_info, "field 'personalInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Same action as personalInfo. initViews additionally hides this button whenever another
    // user's profile is shown.
    view = finder.findRequiredView(source, R.id.user_detail, "field 'userDetail' and method 'onClick'");
    target.userDetail = finder.castView(view, R.id.user_detail, "field 'userDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Unfollow button. onClick sends the unfollow request, lowers the local fan count by one and
    // swaps this button for preCareButton without waiting for the request's outcome.
    view = finder.findRequiredView(source, R.id.cared_button, "field 'caredButton' and method 'onClick'");
    target.caredButton = finder.castView(view, R.id.cared_button, "field 'caredButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Follow button, the mirror of caredButton. The count goes up by one and the two buttons swap.
    // showPersonalInfo makes one of the pair visible from is_followed when the page belongs to
    // someone else.
    view = finder.findRequiredView(source, R.id.pre_care_button, "field 'preCareButton' and method 'onClick'");
    target.preCareButton = finder.castView(view, R.id.pre_care_button, "field 'preCareButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.portrait_layout, "field 'portraitLayout'");
    target.portraitLayout = finder.castView(view, R.id.portrait_layout, "field 'portraitLayout'");
    // showNewMess shows this text when the point detail count is non-zero and hides it when the
    // count is zero.
    view = finder.findRequiredView(source, R.id.point_system_text, "field 'pointSystemText'");
    target.pointSystemText = finder.castView(view, R.id.point_system_text, "field 'pointSystemText'");
    view = finder.findRequiredView(source, R.id.point_text, "field 'pointText'");
    target.pointText = finder.castView(view, R.id.point_text, "field 'pointText'");
    // Opens the points screen with mode 1, the user's amounts and the WeChat-bound flag. That
    // needs userInfo, so clicks before the profile loads are ignored. initViews hides this view on
    // another user's page.
    view = finder.findRequiredView(source, R.id.point_button, "field 'pointButton' and method 'onClick'");
    target.pointButton = finder.castView(view, R.id.point_button, "field 'pointButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Counts below 10000 are written as is. Counts from 10000 up to 99999 are divided by 10000 to
    // one decimal plus 万, and larger counts use an integer division plus 万. For example, 12345
    // shows as 1.2万 and 150000 as 15万.
    view = finder.findRequiredView(source, R.id.care_count_text, "field 'careCountText'");
    target.careCountText = finder.castView(view, R.id.care_count_text, "field 'careCountText'");
    // Opens the follow list for the userId argument rather than userInfo, so this works even
    // before the profile has loaded.
    view = finder.findRequiredView(source, R.id.care_button, "field 'careButton' and method 'onClick'");
    target.careButton = finder.castView(view, R.id.care_button, "field 'careButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.fan_count_text, "field 'fanCountText'");
    target.fanCountText = finder.castView(view, R.id.fan_count_text, "field 'fanCountText'");
    // Like careButton, this opens the fans list from the userId argument and works before the
    // profile has loaded.
    view = finder.findRequiredView(source, R.id.fans_button, "field 'fansButton' and method 'onClick'");
    target.fansButton = finder.castView(view, R.id.fans_button, "field 'fansButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_count, "field 'activityCount'");
    target.activityCount = finder.castView(view, R.id.activity_count, "field 'activityCount'");
    // Opens the dynamic list for userInfo.getId(). It is ignored until the profile has loaded.
    view = finder.findRequiredView(source, R.id.activity_button, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.activity_button, "field 'activityButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_info_layout, "field 'personalInfoLayout'");
    target.personalInfoLayout = finder.castView(view, R.id.personal_info_layout, "field 'personalInfoLayout'");
    view = finder.findRequiredView(source, R.id.other_club_name_text, "field 'otherClubNameText'");
    target.otherClubNameText = finder.castView(view, R.id.other_club_name_text, "field 'otherClubNameText'");
    // Opens the club detail page only when the loaded user has a club. Otherwise the click is
    // ignored.
    view = finder.findRequiredView(source, R.id.other_club_layout, "field 'otherClubLayout' and method 'onClick'");
    target.otherClubLayout = finder.castView(view, R.id.other_club_layout, "field 'otherClubLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // viewSs is declared as a plain View, so it is stored without castView and any view class
    // under this id is accepted.
    view = finder.findRequiredView(source, R.id.view_ss, "field 'viewSs'");
    target.viewSs = view;
    view = finder.findRequiredView(source, R.id.other_medals_count_text, "field 'otherMedalsCountText'");
    target.otherMedalsCountText = finder.castView(view, R.id.other_medals_count_text, "field 'otherMedalsCountText'");
    view = finder.findRequiredView(source, R.id.view_ss_4, "field 'viewSs4'");
    target.viewSs4 = view;
    // On another user's page, showPersonalInfo gives this grid a new OtherMedalListAdapter filled
    // with the user's medals. The grid's layout is shown only if that list is non-empty.
    view = finder.findRequiredView(source, R.id.medals_grid, "field 'medalsGrid'");
    target.medalsGrid = finder.castView(view, R.id.medals_grid, "field 'medalsGrid'");
    // Opens the medal list for the userId argument. The fragment's own-page medal row leads to the
    // same screen.
    view = finder.findRequiredView(source, R.id.other_medals_layout, "field 'otherMedalsLayout' and method 'onClick'");
    target.otherMedalsLayout = finder.castView(view, R.id.other_medals_layout, "field 'otherMedalsLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.view_ssss, "field 'viewSsss'");
    target.viewSsss = view;
    view = finder.findRequiredView(source, R.id.other_approve_info, "field 'otherApproveInfo'");
    target.otherApproveInfo = finder.castView(view, R.id.other_approve_info, "field 'otherApproveInfo'");
    view = finder.findRequiredView(source, R.id.view_ss_3, "field 'viewSs3'");
    target.viewSs3 = view;
    // gradeList is a NoScrollListView. On another user's page it is filled with instructor levels
    // through OtherGradeListAdapter.
    view = finder.findRequiredView(source, R.id.grade_list, "field 'gradeList'");
    target.gradeList = finder.castView(view, R.id.grade_list, "field 'gradeList'");
    // Opens the instructor grade screen for the userId argument.
    view = finder.findRequiredView(source, R.id.other_approve_layout, "field 'otherApproveLayout' and method 'onClick'");
    target.otherApproveLayout = finder.castView(view, R.id.other_approve_layout, "field 'otherApproveLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.other_equip_text, "field 'otherEquipText'");
    target.otherEquipText = finder.castView(view, R.id.other_equip_text, "field 'otherEquipText'");
    // Stored uncast because the field is a plain View.
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
    // The seven equipment grids bound next are made non-focusable in initViews. On another user's
    // page each receives its own EquipInfoAdapter from one entry of the favors list: board 0,
    // fixed 1, shoes 2, clothes 3, glasses 4, helmet 5, other 6.
    view = finder.findRequiredView(source, R.id.type_helmet, "field 'typeHelmet'");
    target.typeHelmet = finder.castView(view, R.id.type_helmet, "field 'typeHelmet'");
    view = finder.findRequiredView(source, R.id.helmet_gv, "field 'helmetGv'");
    target.helmetGv = finder.castView(view, R.id.helmet_gv, "field 'helmetGv'");
    view = finder.findRequiredView(source, R.id.helmet_layout, "field 'helmetLayout'");
    target.helmetLayout = finder.castView(view, R.id.helmet_layout, "field 'helmetLayout'");
    view = finder.findRequiredView(source, R.id.type_glasses, "field 'typeGlasses'");
    target.typeGlasses = finder.castView(view, R.id.type_glasses, "field 'typeGlasses'");
    view = finder.findRequiredView(source, R.id.glasses_gv, "field 'glassesGv'");
    target.glassesGv = finder.castView(view, R.id.glasses_gv, "field 'glassesGv'");
    view = finder.findRequiredView(source, R.id.glasses_layout, "field 'glassesLayout'");
    target.glassesLayout = finder.castView(view, R.id.glasses_layout, "field 'glassesLayout'");
    view = finder.findRequiredView(source, R.id.type_clothes, "field 'typeClothes'");
    target.typeClothes = finder.castView(view, R.id.type_clothes, "field 'typeClothes'");
    view = finder.findRequiredView(source, R.id.clothes_gv, "field 'clothesGv'");
    target.clothesGv = finder.castView(view, R.id.clothes_gv, "field 'clothesGv'");
    view = finder.findRequiredView(source, R.id.clothes_layout, "field 'clothesLayout'");
    target.clothesLayout = finder.castView(view, R.id.clothes_layout, "field 'clothesLayout'");
    view = finder.findRequiredView(source, R.id.type_shoes, "field 'typeShoes'");
    target.typeShoes = finder.castView(view, R.id.type_shoes, "field 'typeShoes'");
    view = finder.findRequiredView(source, R.id.shoes_gv, "field 'shoesGv'");
    target.shoesGv = finder.castView(view, R.id.shoes_gv, "field 'shoesGv'");
    view = finder.findRequiredView(source, R.id.shoes_layout, "field 'shoesLayout'");
    target.shoesLayout = finder.castView(view, R.id.shoes_layout, "field 'shoesLayout'");
    view = finder.findRequiredView(source, R.id.type_fixed, "field 'typeFixed'");
    target.typeFixed = finder.castView(view, R.id.type_fixed, "field 'typeFixed'");
    view = finder.findRequiredView(source, R.id.fixed_gv, "field 'fixedGv'");
    target.fixedGv = finder.castView(view, R.id.fixed_gv, "field 'fixedGv'");
    view = finder.findRequiredView(source, R.id.fixed_layout, "field 'fixedLayout'");
    target.fixedLayout = finder.castView(view, R.id.fixed_layout, "field 'fixedLayout'");
    view = finder.findRequiredView(source, R.id.type_board, "field 'typeBoard'");
    target.typeBoard = finder.castView(view, R.id.type_board, "field 'typeBoard'");
    view = finder.findRequiredView(source, R.id.board_gv, "field 'boardGv'");
    target.boardGv = finder.castView(view, R.id.board_gv, "field 'boardGv'");
    view = finder.findRequiredView(source, R.id.board_layout, "field 'boardLayout'");
    target.boardLayout = finder.castView(view, R.id.board_layout, "field 'boardLayout'");
    view = finder.findRequiredView(source, R.id.type_other, "field 'typeOther'");
    target.typeOther = finder.castView(view, R.id.type_other, "field 'typeOther'");
    view = finder.findRequiredView(source, R.id.other_gv, "field 'otherGv'");
    target.otherGv = finder.castView(view, R.id.other_gv, "field 'otherGv'");
    view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.other_layout, "field 'otherLayout'");
    view = finder.findRequiredView(source, R.id.other_equip_layout, "field 'otherEquipLayout'");
    target.otherEquipLayout = finder.castView(view, R.id.other_equip_layout, "field 'otherEquipLayout'");
    view = finder.findRequiredView(source, R.id.other_center_layout, "field 'otherCenterLayout'");
    target.otherCenterLayout = finder.castView(view, R.id.other_center_layout, "field 'otherCenterLayout'");
    view = finder.findRequiredView(source, R.id.message_detail, "field 'messageDetail'");
    target.messageDetail = finder.castView(view, R.id.message_detail, "field 'messageDetail'");
    // Unread-message badge. It is shown when showNewMess finds any non-zero count or a remind
    // event reports a positive count on one's own page. Only showNewMess hides it again.
    view = finder.findRequiredView(source, R.id.have_new_message, "field 'haveNewMessage'");
    target.haveNewMessage = finder.castView(view, R.id.have_new_message, "field 'haveNewMessage'");
    // Opens the message screen. The click needs no loaded profile.
    view = finder.findRequiredView(source, R.id.information_layout, "field 'informationLayout' and method 'onClick'");
    target.informationLayout = finder.castView(view, R.id.information_layout, "field 'informationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_friend, "field 'inviteFriend'");
    target.inviteFriend = finder.castView(view, R.id.invite_friend, "field 'inviteFriend'");
    // Opens the points web screen with mode 3, the same entry point pointButton uses with mode 1.
    view = finder.findRequiredView(source, R.id.invite_friend_layout, "field 'inviteFriendLayout' and method 'onClick'");
    target.inviteFriendLayout = finder.castView(view, R.id.invite_friend_layout, "field 'inviteFriendLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.approve_apply, "field 'approveApply'");
    target.approveApply = finder.castView(view, R.id.approve_apply, "field 'approveApply'");
    // Opens the certification application screen, passing userInfo as it currently stands.
    view = finder.findRequiredView(source, R.id.approve_apply_layout, "field 'approveApplyLayout' and method 'onClick'");
    target.approveApplyLayout = finder.castView(view, R.id.approve_apply_layout, "field 'approveApplyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.point_smart, "field 'pointSmart'");
    target.pointSmart = finder.castView(view, R.id.point_smart, "field 'pointSmart'");
    // Opens the points shop web screen.
    view = finder.findRequiredView(source, R.id.point_smart_layout, "field 'pointSmartLayout' and method 'onClick'");
    target.pointSmartLayout = finder.castView(view, R.id.point_smart_layout, "field 'pointSmartLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_club, "field 'myClub'");
    target.myClub = finder.castView(view, R.id.my_club, "field 'myClub'");
    view = finder.findRequiredView(source, R.id.my_club_text, "field 'myClubText'");
    target.myClubText = finder.castView(view, R.id.my_club_text, "field 'myClubText'");
    // Opens the club detail page when the user has a club whose photo_wall_able_type_id is
    // non-zero. With no club, or with that id zero, it shows the join-club dialog instead.
    view = finder.findRequiredView(source, R.id.my_club_layout, "field 'myClubLayout' and method 'onClick'");
    target.myClubLayout = finder.castView(view, R.id.my_club_layout, "field 'myClubLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_record, "field 'myRecord'");
    target.myRecord = finder.castView(view, R.id.my_record, "field 'myRecord'");
    view = finder.findRequiredView(source, R.id.my_record_layout, "field 'myRecordLayout' and method 'onClick'");
    target.myRecordLayout = finder.castView(view, R.id.my_record_layout, "field 'myRecordLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_snow_pack, "field 'mySnowPack'");
    target.mySnowPack = finder.castView(view, R.id.my_snow_pack, "field 'mySnowPack'");
    view = finder.findRequiredView(source, R.id.my_snow_pack_text, "field 'mySnowPackText'");
    target.mySnowPackText = finder.castView(view, R.id.my_snow_pack_text, "field 'mySnowPackText'");
    // Opens the ski ranch screen for the loaded user's id. mySnowPackText shows the ranch count
    // from the profile.
    view = finder.findRequiredView(source, R.id.my_snow_pack_layout, "field 'mySnowPackLayout' and method 'onClick'");
    target.mySnowPackLayout = finder.castView(view, R.id.my_snow_pack_layout, "field 'mySnowPackLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_medal, "field 'myMedal'");
    target.myMedal = finder.castView(view, R.id.my_medal, "field 'myMedal'");
    view = finder.findRequiredView(source, R.id.my_medal_text, "field 'myMedalText'");
    target.myMedalText = finder.castView(view, R.id.my_medal_text, "field 'myMedalText'");
    // These three are bound in the order three, two, one, but initViews lists them as one, two,
    // three. The first medal in the profile therefore lands on myOneMedalImage.
    view = finder.findRequiredView(source, R.id.my_three_medal_image, "field 'myThreeMedalImage'");
    target.myThreeMedalImage = finder.castView(view, R.id.my_three_medal_image, "field 'myThreeMedalImage'");
    view = finder.findRequiredView(source, R.id.my_two_medal_image, "field 'myTwoMedalImage'");
    target.myTwoMedalImage = finder.castView(view, R.id.my_two_medal_image, "field 'myTwoMedalImage'");
    view = finder.findRequiredView(source, R.id.my_one_medal_image, "field 'myOneMedalImage'");
    target.myOneMedalImage = finder.castView(view, R.id.my_one_medal_image, "field 'myOneMedalImage'");
    // Opens the medal list for the userId argument. myMedalText beside it shows the medal count
    // with a 枚 suffix.
    view = finder.findRequiredView(source, R.id.my_medal_layout, "field 'myMedalLayout' and method 'onClick'");
    target.myMedalLayout = finder.castView(view, R.id.my_medal_layout, "field 'myMedalLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_teaching, "field 'myTeaching'");
    target.myTeaching = finder.castView(view, R.id.my_teaching, "field 'myTeaching'");
    view = finder.findRequiredView(source, R.id.my_teaching_layout, "field 'myTeachingLayout' and method 'onClick'");
    target.myTeachingLayout = finder.castView(view, R.id.my_teaching_layout, "field 'myTeachingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_photo_wall, "field 'myPhotoWall'");
    target.myPhotoWall = finder.castView(view, R.id.my_photo_wall, "field 'myPhotoWall'");
    view = finder.findRequiredView(source, R.id.my_photo_wall_layout, "field 'myPhotoWallLayout' and method 'onClick'");
    target.myPhotoWallLayout = finder.castView(view, R.id.my_photo_wall_layout, "field 'myPhotoWallLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Layout-only binding with a listener that opens the story draft screen. No separate icon
    // field is bound for it.
    view = finder.findRequiredView(source, R.id.my_story_draft_layout, "field 'myStoryDraftLayout' and method 'onClick'");
    target.myStoryDraftLayout = finder.castView(view, R.id.my_story_draft_layout, "field 'myStoryDraftLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.my_activity, "field 'myActivity'");
    target.myActivity = finder.castView(view, R.id.my_activity, "field 'myActivity'");
    // Opens the points web screen with mode 2.
    view = finder.findRequiredView(source, R.id.my_activity_layout, "field 'myActivityLayout' and method 'onClick'");
    target.myActivityLayout = finder.castView(view, R.id.my_activity_layout, "field 'myActivityLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.common_question, "field 'commonQuestion'");
    target.commonQuestion = finder.castView(view, R.id.common_question, "field 'commonQuestion'");
    // Opens the common web view screen with a fixed page code.
    view = finder.findRequiredView(source, R.id.common_question_layout, "field 'commonQuestionLayout' and method 'onClick'");
    target.commonQuestionLayout = finder.castView(view, R.id.common_question_layout, "field 'commonQuestionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    // Opens the settings screen.
    view = finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onClick'");
    target.settingLayout = finder.castView(view, R.id.setting_layout, "field 'settingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Own-profile section. initViews shows it for mode 1 and for mode 2 when the ids match, and
    // hides it otherwise, opposite to otherCenterLayout.
    view = finder.findRequiredView(source, R.id.myself_center_layout, "field 'myselfCenterLayout'");
    target.myselfCenterLayout = finder.castView(view, R.id.myself_center_layout, "field 'myselfCenterLayout'");
    // initViews restricts this scroll view to pull-from-start and makes the fragment its refresh
    // listener, so a pull reloads the profile.
    view = finder.findRequiredView(source, R.id.personal_scroll_view, "field 'personalScrollView'");
    target.personalScrollView = finder.castView(view, R.id.personal_scroll_view, "field 'personalScrollView'");
    // Shown and hidden by the presenter callbacks, which null-check it because they can arrive
    // after reset has cleared it.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
    target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    // Retries the profile and, on one's own page, the unread counts when the network is up.
    // Otherwise it shows a no-network toast.
    view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onClick'");
    target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // onStart shows this block with the no-network hint when offline, and showPersonalInfo hides
    // it once a profile arrives.
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.main_personal_rl, "field 'mainPersonalRl'");
    target.mainPersonalRl = finder.castView(view, R.id.main_personal_rl, "field 'mainPersonalRl'");
    // Shown with the user's KOL logo when the profile has one, and hidden otherwise.
    view = finder.findRequiredView(source, R.id.teacher_image, "field 'teacherImage'");
    target.teacherImage = finder.castView(view, R.id.teacher_image, "field 'teacherImage'");
    // Opens the followed resort list. The click needs no loaded profile.
    view = finder.findRequiredView(source, R.id.my_care_resort_layout, "field 'myCareResortLayout' and method 'onClick'");
    target.myCareResortLayout = finder.castView(view, R.id.my_care_resort_layout, "field 'myCareResortLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Opens the user's resort ticket screen. Like the other own-page entries, it does not read
    // userInfo.
    view = finder.findRequiredView(source, R.id.my_resort_ticket_layout, "field 'myResortTicketLayout' and method 'onClick'");
    target.myResortTicketLayout = finder.castView(view, R.id.my_resort_ticket_layout, "field 'myResortTicketLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Sets to null each field inject assigned, in the same order. Fragment code running after this
   * sees null views, which is why callbacks such as hideProgressBar and noMoreData check for null
   * before touching them.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.perMessText = null;
    target.topBarLayout = null;
    target.portraitImage = null;
    target.portraitBgLayout = null;
    target.nameText = null;
    target.teacherMark1 = null;
    target.teacherMark2 = null;
    target.teacherMark3 = null;
    target.teacherMark4 = null;
    target.nameLayout = null;
    target.twoBoardText = null;
    target.oneBoardText = null;
    target.sexLayout = null;
    target.textS = null;
    target.signText = null;
    target.signLatout = null;
    target.personalInfo = null;
    target.userDetail = null;
    target.caredButton = null;
    target.preCareButton = null;
    target.portraitLayout = null;
    target.pointSystemText = null;
    target.pointText = null;
    target.pointButton = null;
    target.careCountText = null;
    target.careButton = null;
    target.fanCountText = null;
    target.fansButton = null;
    target.activityCount = null;
    target.activityButton = null;
    target.personalInfoLayout = null;
    target.otherClubNameText = null;
    target.otherClubLayout = null;
    // Plain View fields are cleared the same way as cast ones.
    target.viewSs = null;
    target.otherMedalsCountText = null;
    target.viewSs4 = null;
    target.medalsGrid = null;
    target.otherMedalsLayout = null;
    target.viewSsss = null;
    target.otherApproveInfo = null;
    target.viewSs3 = null;
    target.gradeList = null;
    target.otherApproveLayout = null;
    target.otherEquipText = null;
    target.lineView = null;
    target.typeHelmet = null;
    target.helmetGv = null;
    target.helmetLayout = null;
    target.typeGlasses = null;
    target.glassesGv = null;
    target.glassesLayout = null;
    target.typeClothes = null;
    target.clothesGv = null;
    target.clothesLayout = null;
    target.typeShoes = null;
    target.shoesGv = null;
    target.shoesLayout = null;
    target.typeFixed = null;
    target.fixedGv = null;
    target.fixedLayout = null;
    target.typeBoard = null;
    target.boardGv = null;
    target.boardLayout = null;
    target.typeOther = null;
    target.otherGv = null;
    target.otherLayout = null;
    target.otherEquipLayout = null;
    target.otherCenterLayout = null;
    target.messageDetail = null;
    target.haveNewMessage = null;
    target.informationLayout = null;
    target.inviteFriend = null;
    target.inviteFriendLayout = null;
    target.approveApply = null;
    target.approveApplyLayout = null;
    target.pointSmart = null;
    target.pointSmartLayout = null;
    target.myClub = null;
    target.myClubText = null;
    target.myClubLayout = null;
    target.myRecord = null;
    target.myRecordLayout = null;
    target.mySnowPack = null;
    target.mySnowPackText = null;
    target.mySnowPackLayout = null;
    target.myMedal = null;
    target.myMedalText = null;
    target.myThreeMedalImage = null;
    target.myTwoMedalImage = null;
    target.myOneMedalImage = null;
    target.myMedalLayout = null;
    target.myTeaching = null;
    target.myTeachingLayout = null;
    target.myPhotoWall = null;
    target.myPhotoWallLayout = null;
    target.myStoryDraftLayout = null;
    target.myActivity = null;
    target.myActivityLayout = null;
    target.commonQuestion = null;
    target.commonQuestionLayout = null;
    target.setting = null;
    target.settingLayout = null;
    target.myselfCenterLayout = null;
    target.personalScrollView = null;
    target.progressBar = null;
    target.hintImage = null;
    target.hintText = null;
    target.refreshButton = null;
    target.noLayout = null;
    target.mainPersonalRl = null;
    target.teacherImage = null;
    target.myCareResortLayout = null;
    // After the last field is cleared, the fragment holds no reference into the destroyed view
    // tree. A later onCreateView must call inject again before any view is used.
    target.myResortTicketLayout = null;
  }
}
