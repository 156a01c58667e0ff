/*
 * Binds a ProductViewHolder's image, root layout, dismiss button and join text to their views by
 * id, the same four ids the challenge row uses. findRequiredView makes every id mandatory, so a
 * layout without one of them fails during inject. reset clears the four fields so the holder drops
 * those views.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class HomePageAdapter$ProductViewHolder$$ViewInjector<T extends HomePageAdapter.ProductViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
        // The join text is bound even for product rows, which never change its visibility in bind.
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
