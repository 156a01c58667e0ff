/*
 * Shows a product banner as a fragment holding a ViewPager with one dot indicator per product, and
 * opens a different screen when a banner is tapped. onCreateView must run before setData or
 * setWheel, because both use the views and the handler it creates. Auto-scrolling is a loop:
 * autoScrollTask sends a message to the handler, and the handler advances the page and posts the
 * task again. Page callbacks keep currentIndex, isDragging and lastScrollTime current, and the
 * loop reads those values to decide whether to advance. Each banner page sends a view event to
 * both analytics libraries when it is built, and a click event when it is tapped.
 */
package com.calvono.huabei.views.customview.bannerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.StringUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告栏
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    /**
     * Assigned only by setData(Activity, List); the image loader, analytics calls and click routes
     * use this field, not getActivity().
     */
    private Activity activity;

    private FrameLayout contentLayout;
    private BaseViewPager viewPager;
    private LinearLayout indicatorLayout;// 指示器

    /**
     * One dot per product, indexed the same way as the pager pages.
     */
    private ImageView[] indicators;
    private ViewPagerAdapter adapter;

    /**
     * 滚动的时间间隔
     */
    private int switchInterval = 5000;

    /**
     * Page last reported by onPageSelected; the handler adds one to it to find the next page.
     */
    private int currentIndex = 0;

    /**
     * 触屏标志
     */
    private boolean isDragging = false;

    /**
     * 是否可循环
     */
    private boolean cycle = false;

    /**
     * 是否自动滚动
     */
    private boolean wheel = false;

    /**
     * Set on each auto-advance and each time the pager becomes idle, so a manual swipe postpones
     * the next automatic advance.
     */
    private long lastScrollTime = 0;

    private CycleViewPagerHandler handler;
    /**
     * Handler message codes: 100 advances the page and reschedules, and 101 only reschedules.
     */
    private int nextMessageWhat = 100;
    private int keepAliveMessageWhat = 101;

    private List<MainStoreModel.DataBean.ProductBean> productList = new ArrayList<>();

    /**
     * Ends the loop quietly, without reposting, once the activity is gone or finishing, or when
     * wheel is false; calling setWheel(true) starts it again.
     */
    final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (wheel) {
                    long now = System.currentTimeMillis();
                    // With the 5000 ms interval, a tick advances only if more than 4500 ms have
                    // passed since the last scroll; a swipe 2 s earlier produces a keep-alive
                    // message instead.
                    if (now - lastScrollTime > (switchInterval - 500)) {
                        handler.sendEmptyMessage(nextMessageWhat);
                    } else {
                        handler.sendEmptyMessage(keepAliveMessageWhat);
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and returned for the fragment to attach.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);

        viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
        contentLayout = (FrameLayout) view.findViewById(R.id.layout_viewager_content);

        // Runs on the main thread, so the pager can be changed directly from handleMessage.
        handler = new CycleViewPagerHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == nextMessageWhat && productList.size() != 0) {
                    // While the user is dragging, the page is left alone but the loop is still
                    // rescheduled.
                    if (!isDragging) {
                        int max = productList.size() + 1;
                        // Wraps to the first page, for example with 3 products and currentIndex 2
                        // the target is (2+1)%3 = 0.
                        int position = (currentIndex + 1) % productList.size();
                        viewPager.setCurrentItem(position, true);

                        if (position == max) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                    lastScrollTime = System.currentTimeMillis();
                    // Removing the pending task before posting leaves at most one queued task,
                    // even if setWheel(true) was called more than once.
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, switchInterval);
                } else if (msg.what == keepAliveMessageWhat && productList.size() != 0) {
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, switchInterval);
                }
            }
        };
        return view;
    }

    public void setData(Activity activity, List<MainStoreModel.DataBean.ProductBean> products) {
        this.activity = activity;
        setData(products, 0);
    }

    public void setData(List<MainStoreModel.DataBean.ProductBean> products, int initPosition) {
        productList = products;
        // A null or empty list hides the whole banner and skips building the adapter; productList
        // may now be null, which getCount allows for.
        if (products == null || (products != null && products.size() == 0)) {
            contentLayout.setVisibility(View.GONE);
            return;
        }
        // The dots are rebuilt from scratch on each call, so calling it again with a different
        // list does not leave stale dots behind.
        indicators = new ImageView[productList.size()];

        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
            indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every dot, including the last one, gets an 8dp right margin.
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp8);
            indicatorLayout.addView(view, params);
        }

        adapter = new ViewPagerAdapter();
        // Must follow the array fill above, because updateIndicator dereferences every element.
        updateIndicator(0);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);

        // An out-of-range start, for example 5 with 3 products or -1, falls back to page 0.
        if (initPosition < 0 || initPosition >= products.size()) {
            initPosition = 0;
        }
        viewPager.setCurrentItem(initPosition);
    }

    public void setIndicatorCenter() {
        // Replaces the dots' layout params with RelativeLayout params, so the indicator's parent
        // is expected to be a RelativeLayout.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);

    }

    /**
     * 设置是否循环，无effect
     *
     * @param cycle
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    /**
     * 设置是否自动滚动，同时设置为可循环
     *
     * @param wheel
     */
    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        // Also forces cycle to true; passing false only stops future ticks and does not remove a
        // task already posted.
        cycle = true;
        if (wheel) {
            handler.postDelayed(autoScrollTask, switchInterval);
        }
    }

    public boolean isWheel() {
        return wheel;
    }

    public void releaseHeight() {
        // Needs the fragment's view to exist, and rebuilds the pages at the new height.
        getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refreshData();
    }

    public void setTime(int time) {
        switchInterval = time;
    }

    public void refreshData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void hide() {
        contentLayout.setVisibility(View.GONE);
    }

    public BaseViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is ViewPager's dragging state and 0 its idle state; the settling state (2) only clears
        // the dragging flag.
        if (state == 1) {
            isDragging = true;
        } else {
            if (state == 0) {
                lastScrollTime = System.currentTimeMillis();
                // When scrolling comes to rest, the page is snapped without animation to the one
                // last reported as selected.
                viewPager.setCurrentItem(currentIndex, false);
            }
            isDragging = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (productList != null && productList.size() > 0) {
            int max = productList.size() - 1;

            // The pager position is used directly as the product index and the dot index, because
            // pages map one to one with products.
            currentIndex = position;
            updateIndicator(position);
        }
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    public int getCurrentPostion() {
        return currentIndex;
    }

    private void updateIndicator(int position) {
        // 更新指示器
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.dark_dot);
        }
        // Guards against a position beyond the dot count, in which case every dot stays dark.
        if (indicators.length > position) {
            indicators[position].setBackgroundResource(R.drawable.light_dot);
        }
    }

    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        @Override
        public int getCount() {
            // After an empty setData, productList can be null; this returns zero pages in that
            // case.
            return productList == null ? 0 : productList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged (refreshData) destroy and rebuild every page, which sends
            // the view analytics again.
            return POSITION_NONE;
        }

        public View createItemView(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));

            final MainStoreModel.DataBean.ProductBean product = productList.get(position);

            // Only pages that have a 700-size picture URL send the view event and load a network
            // image; others show the default card.
            if (product.getPic() != null && StringUtils.isNotEmpty(product.getPic().getX700())) {
                //友盟和talkingData统计：商店banner
                Map<String, Object> value = new HashMap<>();
                value.put("广告标题", product.getTitle());
                value.put("广告ID", product.getId());
                value.put("广告链接", product.getUrl());
                UMADplus.track(activity, "商店banner_" + product.getTitle() + "_浏览", value);
                // The second event name has spaces stripped from the title, while the first keeps
                // them.
                TCAgent.onEvent(activity, "商店banner_" + product.getTitle().replaceAll(" ", "") + "_浏览", "", value);

                ImageUtils.showNetworkImg(activity, image, product.getPic().getX700(), R.drawable.default_card);
            } else {
                image.setImageResource(R.drawable.default_card);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unrecognised types do nothing on tap but are still recorded as clicks; a
                    // null type goes to the YouZan route and is not recorded.
                    if (product.getType() != null) {
                        switch (product.getType()) {
                            case "product":
                                ToggleActivityUtils.toYouZanActivity(activity, product.getUrl(), 3);
                                break;
                            case "insurance":
                                ToggleActivityUtils.toInsuranceDetailActivity(activity, product.getUrl());
                                break;
                            case "insurance_list":
                                ToggleActivityUtils.toInsuranceListActivity(activity);
                                break;
                            case "OnlineGame":
                                ToggleActivityUtils.toChallengeWebviewActivity(activity);
                                break;
                            default:
                                break;
                        }

                        //友盟和talkingData统计：商店banner
                        Map<String, Object> value = new HashMap<>();
                        value.put("广告标题", product.getTitle());
                        value.put("广告ID", product.getId());
                        value.put("广告链接", product.getUrl());
                        UMADplus.track(activity, "商店banner_" + product.getTitle() + "_点击", value);
                        TCAgent.onEvent(activity, "商店banner_" + product.getTitle().replaceAll(" ", "") + "_点击", "", value);
                    } else {
                        ToggleActivityUtils.toYouZanActivity(activity, product.getUrl(), 3);
                    }
                }
            });

            container.addView(image);
            return image;
        }
    }

    /**
     * 点击事件监听
     */
    public interface ImageCycleViewListener {
        /**
         * Receives the tapped product, its page position and the tapped view.
         */
        void onImageClick(MainStoreModel.DataBean.ProductBean info, int position, View view);
    }

    /**
     * 禁止父类viewpage 滑动
     */
    public void disableParentViewPagerTouchEvent(BaseViewPager pager) {
        // A null pager is ignored; otherwise swiping is turned off on that pager.
        if (pager != null)
            pager.setScrollable(false);

    }

}
