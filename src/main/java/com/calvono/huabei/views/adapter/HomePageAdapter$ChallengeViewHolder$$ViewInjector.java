/*
 * Binds the four view fields of a ChallengeViewHolder to the views in its item layout by resource
 * id, and clears them again. Each lookup uses findRequiredView, so a layout without one of these
 * ids fails during injection instead of leaving a null field. reset nulls the same four fields so
 * the holder stops holding those views.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageAdapter$ChallengeViewHolder$$ViewInjector<T extends HomePageAdapter.ChallengeViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's declared type, and the quoted field name
        // labels any error message.
        target.productContent = finder.castView(
                finder.findRequiredView(source, R.id.product_content, "field 'productContent'"),
                R.id.product_content, "field 'productContent'");
        target.rootLayout = finder.castView(
                finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"),
                R.id.root_layout, "field 'rootLayout'");
        target.deleteAdvertisement = finder.castView(
                finder.findRequiredView(source, R.id.delete_advertisement,
                        "field 'deleteAdvertisement'"), R.id.delete_advertisement,
                "field 'deleteAdvertisement'");
        target.joinChallenge = finder.castView(
                finder.findRequiredView(source, R.id.join_challenge, "field 'joinChallenge'"),
                R.id.join_challenge, "field 'joinChallenge'");
    }

    @Override
    public void reset(T target) {
        target.productContent = null;
        target.rootLayout = null;
        target.deleteAdvertisement = null;
        target.joinChallenge = null;
    }
}
