/*
 * Connects a chat row's holder fields to the views in its layout through ButterKnife's Finder.
 * inject looks up each required view by resource id inside source, casts it to the type of the
 * matching holder field and assigns it. reset later sets those same fields back to null, so the
 * holder no longer refers to the row's views.
 */
package com.calvono.huabei.views.customview.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.huabei.R;

/**
 * The type parameter is bounded by the holder, so the injector can assign T's package-private
 * fields directly. It must stay in the holder's package for that access to compile.
 */
public class ChatMessDetailAdapter$ViewHolder$$ViewInjector<T extends ChatMessDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each find is immediately followed by its cast
        // before the next find overwrites it.
        View view;
        // The quoted field description travels with the id into the lookup and the cast, so a
        // missing or wrongly typed view can be reported under the holder field's name rather than
        // only a numeric id.
        view = finder.findRequiredView(source, R.id.other_portrait, "field 'otherPortrait'");
        // castView returns the generic type inferred from the assignment target, here the holder's
        // CircleImageView field, so no explicit cast appears in this file.
        target.otherPortrait = finder.castView(view, R.id.other_portrait, "field 'otherPortrait'");
        view = finder.findRequiredView(source, R.id.iamge_other, "field 'iamgeOther'");
        target.iamgeOther = finder.castView(view, R.id.iamge_other, "field 'iamgeOther'");
        view = finder.findRequiredView(source, R.id.other_mess_text, "field 'otherMessText'");
        target.otherMessText = finder.castView(view, R.id.other_mess_text, "field 'otherMessText'");
        view = finder.findRequiredView(source, R.id.other_iv_voice, "field 'otherIvVoice'");
        target.otherIvVoice = finder.castView(view, R.id.other_iv_voice, "field 'otherIvVoice'");
        view = finder.findRequiredView(source, R.id.other_audio_layout, "field 'otherAudioLayout'");
        target.otherAudioLayout = finder.castView(view, R.id.other_audio_layout, "field 'otherAudioLayout'");
        view = finder.findRequiredView(source, R.id.other_tv_length, "field 'otherTvLength'");
        target.otherTvLength = finder.castView(view, R.id.other_tv_length, "field 'otherTvLength'");
        view = finder.findRequiredView(source, R.id.other_layout, "field 'otherLayout'");
        target.otherLayout = finder.castView(view, R.id.other_layout, "field 'otherLayout'");
        // The self_ group mirrors the seven other_ lookups one for one, so a view added to one
        // side of the row layout needs a matching pair of lines here.
        view = finder.findRequiredView(source, R.id.self_portrait, "field 'selfPortrait'");
        target.selfPortrait = finder.castView(view, R.id.self_portrait, "field 'selfPortrait'");
        view = finder.findRequiredView(source, R.id.iamge_self, "field 'iamgeSelf'");
        target.iamgeSelf = finder.castView(view, R.id.iamge_self, "field 'iamgeSelf'");
        view = finder.findRequiredView(source, R.id.self_mess_text, "field 'selfMessText'");
        target.selfMessText = finder.castView(view, R.id.self_mess_text, "field 'selfMessText'");
        view = finder.findRequiredView(source, R.id.self_iv_voice, "field 'selfIvVoice'");
        target.selfIvVoice = finder.castView(view, R.id.self_iv_voice, "field 'selfIvVoice'");
        view = finder.findRequiredView(source, R.id.self_audio_layout, "field 'selfAudioLayout'");
        target.selfAudioLayout = finder.castView(view, R.id.self_audio_layout, "field 'selfAudioLayout'");
        view = finder.findRequiredView(source, R.id.self_tv_length, "field 'selfTvLength'");
        target.selfTvLength = finder.castView(view, R.id.self_tv_length, "field 'selfTvLength'");
        view = finder.findRequiredView(source, R.id.self_layout, "field 'selfLayout'");
        target.selfLayout = finder.castView(view, R.id.self_layout, "field 'selfLayout'");
        // The row-wide layout gets the click listener in the adapter. The two system views show
        // rows whose sender id is zero.
        view = finder.findRequiredView(source, R.id.chat_item_layout, "field 'chatItemLayout'");
        target.chatItemLayout = finder.castView(view, R.id.chat_item_layout, "field 'chatItemLayout'");
        view = finder.findRequiredView(source, R.id.system_message_layout, "field 'systemMessageLayout'");
        target.systemMessageLayout = finder.castView(view, R.id.system_message_layout, "field 'systemMessageLayout'");
        view = finder.findRequiredView(source, R.id.system_hint, "field 'systemHint'");
        target.systemHint = finder.castView(view, R.id.system_hint, "field 'systemHint'");
    }

    @Override
    public void reset(T target) {
        target.otherPortrait = null;
        target.iamgeOther = null;
        target.otherMessText = null;
        target.otherIvVoice = null;
        target.otherAudioLayout = null;
        target.otherTvLength = null;
        target.otherLayout = null;
        target.selfPortrait = null;
        target.iamgeSelf = null;
        target.selfMessText = null;
        target.selfIvVoice = null;
        target.selfAudioLayout = null;
        target.selfTvLength = null;
        target.selfLayout = null;
        target.chatItemLayout = null;
        target.systemMessageLayout = null;
        target.systemHint = null;
    }
}
