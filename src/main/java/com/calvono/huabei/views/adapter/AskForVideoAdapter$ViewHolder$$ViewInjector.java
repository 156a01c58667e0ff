/*
 * Binds the views of one list row to the fields of an AskForVideoAdapter.ViewHolder and later
 * clears them. inject looks up each of the eighteen views in the source by its resource id, then
 * casts it to the type the target field declares. reset sets the same eighteen fields back to
 * null. ButterKnife.inject in the holder's constructor reaches this class, so the fields are
 * filled before that constructor reads portraitImage.
 */
package com.calvono.huabei.views.adapter;

import butterknife.ButterKnife;

import com.calvono.huabei.R;


public class AskForVideoAdapter$ViewHolder$$ViewInjector<T extends AskForVideoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView. A layout that lacks any one of these ids makes injection
     * fail with an error naming the field from the quoted description, instead of leaving a null
     * field for bind to trip over later.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Each line passes the id and the description twice. The first pair finds the view. The
        // second pair goes to castView, which reports a widget of the wrong type against the same
        // field, for example a plain View where an ImageView is declared.
        target.videoCoverImage = finder.castView(finder.findRequiredView(source, R.id.video_cover_image, "field 'videoCoverImage'"), R.id.video_cover_image, "field 'videoCoverImage'");
        target.portraitImage = finder.castView(finder.findRequiredView(source, R.id.portrait_image, "field 'portraitImage'"), R.id.portrait_image, "field 'portraitImage'");
        target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
        target.sexImage = finder.castView(finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'"), R.id.sex_image, "field 'sexImage'");
        target.twoBoardText = finder.castView(finder.findRequiredView(source, R.id.two_board_text, "field 'twoBoardText'"), R.id.two_board_text, "field 'twoBoardText'");
        target.oneBoardText = finder.castView(finder.findRequiredView(source, R.id.one_board_text, "field 'oneBoardText'"), R.id.one_board_text, "field 'oneBoardText'");
        target.shareButton = finder.castView(finder.findRequiredView(source, R.id.share_button, "field 'shareButton'"), R.id.share_button, "field 'shareButton'");
        target.contrastButton = finder.castView(finder.findRequiredView(source, R.id.contrast_button, "field 'contrastButton'"), R.id.contrast_button, "field 'contrastButton'");
        target.startTimeText = finder.castView(finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'"), R.id.start_time_text, "field 'startTimeText'");
        target.descText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'descText'"), R.id.desc_text, "field 'descText'");
        target.logoImage = finder.castView(finder.findRequiredView(source, R.id.logo_image, "field 'logoImage'"), R.id.logo_image, "field 'logoImage'");
        target.logoNameText = finder.castView(finder.findRequiredView(source, R.id.logo_name_text, "field 'logoNameText'"), R.id.logo_name_text, "field 'logoNameText'");
        target.teacherNameText = finder.castView(finder.findRequiredView(source, R.id.teacher_name_text, "field 'teacherNameText'"), R.id.teacher_name_text, "field 'teacherNameText'");
        // This is the only container among the injected views, and bind shows or hides it as a
        // unit according to the video's status.
        target.teacherNameLayout = finder.castView(finder.findRequiredView(source, R.id.teacher_name_layout, "field 'teacherNameLayout'"), R.id.teacher_name_layout, "field 'teacherNameLayout'");
        target.teachIntegralText = finder.castView(finder.findRequiredView(source, R.id.teach_integral_text, "field 'teachIntegralText'"), R.id.teach_integral_text, "field 'teachIntegralText'");
        target.teachIngText = finder.castView(finder.findRequiredView(source, R.id.teach_ing_text, "field 'teachIngText'"), R.id.teach_ing_text, "field 'teachIngText'");
        target.teachButton = finder.castView(finder.findRequiredView(source, R.id.teach_button, "field 'teachButton'"), R.id.teach_button, "field 'teachButton'");
        target.skiStyleButton = finder.castView(finder.findRequiredView(source, R.id.ski_style_button, "field 'skiStyleButton'"), R.id.ski_style_button, "field 'skiStyleButton'");
    }

    /**
     * reset must name the same fields as inject. A field added to inject but not here keeps its
     * view reference after reset.
     */
    @Override
    public void reset(T target) {
        target.videoCoverImage = null;
        target.portraitImage = null;
        target.nameText = null;
        target.sexImage = null;
        target.twoBoardText = null;
        target.oneBoardText = null;
        target.shareButton = null;
        target.contrastButton = null;
        target.startTimeText = null;
        target.descText = null;
        target.logoImage = null;
        target.logoNameText = null;
        target.teacherNameText = null;
        target.teacherNameLayout = null;
        target.teachIntegralText = null;
        target.teachIngText = null;
        target.teachButton = null;
        target.skiStyleButton = null;
    }
}
