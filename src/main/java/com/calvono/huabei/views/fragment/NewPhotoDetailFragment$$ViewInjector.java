/*
 * Binds each view field of the photo detail fragment by looking up its resource id in the given
 * source and casting the found view to the field's type. reset clears the same fields. inject must
 * run before the fragment touches any of these fields. reset belongs after the fragment's view is
 * gone, so that the fragment keeps no references to dead views. The Finder decides how source is
 * searched, so one injector can serve any source kind the Finder supports.
 */
package com.calvono.huabei.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type bound T lets this injector fill the fields of the fragment or of any subclass, because
 * the fields are read through the fragment's declared members.
 */
public class NewPhotoDetailFragment$$ViewInjector<T extends NewPhotoDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is only a stepping stone between
        // finding the view and casting it.
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that failure. A layout change that drops an id therefore breaks
        // injection here, not at first use.
        view = finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'");
        // castView converts the found view to the field's declared type; a wrong widget type in
        // the layout fails at this point, with the same field description.
        target.photoImage = finder.castView(view, R.id.photo_image, "field 'photoImage'");
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
        target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton'");
        target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.user_point_text, "field 'userPointText'");
        target.userPointText = finder.castView(view, R.id.user_point_text, "field 'userPointText'");
        view = finder.findRequiredView(source, R.id.a_size_text, "field 'aSizeText'");
        target.aSizeText = finder.castView(view, R.id.a_size_text, "field 'aSizeText'");
        view = finder.findRequiredView(source, R.id.a_price_text, "field 'aPriceText'");
        target.aPriceText = finder.castView(view, R.id.a_price_text, "field 'aPriceText'");
        view = finder.findRequiredView(source, R.id.a_layout, "field 'aLayout'");
        target.aLayout = finder.castView(view, R.id.a_layout, "field 'aLayout'");
        view = finder.findRequiredView(source, R.id.b_size_text, "field 'bSizeText'");
        target.bSizeText = finder.castView(view, R.id.b_size_text, "field 'bSizeText'");
        view = finder.findRequiredView(source, R.id.b_price_text, "field 'bPriceText'");
        target.bPriceText = finder.castView(view, R.id.b_price_text, "field 'bPriceText'");
        view = finder.findRequiredView(source, R.id.b_layout, "field 'bLayout'");
        target.bLayout = finder.castView(view, R.id.b_layout, "field 'bLayout'");
        view = finder.findRequiredView(source, R.id.c_size_text, "field 'cSizeText'");
        target.cSizeText = finder.castView(view, R.id.c_size_text, "field 'cSizeText'");
        view = finder.findRequiredView(source, R.id.c_price_text, "field 'cPriceText'");
        target.cPriceText = finder.castView(view, R.id.c_price_text, "field 'cPriceText'");
        view = finder.findRequiredView(source, R.id.c_layout, "field 'cLayout'");
        target.cLayout = finder.castView(view, R.id.c_layout, "field 'cLayout'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        // newPhotoDetail is the root layout; the fragment later hands it to the share options as
        // their anchor view.
        view = finder.findRequiredView(source, R.id.new_photo_detail, "field 'newPhotoDetail'");
        target.newPhotoDetail = finder.castView(view, R.id.new_photo_detail, "field 'newPhotoDetail'");
        view = finder.findRequiredView(source, R.id.resort_download_layout, "field 'resortDownloadLayout'");
        target.resortDownloadLayout = finder.castView(view, R.id.resort_download_layout, "field 'resortDownloadLayout'");
        view = finder.findRequiredView(source, R.id.name_text_2, "field 'nameText2'");
        target.nameText2 = finder.castView(view, R.id.name_text_2, "field 'nameText2'");
        view = finder.findRequiredView(source, R.id.club_download_button, "field 'clubDownloadButton'");
        target.clubDownloadButton = finder.castView(view, R.id.club_download_button, "field 'clubDownloadButton'");
        view = finder.findRequiredView(source, R.id.club_download_layout, "field 'clubDownloadLayout'");
        target.clubDownloadLayout = finder.castView(view, R.id.club_download_layout, "field 'clubDownloadLayout'");
        // topBarLayout is bound last; the fragment's image-tap toggle reads its visibility as the
        // shown or hidden state.
        view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
        target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    }

    @Override
    public void reset(T target) {
        // reset nulls exactly the 22 fields that inject assigns. Any field added to inject needs a
        // matching line here, or the fragment keeps a dead view after its view is destroyed.
        target.photoImage = null;
        target.leftBackButton = null;
        target.timeText = null;
        target.rightButton = null;
        target.nameText = null;
        target.userPointText = null;
        target.aSizeText = null;
        target.aPriceText = null;
        target.aLayout = null;
        target.bSizeText = null;
        target.bPriceText = null;
        target.bLayout = null;
        target.cSizeText = null;
        target.cPriceText = null;
        target.cLayout = null;
        target.progressBar = null;
        target.newPhotoDetail = null;
        target.resortDownloadLayout = null;
        target.nameText2 = null;
        target.clubDownloadButton = null;
        target.clubDownloadLayout = null;
        target.topBarLayout = null;
    }
}
