/*
 * Drives a home feed list: one row per section in the supplied list, followed by one footer row.
 * getItemViewType turns each section's type string into a code from 0 to 9, onCreateViewHolder
 * turns that code into a layout and one of four holder classes, and onBindViewHolder picks a bind
 * method by holder class. Product and challenge rows show one image taken from the section's first
 * home page. Common rows host a nested RecyclerView whose orientation, divider and child adapter
 * depend on the section type. Clicks open detail screens, post tab-switch or dismiss events on
 * HermesEventBus, and product rows also record analytics events.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AdModel;
import com.calvono.huabei.model.DeleteAdvertisementModel;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.SelectedTabEveBus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.RecycleViewDivider;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class HomePageAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, stored as passed in; the row count is its size plus one, and a null list gives
     * no rows at all.
     */
    private final List<HomePageModel.DataBean.SectionsBean> sections;
    /**
     * Passed to every bind for inflating, image loading, the login lookup, navigation and
     * analytics calls.
     */
    private final Activity activity;
    private final LayoutInflater inflater;

    public HomePageAdapter(Activity activity, List<HomePageModel.DataBean.SectionsBean> sections) {
        this.activity = activity;
        this.sections = sections;
        // Built once so every onCreateViewHolder call reuses the same inflater.
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Positions 0 to size-1 map to a section type code, and the position equal to size maps to 9.
     * Example: with three sections, positions 0 to 2 take their section's code and position 3
     * takes 9. Any type string not listed falls to 8, which builds a product-style row. Each
     * section's type must be non-null, because a switch on a null string throws.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Comparing against size, not size-1, matches getItemCount adding exactly one extra row.
        if (position != sections.size()) {
            switch (sections.get(position).getSection_type()) {
                case "AppAdvertisement":
                    type = 0;
                    break;
                case "Topic":
                    type = 1;
                    break;
                case "Activity":
                    type = 2;
                    break;
                case "PhotoWall":
                    type = 3;
                    break;
                case "Event":
                    type = 4;
                    break;
                case "HuabeiTv":
                    type = 5;
                    break;
                case "Series":
                    type = 6;
                    break;
                case "OnlineGame":
                    type = 7;
                    break;
                default:
                    type = 8;
                    break;
            }
        } else {
            // the extra last item is the footer
            type = 9;
        }
        return type;
    }

    /**
     * 0 and 8 give a ProductViewHolder on the product layout, and 7 gives a ChallengeViewHolder on
     * that same layout. 1 and 3 give a CommonViewHolder on home_page_item, while 2, 4, 5 and 6
     * give one on home_page_item2. 9 gives the footer ViewHolder. A code outside 0 to 9 matches no
     * case and the method returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // attachToRoot is false so the RecyclerView adds the view itself, while the parent
                // still supplies the layout params.
                View productView = inflater.inflate(R.layout.product_recommend_item, parent, false);
                viewHolder = new ProductViewHolder(productView);
                break;
            case 1:
                View topicView = inflater.inflate(R.layout.home_page_item, parent, false);
                viewHolder = new CommonViewHolder(topicView);
                break;
            case 2:
                View activityView = inflater.inflate(R.layout.home_page_item2, parent, false);
                viewHolder = new CommonViewHolder(activityView);
                break;
            case 3:
                View photoView = inflater.inflate(R.layout.home_page_item, parent, false);
                viewHolder = new CommonViewHolder(photoView);
                break;
            case 4:
                View raceView = inflater.inflate(R.layout.home_page_item2, parent, false);
                viewHolder = new CommonViewHolder(raceView);
                break;
            case 5:
                View tvView = inflater.inflate(R.layout.home_page_item2, parent, false);
                viewHolder = new CommonViewHolder(tvView);
                break;
            case 6:
                View lectureView = inflater.inflate(R.layout.home_page_item2, parent, false);
                viewHolder = new CommonViewHolder(lectureView);
                break;
            case 7:
                // Challenge rows reuse the product layout; their bind shows the join text and
                // hides the dismiss button.
                View challengeView = inflater.inflate(R.layout.product_recommend_item, parent, false);
                viewHolder = new ChallengeViewHolder(challengeView);
                break;
            case 8:
                View defaultView = inflater.inflate(R.layout.product_recommend_item, parent, false);
                viewHolder = new ProductViewHolder(defaultView);
                break;
            case 9:
                View footerView = inflater.inflate(R.layout.home_page_footer_layout, parent, false);
                viewHolder = new ViewHolder(footerView);
                break;
        }

        return viewHolder;
    }

    /**
     * Dispatch is by holder class, not by view type. The footer ViewHolder matches no branch, so
     * the footer position never reaches sections.get. Product rows get only the first home page of
     * their section and challenge rows get the whole list, so both need at least one home page.
     * size is the section count, not getItemCount, so each bind's last-row check means the last
     * section.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(activity, sections.get(position).getHome_pages().get(0), position, sections.size());
        } else if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).bind(activity, sections.get(position), position, sections.size());
        } else if (holder instanceof ChallengeViewHolder) {
            ((ChallengeViewHolder) holder).bind(activity, sections.get(position).getHome_pages(), position, sections.size());
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row; a null list gives zero rows, with no footer either.
        return sections == null ? 0 : sections.size() + 1;
    }

    /**
     * Row for a single advertisement entry. It shows the entry's image, logs a view event on every
     * bind, sends a tap to a screen chosen by the advertisement type, and lets the user dismiss
     * the entry.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed destination for the ProductList advertisement type, opened with mode 1.
         */
        public static final String PRODUCT_LIST_URL = "https://kdt.im/svrF5r";

        @InjectView(R.id.product_content)
        ImageView productContent;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.delete_advertisement)
        ImageView deleteAdvertisement;
        @InjectView(R.id.join_challenge)
        TextView joinChallenge;
        /**
         * Logged-in user's uuid, read at bind time and written into the dismiss record. It is only
         * assigned when a user is found, so it keeps an earlier value otherwise and stays null if
         * no user was ever found.
         */
        private String uuid;

        ProductViewHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields through the matching injector; this must happen before
            // bind uses them.
            ButterKnife.inject(this, itemView);
        }

        public void bind(final Activity activity, final HomePageModel.DataBean.HomePagesBean homePage, final int position, int size) {

            // Every section row except the last gets a bottom margin of 20, and the last gets 0.
            // Both branches set the margin, so a recycled holder never keeps the other value.
            // Example: with size 3, positions 0 and 1 get 20 and position 2 gets 0.
            if (position != size - 1)
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 20);
            else
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 0);
            PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
            if (user != null) {
                uuid = user.getUuid();
            }
            // The entry's own picture comes first, then the target's cover, both at the x400 size.
            // If neither exists, no load request is made here.
            if (homePage.getPic() != null)
                ImageUtils.showNetworkImg(activity, productContent, homePage.getPic().getX400(), R.drawable.default_logo);
            else if (homePage.getHome_page_able().getCover() != null)
                ImageUtils.showNetworkImg(activity, productContent, homePage.getHome_page_able().getCover().getX400(), R.drawable.default_logo);
            // The same three fields go into this view event and into the click event below. Each
            // event name contains the target title.
            Map<String, Object> param = new HashMap<>();
            param.put("广告标题", homePage.getHome_page_able().getTitle());
            param.put("广告ID", homePage.getHome_page_able().getId());
            param.put("广告链接", homePage.getHome_page_able().getUrl());
            UMADplus.track(activity, "窄条广告_" + homePage.getHome_page_able().getTitle() + "_浏览", param);
            // The second SDK's event name has spaces removed. replaceAll matches only the literal
            // space here, so tabs and other whitespace stay.
            TCAgent.onEvent(activity, "窄条广告_" + homePage.getHome_page_able().getTitle().replaceAll(" ", "") + "_浏览", "", param);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picks a screen by advertisement type. Each known type passes the id, uuid or
                    // URL its screen needs. Product opens the shop page at tmp_url with mode 3,
                    // and ProductList opens the fixed list URL with mode 1.
                    switch (homePage.getHome_page_able().getAdvertsement_type()) {
                        case "HuabeiTv":
                            ToggleActivityUtils.toVideoDetailActivity(activity, homePage.getHome_page_able().getId());
                            break;
                        case "SkiRanch":
                            ToggleActivityUtils.toSnowResortDetailActivity(activity, homePage.getHome_page_able().getUuid());
                            break;
                        case "Event":
                            ToggleActivityUtils.toRaceDetailActivity(activity, homePage.getHome_page_able().getId(), homePage.getHome_page_able().getUuid());
                            break;
                        case "Product":
                            ToggleActivityUtils.toYouZanActivity(activity, homePage.getHome_page_able().getTmp_url(), 3);
                            break;
                        case "ProductList":
                            ToggleActivityUtils.toYouZanActivity(activity, PRODUCT_LIST_URL, 1);
                            break;
                        case "Insurance":
                            ToggleActivityUtils.toInsuranceDetailActivity(activity, homePage.getHome_page_able().getDetail_url());
                            break;
                        case "InsuranceList":
                            ToggleActivityUtils.toInsuranceListActivity(activity);
                            break;
                        default:
                            // Any other type opens a banner web page only when tmp_url is non-null
                            // and non-empty; otherwise the tap navigates nowhere, though the click
                            // event below is still logged.
                            if (homePage.getHome_page_able().getTmp_url() != null && !homePage.getHome_page_able().getTmp_url().equals("")) {
                                AdModel adModel = new AdModel();
                                adModel.setTitle(homePage.getHome_page_able().getTitle());
                                adModel.setUrl(homePage.getHome_page_able().getTmp_url());
                                // The banner's cover takes the x300 image, using the same
                                // picture-then-cover order as the displayed image.
                                AdModel.CoverBean cover = new AdModel.CoverBean();
                                if (homePage.getPic() != null)
                                    cover.setX300(homePage.getPic().getX300());
                                else if (homePage.getHome_page_able().getCover() != null)
                                    cover.setX300(homePage.getHome_page_able().getCover().getX300());
                                adModel.setCover(cover);
                                ToggleActivityUtils.toBannerWebActivity(activity, adModel, 1);
                            }
                            break;
                    }
                    // The click event is logged after the switch for every type, including the
                    // default case that opened nothing.
                    Map<String, Object> param = new HashMap<>();
                    param.put("广告标题", homePage.getHome_page_able().getTitle());
                    param.put("广告ID", homePage.getHome_page_able().getId());
                    param.put("广告链接", homePage.getHome_page_able().getUrl());
                    UMADplus.track(activity, "窄条广告_" + homePage.getHome_page_able().getTitle() + "_点击", param);
                    TCAgent.onEvent(activity, "窄条广告_" + homePage.getHome_page_able().getTitle().replaceAll(" ", "") + "_点击", "", param);
                }
            });
            deleteAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal appends one record to a single preference string: uuid, then the
                    // formatted date, then the home page id, then a comma. Records build up across
                    // dismissals. Example: uuid abc, date D and id 42 append "abcD42,". If uuid is
                    // null, string concatenation writes the text null.
                    String date = DateUtil.formatDateLong(System.currentTimeMillis(), DateUtil.FORMAT_SPRIT);
                    int id = homePage.getId();
                    String delAd = PreferencesUtils.getString(activity, "delete_advertisement");
                    if (delAd != null) {
                        delAd += uuid + date + id + ",";
                    } else {
                        delAd = uuid + date + id + ",";
                    }
                    PreferencesUtils.putString(activity, "delete_advertisement", delAd);
                    // The adapter removes nothing itself. The event carries the row position
                    // captured at bind time, for a subscriber to act on.
                    HermesEventBus.getDefault().post(new DeleteAdvertisementModel(position));
                }
            });
        }
    }

    /**
     * Section row with a title, a more-contents link and a nested RecyclerView. Each bind rebuilds
     * the nested list's layout manager, divider and adapter from the section's home pages.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.recycler_view)
        RecyclerView recyclerView;
        @InjectView(R.id.more_contents)
        TextView moreContents;
        /**
         * Decoration added by the previous bind, if any, kept so the next bind can remove it.
         */
        private RecyclerView.ItemDecoration divider;

        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final Activity activity, final HomePageModel.DataBean.SectionsBean section, int position, int size) {

            if (position != size - 1)
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 20);
            else
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 0);
            title.setText(section.getTitle());
            // Removing the previous decoration first keeps a recycled holder from stacking several
            // dividers.
            if (divider != null)
                recyclerView.removeItemDecoration(divider);
            // Each type posts a SelectedTabEveBus with its own tab index (Event 3, PhotoWall 2,
            // HuabeiTv 5, Series 6) so a subscriber can switch tabs. Topic and Activity post
            // nothing, and the switch below hides the link for them.
            moreContents.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (section.getSection_type()) {
                        case "Event":
                            HermesEventBus.getDefault().post(new SelectedTabEveBus(3));
                            break;
                        case "PhotoWall":
                            HermesEventBus.getDefault().post(new SelectedTabEveBus(2));
                            break;
                        case "HuabeiTv":
                            HermesEventBus.getDefault().post(new SelectedTabEveBus(5));
                            break;
                        case "Series":
                            HermesEventBus.getDefault().post(new SelectedTabEveBus(6));
                            break;
                    }
                }
            });
            // Topic and PhotoWall scroll horizontally with no divider. Activity, Event, HuabeiTv
            // and Series scroll vertically with a divider of width 2 in color_ebebeb, and each
            // type gets its own child adapter. Every case sets the link's visibility, because
            // holders are recycled between sections.
            switch (section.getSection_type()) {
                case "Topic":
                    moreContents.setVisibility(View.GONE);
                    // A new manager is built on every bind because a LinearLayoutManager can
                    // belong to only one RecyclerView, and setting it replaces the old one.
                    LinearLayoutManager horizontalManager = new LinearLayoutManager(activity);
                    horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(horizontalManager);
                    HomePageTopicAdapter topicAdapter = new HomePageTopicAdapter(section.getHome_pages(), activity);
                    recyclerView.setAdapter(topicAdapter);
                    break;
                case "Activity":
                    moreContents.setVisibility(View.GONE);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    // The assignment inside the call records the new divider so the next bind can
                    // remove it.
                    recyclerView.addItemDecoration(divider = new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, activity.getResources().getColor(R.color.color_ebebeb)));
                    HomePageStoryAdapter storyAdapter = new HomePageStoryAdapter(section.getHome_pages(), activity);
                    recyclerView.setAdapter(storyAdapter);
                    break;
                case "PhotoWall":
                    moreContents.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(new HomePagePhotoAdapter(section.getHome_pages(), activity));
                    break;
                case "Event":
                    moreContents.setVisibility(View.VISIBLE);
                    LinearLayoutManager raceManager = new LinearLayoutManager(activity);
                    raceManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.addItemDecoration(divider = new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, activity.getResources().getColor(R.color.color_ebebeb)));
                    recyclerView.setLayoutManager(raceManager);
                    recyclerView.setAdapter(new HomePageRaceAdapter(section.getHome_pages(), activity));
                    break;
                case "HuabeiTv":
                    moreContents.setVisibility(View.VISIBLE);
                    LinearLayoutManager tvManager = new LinearLayoutManager(activity);
                    tvManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.addItemDecoration(divider = new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, activity.getResources().getColor(R.color.color_ebebeb)));
                    recyclerView.setLayoutManager(tvManager);
                    recyclerView.setAdapter(new HomePageTVAdapter(section.getHome_pages(), activity));
                    break;
                case "Series":
                    moreContents.setVisibility(View.VISIBLE);
                    LinearLayoutManager courseManager = new LinearLayoutManager(activity);
                    courseManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.addItemDecoration(divider = new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, 2, activity.getResources().getColor(R.color.color_ebebeb)));
                    recyclerView.setLayoutManager(courseManager);
                    recyclerView.setAdapter(new HomePageCourseAdapter(section.getHome_pages(), activity));
                    break;
            }
        }
    }


    /**
     * Row for OnlineGame sections. It shows a join button instead of the dismiss button, and both
     * the join button and the whole row open the challenge detail screen with the first home
     * page's URL.
     */
    static class ChallengeViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.product_content)
        ImageView productContent;
        @InjectView(R.id.root_layout)
        RelativeLayout rootLayout;
        @InjectView(R.id.delete_advertisement)
        ImageView deleteAdvertisement;
        @InjectView(R.id.join_challenge)
        TextView joinChallenge;
        /**
         * Set only when a login is found, as in the product row, and used in the dismiss record.
         */
        private String uuid;

        ChallengeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(final Activity activity, final List<HomePageModel.DataBean.HomePagesBean> homePages, final int position, int size) {

            if (position != size - 1)
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 20);
            else
                ViewUtils.setMargins(rootLayout, 0, 0, 0, 0);
            PersonalCenterInfo.DataBean.UserBean user = LoginManager.getUserLogined(activity);
            if (user != null) {
                uuid = user.getUuid();
            }
            // Both visibilities are set here because the layout is shared with product rows, and a
            // recycled view could otherwise keep the product row's state.
            joinChallenge.setVisibility(View.VISIBLE);
            deleteAdvertisement.setVisibility(View.GONE);
            joinChallenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toChallengeDetailActivity(activity, homePages.get(0).getHome_page_able().getUrl());
                }
            });
            deleteAdvertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date = DateUtil.formatDateLong(System.currentTimeMillis(), DateUtil.FORMAT_SPRIT);
                    // The record has the same uuid, date, id and comma format as product rows,
                    // using the first home page's id.
                    int id = homePages.get(0).getId();
                    String delAd = PreferencesUtils.getString(activity, "delete_advertisement");
                    if (delAd != null) {
                        delAd += uuid + date + id + ",";
                    } else {
                        delAd = uuid + date + id + ",";
                    }
                    PreferencesUtils.putString(activity, "delete_advertisement", delAd);
                    HermesEventBus.getDefault().post(new DeleteAdvertisementModel(position));
                }
            });
            // Same picture-then-cover order and x400 size as product rows, applied to the first
            // home page.
            if (homePages.get(0).getPic() != null)
                ImageUtils.showNetworkImg(activity, productContent, homePages.get(0).getPic().getX400(), R.drawable.default_logo);
            else if (homePages.get(0).getHome_page_able().getCover() != null)
                ImageUtils.showNetworkImg(activity, productContent, homePages.get(0).getHome_page_able().getCover().getX400(), R.drawable.default_logo);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toChallengeDetailActivity(activity, homePages.get(0).getHome_page_able().getUrl());
                }
            });
        }
    }


    /**
     * Footer holder; onBindViewHolder binds nothing here, so hintText keeps the text from its
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.hint_text)
        TextView hintText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

    }
}
