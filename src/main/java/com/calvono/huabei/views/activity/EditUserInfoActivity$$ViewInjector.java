/*
 * Binds each view field of EditUserInfoActivity to the view with the matching resource id, and
 * later clears those fields again. inject looks up every id in the given source through the
 * finder, casts the result to the field's declared type and stores it on the target. reset sets
 * the same fields back to null. The activity calls inject right after setContentView and calls
 * reset in onDestroy, so the bound fields hold views only between those two calls.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The bound T extends EditUserInfoActivity lets this class assign the activity's package-private
 * view fields directly, because both classes sit in the same package.
 */
public class EditUserInfoActivity$$ViewInjector<T extends EditUserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field description
   * goes into that failure message. castView then converts the found view to the field's type, so
   * a layout whose view type differs from the field declaration fails here rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
    target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
    target.goOne = finder.castView(finder.findRequiredView(source, R.id.go_one, "field 'goOne'"), R.id.go_one, "field 'goOne'");
    target.portraitImageview = finder.castView(finder.findRequiredView(source, R.id.portrait_imageview, "field 'portraitImageview'"), R.id.portrait_imageview, "field 'portraitImageview'");
    target.editPortraitLayout = finder.castView(finder.findRequiredView(source, R.id.edit_portrait_layout, "field 'editPortraitLayout'"), R.id.edit_portrait_layout, "field 'editPortraitLayout'");
    target.editBgLayout = finder.castView(finder.findRequiredView(source, R.id.edit_bg_layout, "field 'editBgLayout'"), R.id.edit_bg_layout, "field 'editBgLayout'");
    target.goTwo = finder.castView(finder.findRequiredView(source, R.id.go_two, "field 'goTwo'"), R.id.go_two, "field 'goTwo'");
    target.nicknameText = finder.castView(finder.findRequiredView(source, R.id.nickname_text, "field 'nicknameText'"), R.id.nickname_text, "field 'nicknameText'");
    target.editNicknameLayout = finder.castView(finder.findRequiredView(source, R.id.edit_nickname_layout, "field 'editNicknameLayout'"), R.id.edit_nickname_layout, "field 'editNicknameLayout'");
    target.goThree = finder.castView(finder.findRequiredView(source, R.id.go_three, "field 'goThree'"), R.id.go_three, "field 'goThree'");
    target.genderText = finder.castView(finder.findRequiredView(source, R.id.gender_text, "field 'genderText'"), R.id.gender_text, "field 'genderText'");
    target.editGenderLayout = finder.castView(finder.findRequiredView(source, R.id.edit_gender_layout, "field 'editGenderLayout'"), R.id.edit_gender_layout, "field 'editGenderLayout'");
    target.goFour = finder.castView(finder.findRequiredView(source, R.id.go_four, "field 'goFour'"), R.id.go_four, "field 'goFour'");
    target.birthText = finder.castView(finder.findRequiredView(source, R.id.birth_text, "field 'birthText'"), R.id.birth_text, "field 'birthText'");
    target.editBirthLayout = finder.castView(finder.findRequiredView(source, R.id.edit_birth_layout, "field 'editBirthLayout'"), R.id.edit_birth_layout, "field 'editBirthLayout'");
    target.goFive = finder.castView(finder.findRequiredView(source, R.id.go_five, "field 'goFive'"), R.id.go_five, "field 'goFive'");
    target.preferText = finder.castView(finder.findRequiredView(source, R.id.prefer_text, "field 'preferText'"), R.id.prefer_text, "field 'preferText'");
    target.editPreferLayout = finder.castView(finder.findRequiredView(source, R.id.edit_prefer_layout, "field 'editPreferLayout'"), R.id.edit_prefer_layout, "field 'editPreferLayout'");
    target.goSix = finder.castView(finder.findRequiredView(source, R.id.go_six, "field 'goSix'"), R.id.go_six, "field 'goSix'");
    target.signText = finder.castView(finder.findRequiredView(source, R.id.sign_text, "field 'signText'"), R.id.sign_text, "field 'signText'");
    target.editSignLayout = finder.castView(finder.findRequiredView(source, R.id.edit_sign_layout, "field 'editSignLayout'"), R.id.edit_sign_layout, "field 'editSignLayout'");
    // The progress bar is bound like every other field, but reset later nulls it, which is why the
    // activity's hideProgressBar checks it for null.
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    // This root layout is the anchor view that every bottom popup in the activity is shown
    // against.
    target.editUserInfoLayout = finder.castView(finder.findRequiredView(source, R.id.edit_user_info_layout, "field 'editUserInfoLayout'"), R.id.edit_user_info_layout, "field 'editUserInfoLayout'");
    // This is the last field bound, and it must keep matching an id in activity_edit_user_info,
    // just like all the other ids.
    target.editEquipLayout = finder.castView(finder.findRequiredView(source, R.id.edit_equip_layout, "field 'editEquipLayout'"), R.id.edit_equip_layout, "field 'editEquipLayout'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding on to its views after
   * onDestroy. Any code that runs after this and touches a view field must expect null.
   */
  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.goOne = null;
    target.portraitImageview = null;
    target.editPortraitLayout = null;
    target.editBgLayout = null;
    target.goTwo = null;
    target.nicknameText = null;
    target.editNicknameLayout = null;
    target.goThree = null;
    target.genderText = null;
    target.editGenderLayout = null;
    target.goFour = null;
    target.birthText = null;
    target.editBirthLayout = null;
    target.goFive = null;
    target.preferText = null;
    target.editPreferLayout = null;
    target.goSix = null;
    target.signText = null;
    target.editSignLayout = null;
    target.progressBar = null;
    target.editUserInfoLayout = null;
    target.editEquipLayout = null;
  }
}
