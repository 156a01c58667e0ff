/*
 * Binds the views of the EquipActivity layout into that activity's fields and clears them again.
 * inject looks each id up in source through finder. It then casts the typed widgets, namely the
 * button, the title text, the seven grids and the progress bar, and assigns them. reset sets every
 * one of the same fields back to null. EquipActivity calls ButterKnife.inject(this) right after
 * setContentView, so every id must already exist in the inflated layout. It calls
 * ButterKnife.reset(this) in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class EquipActivity$$ViewInjector<T extends EquipActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Typed fields go through castView, which checks the found view against the field's
        // declared type and reports the same id and description if the cast fails.
        target.leftBackButton = finder.castView(finder.findRequiredView(
                source, R.id.left_back_button,"field 'leftBackButton'"), R.id.left_back_button,"field 'leftBackButton'");
        target.themeNameText = finder.castView(finder.findRequiredView(
                source, R.id.theme_name_text, "field 'themeNameText'"), R.id.theme_name_text, "field 'themeNameText'");
        target.helmetGv = finder.castView(finder.findRequiredView(
                source, R.id.helmet_gv, "field 'helmetGv'"), R.id.helmet_gv, "field 'helmetGv'");
        target.glassesGv = finder.castView(finder.findRequiredView(
                source, R.id.glasses_gv, "field 'glassesGv'"), R.id.glasses_gv, "field 'glassesGv'");
        target.clothesGv = finder.castView(finder.findRequiredView(
                source, R.id.clothes_gv, "field 'clothesGv'"), R.id.clothes_gv, "field 'clothesGv'");
        target.shoesGv = finder.castView(finder.findRequiredView(
                source, R.id.shoes_gv, "field 'shoesGv'"), R.id.shoes_gv, "field 'shoesGv'");
        target.fixedGv = finder.castView(finder.findRequiredView(
                source, R.id.fixed_gv, "field 'fixedGv'"), R.id.fixed_gv, "field 'fixedGv'");
        target.boardGv = finder.castView(finder.findRequiredView(
                source, R.id.board_gv, "field 'boardGv'"), R.id.board_gv, "field 'boardGv'");
        target.otherGv = finder.castView(finder.findRequiredView(
                source, R.id.other_gv, "field 'otherGv'"), R.id.other_gv, "field 'otherGv'");
        target.progressBar = finder.castView(finder.findRequiredView(
                source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        // The seven category header fields are declared as plain View, so the found view is
        // assigned directly without a cast.
        target.helmetView=finder.findRequiredView(source,
                R.id.helmet_view,"field 'helmetView'");
        target.glassesView=finder.findRequiredView(source,
                R.id.glasses_view,"field 'glassesView'");
        target.clothesView=finder.findRequiredView(source,
                R.id.clothes_view,"field 'clothesView'");
        target.shoesView=finder.findRequiredView(source,
                R.id.shoes_view,"field 'shoesView'");
        target.fixedView=finder.findRequiredView(source,
                R.id.fixed_view,"field 'fixedView'");
        target.boardView=finder.findRequiredView(source,
                R.id.board_view,"field 'boardView'");
        target.otherView=finder.findRequiredView(source,
                R.id.other_view,"field 'otherView'");
    }
    /**
     * Nulls all 17 fields that inject assigned, releasing the view references. Any later access to
     * these fields in the activity sees null.
     */
    @Override   public void reset(T target) {
        target.leftBackButton= null;
        target.themeNameText=null;
        target.helmetGv=null;
        target.glassesGv=null;
        target.clothesGv=null;
        target.shoesGv=null;
        target.fixedGv=null;
        target.boardGv=null;
        target.otherGv=null;
        target.progressBar=null;
        target.helmetView=null;
        target.glassesView=null;
        target.clothesView=null;
        target.shoesView=null;
        target.fixedView=null;
        target.boardView=null;
        target.otherView=null;
    }
}
