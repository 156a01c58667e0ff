/*
 * Attaches each view of the upload-application layout to its matching field on ApplyUploadActivity
 * and later clears those fields. inject looks up every view by resource id in the given source,
 * casts it to the field's declared type and assigns it. reset sets the same fields back to null.
 * The activity calls inject right after setContentView, because the lookups need the inflated
 * layout. It calls reset in onDestroy.
 */
package com.calvono.huabei.views.activity;


import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * Butter Knife 各个控件的初始化工具
 */
public class ApplyUploadActivity$$ViewInjector<T extends ApplyUploadActivity> implements
        ButterKnife.Injector<T> {
    /**
     * Each field is resolved in two steps. findRequiredView fails the injection with an exception
     * if the id is not in the layout, and castView fails it if the view's type does not match the
     * field. Assignments run top to bottom, so a failure partway leaves the earlier fields set and
     * the later ones untouched.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string passed to both calls is used only in the error message, so it should
        // name the same field as the assignment. Otherwise a failure would point at the wrong
        // field.
        target.leftBackButton = finder.castView(finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'"), R.id.left_back_button, "field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.rightButton =  finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'rightButton'"), R.id.right_button, "field 'rightButton'");
        target.image =  finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.mustWriteHintLayout = finder.castView(finder.findRequiredView(source, R.id.must_write_hint_layout, "field 'mustWriteHintLayout'"), R.id.must_write_hint_layout, "field 'mustWriteHintLayout'");
        target.nickname = finder.castView(finder.findRequiredView(source, R.id.nickname, "field 'nickname'"), R.id.nickname, "field 'nickname'");
        target.nicknameText = finder.castView(finder.findRequiredView(source, R.id.nickname_text, "field 'nicknameText'"), R.id.nickname_text, "field 'nicknameText'");
        target.nicknameLayout = finder.castView(finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout'"), R.id.nickname_layout, "field 'nicknameLayout'");
        target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.phoneText = finder.castView(finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'"), R.id.phone_text, "field 'phoneText'");
        target.phoneLayout = finder.castView(finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'"), R.id.phone_layout, "field 'phoneLayout'");
        target.creatorName = finder.castView(finder.findRequiredView(source, R.id.creator_name, "field 'creatorName'"), R.id.creator_name, "field 'creatorName'");
        target.creatorNameEdit = finder.castView(finder.findRequiredView(source, R.id.creator_name_edit, "field 'creatorNameEdit'"), R.id.creator_name_edit, "field 'creatorNameEdit'");
        target.creatorNameLayout = finder.castView(finder.findRequiredView(source, R.id.creator_name_layout, "field 'creatorNameLayout'"), R.id.creator_name_layout, "field 'creatorNameLayout'");
        target.weixinText = finder.castView(finder.findRequiredView(source, R.id.weixin_text, "field 'weixinText'"), R.id.weixin_text, "field 'weixinText'");
        target.weixinEdit = finder.castView(finder.findRequiredView(source, R.id.weixin_edit, "field 'weixinEdit'"), R.id.weixin_edit, "field 'weixinEdit'");
        target.weixinLayout = finder.castView(finder.findRequiredView(source, R.id.weixin_layout, "field 'weixinLayout'"), R.id.weixin_layout, "field 'weixinLayout'");
        target.imageOne = finder.castView(finder.findRequiredView(source, R.id.image_one, "field 'imageOne'"), R.id.image_one, "field 'imageOne'");
        target.imageTwo = finder.castView(finder.findRequiredView(source, R.id.image_two, "field 'imageTwo'"), R.id.image_two, "field 'imageTwo'");
        // applyOtherBox is bound like any other view here; the activity attaches its checked
        // listener afterwards, in initListeners.
        target.applyOtherBox = finder.castView(finder.findRequiredView(source, R.id.apply_other_box, "field 'applyOtherBox'"), R.id.apply_other_box, "field 'applyOtherBox'");
        target.emailText = finder.castView(finder.findRequiredView(source, R.id.email_text, "field 'emailText'"), R.id.email_text, "field 'emailText'");
        target.emailEdit = finder.castView(finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit'"), R.id.email_edit, "field 'emailEdit'");
        target.emailLayout = finder.castView(finder.findRequiredView(source, R.id.email_layout, "field 'emailLayout'"), R.id.email_layout, "field 'emailLayout'");
        target.identityImage = finder.castView(finder.findRequiredView(source, R.id.identity_image, "field 'identityImage'"), R.id.identity_image, "field 'identityImage'");
        target.otherUploadLayout = finder.castView(finder.findRequiredView(source, R.id.other_upload_layout, "field 'otherUploadLayout'"), R.id.other_upload_layout, "field 'otherUploadLayout'");
        target.submitButton = finder.castView(finder.findRequiredView(source, R.id.submit_button, "field 'submitButton'"), R.id.submit_button, "field 'submitButton'");
        target.applyUploadLayout = finder.castView(finder.findRequiredView(source, R.id.apply_upload_layout, "field 'applyUploadLayout'"), R.id.apply_upload_layout, "field 'applyUploadLayout'");
        // progressBar is bound last. The activity null-checks it in showProgressBar and
        // hideProgressBar because reset may already have cleared it.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    }

    /**
     * Clears the same 28 fields that inject filled, in the same order. After this, any activity
     * code that touches a view without a null check would throw, so the activity's progress-bar
     * methods guard against null.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.rightButton = null;
        target.image = null;
        target.mustWriteHintLayout = null;
        target.nickname = null;
        target.nicknameText = null;
        target.nicknameLayout = null;
        target.phone = null;
        target.phoneText = null;
        target.phoneLayout = null;
        target.creatorName = null;
        target.creatorNameEdit = null;
        target.creatorNameLayout = null;
        target.weixinText = null;
        target.weixinEdit = null;
        target.weixinLayout = null;
        target.imageOne = null;
        target.imageTwo = null;
        target.applyOtherBox = null;
        target.emailText = null;
        target.emailEdit = null;
        target.emailLayout = null;
        target.identityImage = null;
        target.otherUploadLayout = null;
        target.submitButton = null;
        target.applyUploadLayout = null;
        target.progressBar = null;
    }
}
