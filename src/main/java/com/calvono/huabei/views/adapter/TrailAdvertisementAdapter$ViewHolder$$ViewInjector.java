/*
 * Binds each view of a TrailAdvertisementAdapter.ViewHolder to its field by resource id, and
 * clears those fields again. ButterKnife.inject in the holder's constructor runs inject against
 * the inflated page view, so every field is set before bind touches it. Each required view is
 * first looked up and then cast to the field's declared type, in the order the fields are declared
 * in the holder. reset later sets the same 33 fields back to null.
 */
package com.calvono.huabei.views.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvono.huabei.R;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets inject and reset write the holder's package-private fields directly. This
 * works only because this class sits in the same package as the adapter.
 */
public class TrailAdvertisementAdapter$ViewHolder$$ViewInjector<T extends TrailAdvertisementAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the item view passed to ButterKnife.inject, and the finder resolves ids inside it.
   * Any id missing from the inflated layout makes findRequiredView fail with an exception naming
   * the quoted field. So the layout must contain all 33 ids, even though each page shows only one
   * of its three sections.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; its value only matters until the next
    // findRequiredView.
    View view;
    // Lookup and cast are two steps. The first guarantees the view exists; the second checks it
    // matches the field type, TextView here. A layout that uses another widget class under this id
    // therefore fails at injection time rather than on first use.
    view = finder.findRequiredView(source, R.id.ski_distance_text, "field 'skiDistanceText'");
    target.skiDistanceText = finder.castView(view, R.id.ski_distance_text, "field 'skiDistanceText'");
    // Layout fields are cast to the exact container class the holder declares, LinearLayout here,
    // so the XML element type must match.
    view = finder.findRequiredView(source, R.id.ski_distance_layout, "field 'skiDistanceLayout'");
    target.skiDistanceLayout = finder.castView(view, R.id.ski_distance_layout, "field 'skiDistanceLayout'");
    view = finder.findRequiredView(source, R.id.today_ski_layout, "field 'todaySkiLayout'");
    target.todaySkiLayout = finder.castView(view, R.id.today_ski_layout, "field 'todaySkiLayout'");
    view = finder.findRequiredView(source, R.id.today_distance_text, "field 'todayDistanceText'");
    target.todayDistanceText = finder.castView(view, R.id.today_distance_text, "field 'todayDistanceText'");
    view = finder.findRequiredView(source, R.id.today_distance_layout, "field 'todayDistanceLayout'");
    target.todayDistanceLayout = finder.castView(view, R.id.today_distance_layout, "field 'todayDistanceLayout'");
    view = finder.findRequiredView(source, R.id.defeat_count_text, "field 'defeatCountText'");
    target.defeatCountText = finder.castView(view, R.id.defeat_count_text, "field 'defeatCountText'");
    view = finder.findRequiredView(source, R.id.share_trail_button, "field 'shareTrailButton'");
    target.shareTrailButton = finder.castView(view, R.id.share_trail_button, "field 'shareTrailButton'");
    view = finder.findRequiredView(source, R.id.check_layout, "field 'checkLayout'");
    target.checkLayout = finder.castView(view, R.id.check_layout, "field 'checkLayout'");
    view = finder.findRequiredView(source, R.id.ranch_rank_text, "field 'ranchRankText'");
    target.ranchRankText = finder.castView(view, R.id.ranch_rank_text, "field 'ranchRankText'");
    view = finder.findRequiredView(source, R.id.trail_layout, "field 'trailLayout'");
    target.trailLayout = finder.castView(view, R.id.trail_layout, "field 'trailLayout'");
    view = finder.findRequiredView(source, R.id.ad_image, "field 'adImage'");
    target.adImage = finder.castView(view, R.id.ad_image, "field 'adImage'");
    view = finder.findRequiredView(source, R.id.close_image, "field 'closeImage'");
    target.closeImage = finder.castView(view, R.id.close_image, "field 'closeImage'");
    view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.challenge_image, "field 'challengeImage'");
    target.challengeImage = finder.castView(view, R.id.challenge_image, "field 'challengeImage'");
    // userHead is cast to the circle image class, which is what lets bind call setBorderColor on
    // it.
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
    target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
    view = finder.findRequiredView(source, R.id.ski_distance, "field 'skiDistance'");
    target.skiDistance = finder.castView(view, R.id.ski_distance, "field 'skiDistance'");
    view = finder.findRequiredView(source, R.id.upload_time, "field 'uploadTime'");
    target.uploadTime = finder.castView(view, R.id.upload_time, "field 'uploadTime'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so the found view is assigned without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.week_rank, "field 'weekRank'");
    target.weekRank = finder.castView(view, R.id.week_rank, "field 'weekRank'");
    view = finder.findRequiredView(source, R.id.week_layout, "field 'weekLayout'");
    target.weekLayout = finder.castView(view, R.id.week_layout, "field 'weekLayout'");
    view = finder.findRequiredView(source, R.id.month_rank, "field 'monthRank'");
    target.monthRank = finder.castView(view, R.id.month_rank, "field 'monthRank'");
    view = finder.findRequiredView(source, R.id.month_layout, "field 'monthLayout'");
    target.monthLayout = finder.castView(view, R.id.month_layout, "field 'monthLayout'");
    // clubHead uses the same circle image class as userHead; bind may hide it when no club rank is
    // shown.
    view = finder.findRequiredView(source, R.id.club_head, "field 'clubHead'");
    target.clubHead = finder.castView(view, R.id.club_head, "field 'clubHead'");
    view = finder.findRequiredView(source, R.id.club_rank, "field 'clubRank'");
    target.clubRank = finder.castView(view, R.id.club_rank, "field 'clubRank'");
    view = finder.findRequiredView(source, R.id.club_name, "field 'clubName'");
    target.clubName = finder.castView(view, R.id.club_name, "field 'clubName'");
    view = finder.findRequiredView(source, R.id.club_layout, "field 'clubLayout'");
    target.clubLayout = finder.castView(view, R.id.club_layout, "field 'clubLayout'");
    view = finder.findRequiredView(source, R.id.match_time, "field 'matchTime'");
    target.matchTime = finder.castView(view, R.id.match_time, "field 'matchTime'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.rank_button, "field 'rankButton'");
    target.rankButton = finder.castView(view, R.id.rank_button, "field 'rankButton'");
    view = finder.findRequiredView(source, R.id.close_image2, "field 'closeImage2'");
    target.closeImage2 = finder.castView(view, R.id.close_image2, "field 'closeImage2'");
    view = finder.findRequiredView(source, R.id.challenge_layout, "field 'challengeLayout'");
    target.challengeLayout = finder.castView(view, R.id.challenge_layout, "field 'challengeLayout'");
    // closeHintButton is only given a listener when the trail summary is shown, yet it is still
    // required on every page, including ad pages.
    view = finder.findRequiredView(source, R.id.close_hint_button, "field 'closeHintButton'");
    target.closeHintButton = finder.castView(view, R.id.close_hint_button, "field 'closeHintButton'");
  }

  /**
   * Nulls all 33 fields set by inject, in the same order, which drops the holder's references to
   * the page's views. It does not touch the views themselves or the listeners already attached to
   * them.
   */
  @Override public void reset(T target) {
    target.skiDistanceText = null;
    target.skiDistanceLayout = null;
    target.todaySkiLayout = null;
    target.todayDistanceText = null;
    target.todayDistanceLayout = null;
    target.defeatCountText = null;
    target.shareTrailButton = null;
    target.checkLayout = null;
    target.ranchRankText = null;
    target.trailLayout = null;
    target.adImage = null;
    target.closeImage = null;
    target.adLayout = null;
    target.challengeImage = null;
    target.userHead = null;
    target.userNickname = null;
    target.skiDistance = null;
    target.uploadTime = null;
    target.divider = null;
    target.weekRank = null;
    target.weekLayout = null;
    target.monthRank = null;
    target.monthLayout = null;
    target.clubHead = null;
    target.clubRank = null;
    target.clubName = null;
    target.clubLayout = null;
    target.matchTime = null;
    target.shareButton = null;
    target.rankButton = null;
    target.closeImage2 = null;
    target.challengeLayout = null;
    target.closeHintButton = null;
  }
}
