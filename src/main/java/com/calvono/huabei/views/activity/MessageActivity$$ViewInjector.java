package com.calvono.huabei.views.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
    target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
    view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
    target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
    view = finder.findRequiredView(source, R.id.new_personal, "field 'newPersonal'");
    target.newPersonal = finder.castView(view, R.id.new_personal, "field 'newPersonal'");
    view = finder.findRequiredView(source, R.id.personal_mess_layout, "field 'personalMessLayout'");
    target.personalMessLayout = finder.castView(view, R.id.personal_mess_layout, "field 'personalMessLayout'");
    view = finder.findRequiredView(source, R.id.new_dynamic, "field 'newDynamic'");
    target.newDynamic = finder.castView(view, R.id.new_dynamic, "field 'newDynamic'");
    view = finder.findRequiredView(source, R.id.dynamic_mess_layout, "field 'dynamicMessLayout'");
    target.dynamicMessLayout = finder.castView(view, R.id.dynamic_mess_layout, "field 'dynamicMessLayout'");
    view = finder.findRequiredView(source, R.id.new_system, "field 'newSystem'");
    target.newSystem = finder.castView(view, R.id.new_system, "field 'newSystem'");
    view = finder.findRequiredView(source, R.id.system_mess_layout, "field 'systemMessLayout'");
    target.systemMessLayout = finder.castView(view, R.id.system_mess_layout, "field 'systemMessLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.new_fans, "field 'newFans'");
    target.newFans = finder.castView(view, R.id.new_fans, "field 'newFans'");
    view = finder.findRequiredView(source, R.id.fans_mess_layout, "field 'fansMessLayout'");
    target.fansMessLayout = finder.castView(view, R.id.fans_mess_layout, "field 'fansMessLayout'");
    view = finder.findRequiredView(source, R.id.new_teach, "field 'newTeach'");
    target.newTeach = finder.castView(view, R.id.new_teach, "field 'newTeach'");
    view = finder.findRequiredView(source, R.id.teach_mess_layout, "field 'teachMessLayout'");
    target.teachMessLayout = finder.castView(view, R.id.teach_mess_layout, "field 'teachMessLayout'");
    view = finder.findRequiredView(source, R.id.new_official, "field 'newOfficial'");
    target.newOfficial = finder.castView(view, R.id.new_official, "field 'newOfficial'");
    view = finder.findRequiredView(source, R.id.official_mess_layout, "field 'officialMessLayout'");
    target.officialMessLayout = finder.castView(view, R.id.official_mess_layout, "field 'officialMessLayout'");
  }

  @Override public void reset(T target) {
    target.leftBackButton = null;
    target.themeNameText = null;
    target.newPersonal = null;
    target.personalMessLayout = null;
    target.newDynamic = null;
    target.dynamicMessLayout = null;
    target.newSystem = null;
    target.systemMessLayout = null;
    target.progressBar = null;
    target.newFans = null;
    target.fansMessLayout = null;
    target.newTeach = null;
    target.teachMessLayout = null;
    target.newOfficial = null;
    target.officialMessLayout = null;
  }
}
