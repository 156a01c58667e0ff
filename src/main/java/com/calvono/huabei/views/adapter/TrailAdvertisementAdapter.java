/*
 * Builds a fixed set of pager pages: an optional trail or online-challenge page, followed by one
 * page per stored advertisement. All pages are inflated from the same layout and bound once, in
 * the constructor. Each page's ViewHolder shows one of three sections, hides the other two, then
 * appends its view to the shared itemViews list. The pager only attaches and detaches those
 * ready-made views by position, so the count and page order come straight from that list. Every
 * button and close image reports its click through the single listener handed in by the host, and
 * ad pages also send view and click analytics events.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DayRankModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.roundimage.RoundedImageView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrailAdvertisementAdapter extends PagerAdapter {

    /**
     * Pages in display order, filled only by ViewHolder.bind during construction. getCount,
     * instantiateItem and destroyItem all index into it, and nothing here changes it afterwards,
     * so the count the pager reads stays valid.
     */
    private List<View> itemViews = new ArrayList<>();

    /**
     * Callback that receives every click from every page, unfiltered. No page index is passed, so
     * the host can only tell clicks apart by the View argument.
     */
    public interface onClickListener {
        void onclick(View view);
    }

    private onClickListener clickListener;

    /**
     * Trail result for the first page. It may be null, in which case only ad pages are built.
     */
    private DayRankModel.DataBean trailData;
    private Activity activity;

    /**
     * The listener and activity must be assigned before populateViews runs, because bind captures
     * both while building the pages.
     */
    public TrailAdvertisementAdapter(DayRankModel.DataBean trailData, Activity activity, onClickListener clickListener) {
        this.clickListener = clickListener;
        this.trailData = trailData;
        this.activity = activity;
        populateViews();
    }

    /**
     * The order of steps fixes the page order. The trail page, when present, is bound first and
     * lands at index 0, and ads follow in list order. Example: non-null trailData and two stored
     * ads give three pages at positions 0, 1 and 2. With null trailData and no stored ads, the
     * list stays empty and getCount returns 0.
     */
    private void populateViews() {
        if (trailData != null) {
            // Inflated with a null parent so the view starts detached; instantiateItem attaches it
            // to the pager's container later.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.trail_finish_layout, null);
            ViewHolder viewHolder = new ViewHolder(itemView);
            // isShow_kailas chooses the challenge-result section (type 2) over the plain trail
            // summary (type 0). Both types read trailData, while the ad argument stays null.
            if (trailData.isShow_kailas()) {
                viewHolder.bind(trailData, null, activity, itemViews, clickListener, 2);
            } else {
                viewHolder.bind(trailData, null, activity, itemViews, clickListener, 0);
            }
        }
        // A null or empty result from storage simply means no ad pages are added.
        List<AdModel> ads = SaveModelToSP.getTrackRecordedAd();
        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                View itemView = LayoutInflater.from(activity).inflate(R.layout.trail_finish_layout, null);
                ViewHolder viewHolder = new ViewHolder(itemView);
                // Each ad gets its own inflated view and holder, bound as type 1 with no trail
                // data.
                viewHolder.bind(null, ads.get(i), activity, itemViews, clickListener, 1);
            }
        }
    }

    @Override
    public int getCount() {
        return itemViews.size();
    }


    /**
     * Attaches the prebuilt view for this position and returns that same view as the page key.
     * That is why isViewFromObject can compare by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(itemViews.get(position));
        return itemViews.get(position);
    }


    /**
     * Only detaches the view. It stays in itemViews and is re-attached when the pager returns to
     * this position, so its bound content and listeners survive.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(itemViews.get(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Holds the views of one inflated page. The fields are filled by the generated injector, so
     * field names, types and ids must match its lookups.
     */
    static class ViewHolder {
        private final View itemView;
        @InjectView(R.id.ski_distance_text)
        TextView skiDistanceText;
        @InjectView(R.id.ski_distance_layout)
        LinearLayout skiDistanceLayout;
        @InjectView(R.id.today_ski_layout)
        TextView todaySkiLayout;
        @InjectView(R.id.today_distance_text)
        TextView todayDistanceText;
        @InjectView(R.id.today_distance_layout)
        LinearLayout todayDistanceLayout;
        @InjectView(R.id.defeat_count_text)
        TextView defeatCountText;
        @InjectView(R.id.share_trail_button)
        Button shareTrailButton;
        @InjectView(R.id.check_layout)
        LinearLayout checkLayout;
        @InjectView(R.id.ranch_rank_text)
        TextView ranchRankText;
        @InjectView(R.id.trail_layout)
        RelativeLayout trailLayout;
        @InjectView(R.id.ad_image)
        RoundedImageView adImage;
        @InjectView(R.id.close_image)
        ImageView closeImage;
        @InjectView(R.id.ad_layout)
        RelativeLayout adLayout;
        @InjectView(R.id.challenge_image)
        RoundedImageView challengeImage;
        @InjectView(R.id.user_head)
        CircleImageView userHead;
        @InjectView(R.id.user_nickname)
        TextView userNickname;
        @InjectView(R.id.ski_distance)
        TextView skiDistance;
        @InjectView(R.id.upload_time)
        TextView uploadTime;
        @InjectView(R.id.divider)
        View divider;
        @InjectView(R.id.week_rank)
        TextView weekRank;
        @InjectView(R.id.week_layout)
        RelativeLayout weekLayout;
        @InjectView(R.id.month_rank)
        TextView monthRank;
        @InjectView(R.id.month_layout)
        RelativeLayout monthLayout;
        @InjectView(R.id.club_head)
        CircleImageView clubHead;
        @InjectView(R.id.club_rank)
        TextView clubRank;
        @InjectView(R.id.club_name)
        TextView clubName;
        @InjectView(R.id.club_layout)
        RelativeLayout clubLayout;
        @InjectView(R.id.match_time)
        TextView matchTime;
        @InjectView(R.id.share_button)
        TextView shareButton;
        @InjectView(R.id.rank_button)
        TextView rankButton;
        @InjectView(R.id.close_image2)
        ImageView closeImage2;
        @InjectView(R.id.challenge_layout)
        RelativeLayout challengeLayout;
        @InjectView(R.id.close_hint_button)
        ImageView closeHintButton;

        /**
         * Injection runs before bind can be called, and each required lookup fails rather than
         * yielding null, so every field is set when bind runs.
         */
        ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.inject(this, itemView);
        }

        /**
         * Fixed store address opened for the ProductList ad type.
         */
        public static final String youzanUrl = "https://shop.example/store";

        // showType: 0 = trail summary, 1 = advertisement, 2 = online challenge result
        public void bind(DayRankModel.DataBean trailData, AdModel ad, Activity activity, List<View> itemViews, onClickListener clickListener, int showType) {

            // Ad page: only adLayout stays visible. The cover loads only when the ad, its cover
            // and the getX700 value all exist, with default_card as the placeholder.
            if (showType == 1) {
                adLayout.setVisibility(View.VISIBLE);
                trailLayout.setVisibility(View.GONE);
                challengeLayout.setVisibility(View.GONE);
                if (ad != null && ad.getCover() != null && ad.getCover().getX700() != null)
                    ImageUtils.showNetworkImg(activity, adImage, ad.getCover().getX700(), R.drawable.default_card);
                // The view event is sent when bind runs, which happens in the adapter's
                // constructor, not when the user scrolls to this page.
                if (ad != null) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("广告标题", ad.getTitle());
                    map.put("广告ID", ad.getId());
                    map.put("广告链接", ad.getUrl());
                    // The page label comes from the stored save_now_page_info int. Values 1 to 5
                    // map to fixed labels; any other value leaves the label empty, giving two
                    // adjacent underscores in the event name.
                    String pageName = "";
                    switch (PreferencesUtils.getInt(activity, "save_now_page_info")) {
                        case 1:
                            pageName = "首页";
                            break;
                        case 2:
                            pageName = "雪圈";
                            break;
                        case 3:
                            pageName = "轨迹";
                            break;
                        case 4:
                            pageName = "商店";
                            break;
                        case 5:
                            pageName = "个人中心";
                            break;
                        default:
                            break;

                    }
                    // Worked example: a stored page value of 3 and the title "A B" give "弹窗广告_轨迹_A
                    // B_浏览" here. The second call below strips the spaces to "弹窗广告_轨迹_AB_浏览", and
                    // both calls send the same map.
                    UMADplus.track(activity,
                            "弹窗广告" + "_" + pageName + "_" + ad.getTitle() + "_" + "浏览", map);
                    TCAgent.onEvent(activity,
                            "弹窗广告" + "_" + pageName + "_" + ad.getTitle().replaceAll(" ", "") + "_" + "浏览", "", map);
                }
                // The close image only notifies the host; this adapter removes no page itself.
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
                // The host is notified first, then the destination is chosen by the ad's type
                // string. The ad and activity are captured from this bind call, so each page keeps
                // its own ad.
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                        if (ad != null) {
                            switch (ad.getAdvertsement_type()) {
                                case "HuabeiTv":
                                    ToggleActivityUtils.toVideoDetailActivity(activity, ad.getId());
                                    break;
                                case "SkiRanch":
                                    ToggleActivityUtils.toSnowResortDetailActivity(activity, ad.getUuid());
                                    break;
                                case "Event":
                                    ToggleActivityUtils.toRaceDetailActivity(activity, ad.getId(), ad.getUuid());
                                    break;
                                case "Product":
                                    // Product opens the ad's tmp_url through the same helper that
                                    // ProductList uses, with mode 3. ProductList instead opens the
                                    // fixed youzanUrl with mode 1.
                                    ToggleActivityUtils.toYouZanActivity(activity, ad.getTmp_url(), 3);
                                    break;
                                case "ProductList":
                                    ToggleActivityUtils.toYouZanActivity(activity, youzanUrl, 1);
                                    break;
                                case "Insurance":
                                    ToggleActivityUtils.toInsuranceDetailActivity(activity, ad.getDetail_url());
                                    break;
                                case "InsuranceList":
                                    ToggleActivityUtils.toInsuranceListActivity(activity);
                                    break;
                                case "OnlineGame":
                                    ToggleActivityUtils.toChallengeWebviewActivity(activity);
                                    break;
                                // Unknown types open a web page only when tmp_url is non-empty.
                                // The ad's url is overwritten with tmp_url first, so the helper
                                // receives it and the click map built below logs tmp_url as the
                                // link. A null or empty tmp_url means the click only notifies the
                                // host and logs.
                                default:
                                    if (ad.getTmp_url() != null && !ad.getTmp_url().equals("")) {
                                        ad.setUrl(ad.getTmp_url());
                                        ToggleActivityUtils.toBannerWebActivity(activity, ad, 1);
                                    }
                                    break;
                            }
                            // Unlike the view event, the click event name leaves out the page
                            // label. The label goes into the map under pageName instead, and that
                            // key is absent for page values outside 1 to 5.
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("广告标题", ad.getTitle());
                            map.put("广告ID", ad.getId());
                            map.put("广告链接", ad.getUrl());
                            switch (PreferencesUtils.getInt(activity, "save_now_page_info")) {
                                case 1:
                                    map.put("pageName", "首页");
                                    break;
                                case 2:
                                    map.put("pageName", "雪圈");
                                    break;
                                case 3:
                                    map.put("pageName", "轨迹");
                                    break;
                                case 4:
                                    map.put("pageName", "商店");
                                    break;
                                case 5:
                                    map.put("pageName", "个人中心");
                                    break;
                                default:
                                    break;
                            }
                            UMADplus.track(activity,
                                    "弹窗广告" + "_" + ad.getTitle() + "_" + "点击", map);
                            TCAgent.onEvent(activity,
                                    "弹窗广告" + "_" + ad.getTitle().replaceAll(" ", "") + "_" + "点击", "", map);
                        }
                    }
                });
            } else if (showType == 0) {
                // Trail summary page. It reads trailData directly; populateViews only picks this
                // type when trailData is non-null.
                adLayout.setVisibility(View.GONE);
                challengeLayout.setVisibility(View.GONE);
                trailLayout.setVisibility(View.VISIBLE);
                // Distances arrive in meters and are shown in kilometers with two decimals. For
                // example, 1500 m × .001 = 1.5, which is formatted as "1.50".
                NumberFormat decimalFormat = new DecimalFormat("0.00");
                int todayDistanceMeter = trailData.getSki_distance_meter_with_day();
                int totalDistanceMeter = trailData.getSki_distance_meter();
                todayDistanceText.setText(String.valueOf(decimalFormat.format(todayDistanceMeter * .001)));
                skiDistanceText.setText(String.valueOf(decimalFormat.format(totalDistanceMeter * .001)));
                // When today's distance equals the total, say 1500 and 1500 m, the separate today
                // row is hidden. Otherwise both today views are made visible. In the equal case,
                // todaySkiLayout keeps whatever visibility the layout gives it.
                if (totalDistanceMeter == todayDistanceMeter) {
                    todayDistanceLayout.setVisibility(View.GONE);
                } else {
                    todaySkiLayout.setVisibility(View.VISIBLE);
                    todayDistanceLayout.setVisibility(View.VISIBLE);
                }
                // beat_other is inserted as a bold, enlarged, colored percentage between two white
                // text runs; a value of 80 becomes "80%". Html.fromHtml turns the markup into
                // styled text.
                String text = "<font color='#ffffff'>今天您已击败</font><font color='#fff18c'><b><big>" + String.valueOf(trailData.getBeat_other()) + "%</big></b></font><font color='#ffffff'>的雪友</font>";
                defeatCountText.setText(Html.fromHtml(text));
                // All three controls on this page only forward the click to the host listener.
                shareTrailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
                ranchRankText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
                closeHintButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
            } else if (showType == 2) {
                // Online challenge page: it shows the user, this trail's distance and upload time,
                // the weekly and monthly ranks, the club rank and the game's time window.
                adLayout.setVisibility(View.GONE);
                challengeLayout.setVisibility(View.VISIBLE);
                trailLayout.setVisibility(View.GONE);
                // The avatar and its border are set only when the getX100 URL exists. Gender 1
                // gets one border color, and any other value gets the other.
                if (trailData.getUser_avatar_versions_url() != null && trailData.getUser_avatar_versions_url().getX100() != null) {
                    ImageUtils.showNetworkImg(activity, userHead, trailData.getUser_avatar_versions_url().getX100(), R.drawable.default_portrait);
                    if (trailData.getUser_gender() == 1) {
                        userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    } else {
                        userHead.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    }
                }
                if (trailData.getUser_name() != null)
                    userNickname.setText(trailData.getUser_name());
                NumberFormat decimalFormat = new DecimalFormat("0.00");
                skiDistance.setText("本次滑行" + decimalFormat.format(trailData.getSki_distance_meter() * .001) + "千米");
                // upload_at is in seconds and is scaled to milliseconds; 1000 s becomes 1000000
                // ms. The long literal makes the multiplication run in long arithmetic.
                uploadTime.setText("上传时间: " + DateUtil.formatDateLong(trailData.getUpload_at() * 1000L, DateUtil.FORMAT_LONG));
                weekRank.setText("第" + trailData.getWeek_rank() + "名");
                monthRank.setText("第" + trailData.getMonth_rank() + "名");
                // The club is shown only with a non-null name and a rank above zero, and the logo
                // loads only when present. Otherwise the club avatar is hidden, a not-joined label
                // in hint color replaces the rank, and the name gets 60 px of left padding.
                if (trailData.getClub_name() != null && trailData.getClub_rank() > 0) {
                    if (trailData.getClub_logo() != null)
                        ImageUtils.showNetworkImg(activity, clubHead, trailData.getClub_logo().getX200(), R.drawable.default_portrait);
                    clubRank.setText("第" + trailData.getClub_rank() + "名");
                    clubName.setText(trailData.getClub_name());
                } else {
                    clubHead.setVisibility(View.GONE);
                    clubRank.setText("未加入");
                    clubRank.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                    clubName.setText("我的俱乐部");
                    clubName.setPadding(60, 0, 0, 0);
                }
                // Start and end times also arrive in seconds; both are formatted with the short
                // pattern and joined by a dash.
                matchTime.setText("比赛时间" + DateUtil.formatDateLong(trailData.getOnline_game_start_at() * 1000L, DateUtil.FORMAT_SHORT) + " - " + DateUtil.formatDateLong(trailData.getOnline_game_end_at() * 1000L, DateUtil.FORMAT_SHORT));
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
                rankButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });
                closeImage2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onclick(v);
                    }
                });

            }
            // Every call appends its view whatever showType is, so the order of bind calls fixes
            // the page order. A showType other than 0, 1 or 2 still adds a page whose sections
            // keep their layout defaults.
            itemViews.add(itemView);
        }
    }

}
