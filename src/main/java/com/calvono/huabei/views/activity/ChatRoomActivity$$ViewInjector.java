/*
 * Binds the chat room screen's views to the activity's fields and later clears them. inject looks
 * up each view by its resource id in the given source, casts it to the type of the matching field,
 * and stores it on the target. reset sets every one of those same fields back to null. inject must
 * run only after the layout holding these ids is in place. reset runs once the views are no longer
 * needed, so the activity stops holding references to them.
 */
package com.calvono.huabei.views.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.chat.EaseVoiceRecorderView;

/**
 * Generic over ChatRoomActivity and its subclasses, so one binder serves any of them. The fields
 * it writes are package-private on the activity, which is why this class has to sit in the same
 * package.
 */
public class ChatRoomActivity$$ViewInjector<T extends ChatRoomActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is bound in two steps. findRequiredView fails with an error naming the field if
     * the id is not found in source. castView fails with the same description if the view is not
     * of the field's type. Every lookup is required, so a layout that lacks any one of these ids
     * stops inject at that field, and the fields after it stay unset. The description strings are
     * only used in those error messages.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch space for every lookup; only the cast result is kept on the target.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_button, "field 'leftBackButton'");
        // castView takes its return type from the assignment, so here the view becomes an
        // ImageButton. Changing the field's declared type in the activity changes the cast with no
        // edit to this line.
        target.leftBackButton = finder.castView(view, R.id.left_back_button, "field 'leftBackButton'");
        view = finder.findRequiredView(source, R.id.theme_name_text, "field 'themeNameText'");
        target.themeNameText = finder.castView(view, R.id.theme_name_text, "field 'themeNameText'");
        view = finder.findRequiredView(source, R.id.member_view_pager, "field 'memberViewPager'");
        target.memberViewPager = finder.castView(view, R.id.member_view_pager, "field 'memberViewPager'");
        view = finder.findRequiredView(source, R.id.dot_layout, "field 'dotLayout'");
        target.dotLayout = finder.castView(view, R.id.dot_layout, "field 'dotLayout'");
        view = finder.findRequiredView(source, R.id.member_layout, "field 'memberLayout'");
        target.memberLayout = finder.castView(view, R.id.member_layout, "field 'memberLayout'");
        view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
        target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
        // The view at voice_recorder must be an EaseVoiceRecorderView in the layout. Any other
        // view class at that id fails the cast and stops binding here.
        view = finder.findRequiredView(source, R.id.voice_recorder, "field 'voiceRecorder'");
        target.voiceRecorder = finder.castView(view, R.id.voice_recorder, "field 'voiceRecorder'");
        view = finder.findRequiredView(source, R.id.change_to_audio_image, "field 'changeToAudioImage'");
        target.changeToAudioImage = finder.castView(view, R.id.change_to_audio_image, "field 'changeToAudioImage'");
        view = finder.findRequiredView(source, R.id.change_to_text_image, "field 'changeToTextImage'");
        target.changeToTextImage = finder.castView(view, R.id.change_to_text_image, "field 'changeToTextImage'");
        view = finder.findRequiredView(source, R.id.input_text_edit, "field 'inputTextEdit'");
        target.inputTextEdit = finder.castView(view, R.id.input_text_edit, "field 'inputTextEdit'");
        view = finder.findRequiredView(source, R.id.record_audio_button, "field 'recordAudioButton'");
        target.recordAudioButton = finder.castView(view, R.id.record_audio_button, "field 'recordAudioButton'");
        view = finder.findRequiredView(source, R.id.input_menu, "field 'inputMenu'");
        target.inputMenu = finder.castView(view, R.id.input_menu, "field 'inputMenu'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.hint_image, "field 'hintImage'");
        target.hintImage = finder.castView(view, R.id.hint_image, "field 'hintImage'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
        target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton'");
        target.refreshButton = finder.castView(view, R.id.refresh_button, "field 'refreshButton'");
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
        // The screen's root layout id is bound like any other child, so it must also be found by
        // searching source.
        view = finder.findRequiredView(source, R.id.activity_chat_room, "field 'activityChatRoom'");
        target.activityChatRoom = finder.castView(view, R.id.activity_chat_room, "field 'activityChatRoom'");
        view = finder.findRequiredView(source, R.id.setting_button, "field 'settingButton'");
        target.settingButton = finder.castView(view, R.id.setting_button, "field 'settingButton'");
        view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
        target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
        view = finder.findRequiredView(source, R.id.quited_layout, "field 'quitedLayout'");
        target.quitedLayout = finder.castView(view, R.id.quited_layout, "field 'quitedLayout'");
        view = finder.findRequiredView(source, R.id.send_text_button, "field 'sendTextButton'");
        target.sendTextButton = finder.castView(view, R.id.send_text_button, "field 'sendTextButton'");
        view = finder.findRequiredView(source, R.id.one_image, "field 'oneImage'");
        target.oneImage = finder.castView(view, R.id.one_image, "field 'oneImage'");
        view = finder.findRequiredView(source, R.id.two_image, "field 'twoImage'");
        target.twoImage = finder.castView(view, R.id.two_image, "field 'twoImage'");
        view = finder.findRequiredView(source, R.id.one_layout, "field 'oneLayout'");
        target.oneLayout = finder.castView(view, R.id.one_layout, "field 'oneLayout'");
        view = finder.findRequiredView(source, R.id.three_image, "field 'threeImage'");
        target.threeImage = finder.castView(view, R.id.three_image, "field 'threeImage'");
        view = finder.findRequiredView(source, R.id.four_image, "field 'fourImage'");
        target.fourImage = finder.castView(view, R.id.four_image, "field 'fourImage'");
        view = finder.findRequiredView(source, R.id.group_icon_layout, "field 'groupIconLayout'");
        target.groupIconLayout = finder.castView(view, R.id.group_icon_layout, "field 'groupIconLayout'");
        view = finder.findRequiredView(source, R.id.group_name_text, "field 'groupNameText'");
        target.groupNameText = finder.castView(view, R.id.group_name_text, "field 'groupNameText'");
        view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage'");
        target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
        view = finder.findRequiredView(source, R.id.chat_hint_text, "field 'chatHintText'");
        target.chatHintText = finder.castView(view, R.id.chat_hint_text, "field 'chatHintText'");
        view = finder.findRequiredView(source, R.id.code_info_layout, "field 'codeInfoLayout'");
        target.codeInfoLayout = finder.castView(view, R.id.code_info_layout, "field 'codeInfoLayout'");
        // invite_button and code_layout are the last two bindings. A failure earlier in the method
        // leaves both of them null.
        view = finder.findRequiredView(source, R.id.invite_button, "field 'inviteButton'");
        target.inviteButton = finder.castView(view, R.id.invite_button, "field 'inviteButton'");
        view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
        target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    }

    /**
     * Clears all thirty-four fields that inject set, in the same order. Code that checks a view
     * for null afterwards sees it as gone. Listeners are not removed and the views themselves are
     * not touched.
     */
    @Override public void reset(T target) {
        target.leftBackButton = null;
        target.themeNameText = null;
        target.memberViewPager = null;
        target.dotLayout = null;
        target.memberLayout = null;
        target.messageList = null;
        target.voiceRecorder = null;
        target.changeToAudioImage = null;
        target.changeToTextImage = null;
        target.inputTextEdit = null;
        target.recordAudioButton = null;
        target.inputMenu = null;
        target.progressBar = null;
        target.hintImage = null;
        target.hintText = null;
        target.refreshButton = null;
        target.noLayout = null;
        target.activityChatRoom = null;
        target.settingButton = null;
        target.topBarLayout = null;
        target.quitedLayout = null;
        target.sendTextButton = null;
        target.oneImage = null;
        target.twoImage = null;
        target.oneLayout = null;
        target.threeImage = null;
        target.fourImage = null;
        target.groupIconLayout = null;
        target.groupNameText = null;
        target.codeImage = null;
        target.chatHintText = null;
        target.codeInfoLayout = null;
        target.inviteButton = null;
        target.codeLayout = null;
    }
}
