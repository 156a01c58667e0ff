/*
 * Binds the six views of one upgrade history row into an UpgradeHyAdapter.ViewHolder, including
 * the NoScrollGridView that holds portraits. inject resolves each id under source through the
 * finder as a required view and casts it to the field's type. reset sets each field back to null.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.NoScrollGridView;

public class UpgradeHyAdapter$ViewHolder$$ViewInjector<T extends UpgradeHyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The trailing string names the field in any error the finder raises for this id.
        target.levelText = finder.castView(finder.findRequiredView(source, R.id.level_text, "field 'levelText'"), R.id.level_text, "field 'levelText'");
        target.detailButton = finder.castView(finder.findRequiredView(source, R.id.detail_button, "field 'detailButton'"), R.id.detail_button, "field 'detailButton'");
        target.timeText = finder.castView(finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
        target.upgradeImage = finder.castView(finder.findRequiredView(source, R.id.upgrade_image, "field 'upgradeImage'"), R.id.upgrade_image, "field 'upgradeImage'");
        target.upgradeGv = finder.castView(finder.findRequiredView(source, R.id.upgrade_gv, "field 'upgradeGv'"), R.id.upgrade_gv, "field 'upgradeGv'");
        target.allInfoLayout = finder.castView(finder.findRequiredView(source, R.id.all_info_layout, "field 'allInfoLayout'"), R.id.all_info_layout, "field 'allInfoLayout'");
    }

    @Override
    public void reset(T target) {
        target.levelText = null;
        target.detailButton = null;
        target.timeText = null;
        target.upgradeImage = null;
        target.upgradeGv = null;
        target.allInfoLayout = null;
    }
}
