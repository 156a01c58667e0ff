/*
 * Binds the views of ApplyCoachActivity's layout to its fields and lets them go again. inject
 * looks up each of twenty-two resource ids in the source through the ButterKnife finder and casts
 * each found view to the type of the field it fills. reset sets those same twenty-two fields back
 * to null. inject must run after the layout is in place and before the activity reads any field.
 * reset is for when the activity should stop holding its views.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class ApplyCoachActivity$$ViewInjector<T extends com.calvono.huabei.views.activity.ApplyCoachActivity> implements ButterKnife.Injector<T> {
    /**
     * The source is the object the views are searched in. Every lookup goes through
     * findRequiredView, so a layout that lacks any of these ids makes injection fail with the
     * quoted field description instead of leaving that field null.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; it only carries the found view into the
        // following cast.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        // castView converts the found view to the field's declared type. A view of a different
        // class under the same id makes this cast fail, naming the same field in its message.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.filter_name_text, "field 'filterNameText'");
        target.filterNameText = finder.castView(view, R.id.filter_name_text, "field 'filterNameText'");
        view = finder.findRequiredView(source, R.id.one_hint_text, "field 'oneHintText'");
        target.oneHintText = finder.castView(view, R.id.one_hint_text, "field 'oneHintText'");
        view = finder.findRequiredView(source, R.id.two_hint_text, "field 'twoHintText'");
        target.twoHintText = finder.castView(view, R.id.two_hint_text, "field 'twoHintText'");
        view = finder.findRequiredView(source, R.id.intro_edit, "field 'introEdit'");
        target.introEdit = finder.castView(view, R.id.intro_edit, "field 'introEdit'");
        view = finder.findRequiredView(source, R.id.intro_count, "field 'introCount'");
        target.introCount = finder.castView(view, R.id.intro_count, "field 'introCount'");
        view = finder.findRequiredView(source, R.id.identity_image, "field 'identityImage'");
        target.identityImage = finder.castView(view, R.id.identity_image, "field 'identityImage'");
        view = finder.findRequiredView(source, R.id.certify_hint_text, "field 'certifyHintText'");
        target.certifyHintText = finder.castView(view, R.id.certify_hint_text, "field 'certifyHintText'");
        view = finder.findRequiredView(source, R.id.one_select_image, "field 'oneSelectImage'");
        target.oneSelectImage = finder.castView(view, R.id.one_select_image, "field 'oneSelectImage'");
        // The three select layouts open the certificate-system list for slots one to three; the
        // select images beside them show the chosen system's logo.
        view = finder.findRequiredView(source, R.id.one_select_layout, "field 'oneSelectLayout'");
        target.oneSelectLayout = finder.castView(view, R.id.one_select_layout, "field 'oneSelectLayout'");
        view = finder.findRequiredView(source, R.id.one_certify_image, "field 'oneCertifyImage'");
        target.oneCertifyImage = finder.castView(view, R.id.one_certify_image, "field 'oneCertifyImage'");
        view = finder.findRequiredView(source, R.id.two_select_image, "field 'twoSelectImage'");
        target.twoSelectImage = finder.castView(view, R.id.two_select_image, "field 'twoSelectImage'");
        view = finder.findRequiredView(source, R.id.two_select_layout, "field 'twoSelectLayout'");
        target.twoSelectLayout = finder.castView(view, R.id.two_select_layout, "field 'twoSelectLayout'");
        view = finder.findRequiredView(source, R.id.two_certify_image, "field 'twoCertifyImage'");
        target.twoCertifyImage = finder.castView(view, R.id.two_certify_image, "field 'twoCertifyImage'");
        view = finder.findRequiredView(source, R.id.three_select_image, "field 'threeSelectImage'");
        target.threeSelectImage = finder.castView(view, R.id.three_select_image, "field 'threeSelectImage'");
        view = finder.findRequiredView(source, R.id.three_select_layout, "field 'threeSelectLayout'");
        target.threeSelectLayout = finder.castView(view, R.id.three_select_layout, "field 'threeSelectLayout'");
        view = finder.findRequiredView(source, R.id.three_certify_image, "field 'threeCertifyImage'");
        target.threeCertifyImage = finder.castView(view, R.id.three_certify_image, "field 'threeCertifyImage'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        // The activity's root layout; it is the anchor both popups are shown against, so it has to
        // be found like any other field.
        view = finder.findRequiredView(source, R.id.activity_apply_coach, "field 'activityApplyCoach'");
        target.activityApplyCoach = finder.castView(view, R.id.activity_apply_coach, "field 'activityApplyCoach'");
        // Only slots two and three have clear buttons; slot one has no counterpart in this list.
        view = finder.findRequiredView(source, R.id.two_clear_image, "field 'twoClearImage'");
        target.twoClearImage = finder.castView(view, R.id.two_clear_image, "field 'twoClearImage'");
        view = finder.findRequiredView(source, R.id.three_clear_image, "field 'threeClearImage'");
        target.threeClearImage = finder.castView(view, R.id.three_clear_image, "field 'threeClearImage'");
    }

    /**
     * Undoes inject by nulling the same twenty-two fields in the same order. Any activity code
     * that runs after this sees null views, which is why the progress-bar callbacks check for null
     * before use.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.filterNameText = null;
        target.oneHintText = null;
        target.twoHintText = null;
        target.introEdit = null;
        target.introCount = null;
        target.identityImage = null;
        target.certifyHintText = null;
        target.oneSelectImage = null;
        target.oneSelectLayout = null;
        target.oneCertifyImage = null;
        target.twoSelectImage = null;
        target.twoSelectLayout = null;
        target.twoCertifyImage = null;
        target.threeSelectImage = null;
        target.threeSelectLayout = null;
        target.threeCertifyImage = null;
        target.progressBar = null;
        target.activityApplyCoach = null;
        target.twoClearImage = null;
        target.threeClearImage = null;
    }
}
