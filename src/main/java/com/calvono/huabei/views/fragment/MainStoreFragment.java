/*
 * Store page fragment that inflates its layout, binds views through ButterKnife and asks
 * Presenter_MainStore to load store data, which comes back through the Inter_MainStore callbacks.
 * showDatas keeps the returned DataBean and switches each section (banner, three offer lists,
 * recommended goods, insurance) between visible and gone depending on whether its list is
 * non-empty, while noData shows the empty-state panel. Clicks pass a URL to ToggleActivityUtils or
 * open the insurance list, and the offer links read the last stored DataBean, so they do nothing
 * until data has arrived. The child CycleViewPager is looked up on each view creation and removed
 * when the view is destroyed.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.presenters.Presenter_MainStore;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainStore;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.GoodsItemAdapter;
import com.calvono.huabei.views.adapter.InsuranceItemAdapter;
import com.calvono.huabei.views.adapter.SpecialGoodsItemAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.calvono.huabei.views.customview.bannerview.CycleViewPager;

/**
 * Description:商城fragment
 */

public class MainStoreFragment extends BaseFragment implements View.OnClickListener, Inter_MainStore {
    @InjectView(R.id.framelayout)
    RelativeLayout framelayout;
    @InjectView(R.id.youzan_shop_button)
    ImageButton youzanShopButton;
    @InjectView(R.id.insurance_button)
    ImageButton insuranceButton;
    @InjectView(R.id.old_equip_button)
    ImageButton oldEquipButton;
    @InjectView(R.id.goods_grid)
    NoScrollGridView goodsGrid;
    @InjectView(R.id.more_goods_layout)
    RelativeLayout moreGoodsLayout;
    @InjectView(R.id.insurance_list)
    NoScrollListView insuranceList;
    @InjectView(R.id.more_insurance_layout)
    RelativeLayout moreInsuranceLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.banner_default_image)
    ImageView bannerDefaultImage;
    @InjectView(R.id.miaosha_list)
    NoScrollListView miaoshaList;
    @InjectView(R.id.more_miaosha_layout)
    RelativeLayout moreMiaoshaLayout;
    @InjectView(R.id.miaosha_layout)
    LinearLayout miaoshaLayout;
    @InjectView(R.id.qianggou_list)
    NoScrollListView qianggouList;
    @InjectView(R.id.more_qianggou_layout)
    RelativeLayout moreQianggouLayout;
    @InjectView(R.id.qianggou_layout)
    LinearLayout qianggouLayout;
    @InjectView(R.id.tuangou_list)
    NoScrollListView tuangouList;
    @InjectView(R.id.more_tuangou_layout)
    RelativeLayout moreTuangouLayout;
    @InjectView(R.id.tuangou_layout)
    LinearLayout tuangouLayout;
    @InjectView(R.id.recommend_layout)
    LinearLayout recommendLayout;
    @InjectView(R.id.insurance_layout)
    LinearLayout insuranceLayout;

    /**
     * Set in onAttach and used as the Context for adapters, the presenter, toasts and navigation;
     * nothing here ever clears it.
     */
    private Activity activity;
    private CycleViewPager cycleViewPager;
    private GoodsItemAdapter goodsAdapter;
    private InsuranceItemAdapter insuranceAdapter;
    /**
     * Fixed URL used by the shop button and the more-goods row, unlike the offer rows, which take
     * their URL from storeData.
     */
    final String shopUrl = "https://shop.example/store";

    private Presenter_MainStore presenter;
    /**
     * Latest data handed to showDatas; it stays null until the first non-null result, and the
     * offer click handlers check it before use.
     */
    private MainStoreModel.DataBean storeData;

    /**
     * No arguments are set on the fragment, so it carries no saved state of its own.
     */
    public static MainStoreFragment newInstance() {
        MainStoreFragment fragment = new MainStoreFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because initViews and the presenter callbacks need a Context.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_main_store, container, false);
        // Injection must run before initViews and setListeners, since both dereference the bound
        // fields.
        ButterKnife.inject(this, view);
        initViews();
        // setListeners also starts the first data load, so it must come after initViews has
        // created the presenter.
        setListeners();
        return view;
    }

    private void initViews() {
        // The banner is a nested fragment declared in the layout, so it is found through the child
        // fragment manager; onDestroyView checks it for null before removing it.
        cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        //设置不得焦点问题
        goodsGrid.setFocusable(false);
        insuranceList.setFocusable(false);
        miaoshaList.setFocusable(false);
        qianggouList.setFocusable(false);
        tuangouList.setFocusable(false);

        // The presenter outlives view recreation because the fragment instance does; only the
        // first onCreateView creates it, with the activity held at that time.
        if (presenter == null) {
            presenter = new Presenter_MainStore(activity, this);
        }
        // The grid and insurance adapters are recreated with each view and filled later by
        // showDatas, whereas the three offer lists get a fresh adapter inside showDatas.
        goodsAdapter = new GoodsItemAdapter(activity);
        goodsGrid.setAdapter(goodsAdapter);
        insuranceAdapter = new InsuranceItemAdapter(activity);
        insuranceList.setAdapter(insuranceAdapter);
    }

    private void setListeners() {
        youzanShopButton.setOnClickListener(this);
        insuranceButton.setOnClickListener(this);
        oldEquipButton.setOnClickListener(this);
        moreGoodsLayout.setOnClickListener(this);
        moreInsuranceLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        moreMiaoshaLayout.setOnClickListener(this);
        moreQianggouLayout.setOnClickListener(this);
        moreTuangouLayout.setOnClickListener(this);
        // Every call to onCreateView triggers a fresh load once all listeners are attached.
        presenter.getMainStore();
    }

    @Override
    public void onClick(View v) {
        // Dispatch on the clicked view's id: the shop button and the more-goods row use shopUrl
        // with 1, while the old-equipment button and the three offer rows use the stored
        // Xianshitehui URL with 2.
        switch (v.getId()) {
            case R.id.youzan_shop_button:
                ToggleActivityUtils.toYouZanActivity(activity, shopUrl, 1);
                break;
            case R.id.insurance_button:
                ToggleActivityUtils.toInsuranceListActivity(activity);
                break;
            case R.id.old_equip_button:
                // With no data loaded there is no URL, so the click is ignored.
                if (storeData != null) ToggleActivityUtils.toYouZanActivity(activity, storeData.getXianshitehui_url(), 2);
                break;
            case R.id.more_miaosha_layout:
                if (storeData != null) ToggleActivityUtils.toYouZanActivity(activity, storeData.getXianshitehui_url(), 2);
                break;
            case R.id.more_qianggou_layout:
                if (storeData != null) ToggleActivityUtils.toYouZanActivity(activity, storeData.getXianshitehui_url(), 2);
                break;
            case R.id.more_tuangou_layout:
                if (storeData != null) ToggleActivityUtils.toYouZanActivity(activity, storeData.getXianshitehui_url(), 2);
                break;
            case R.id.more_goods_layout:
                ToggleActivityUtils.toYouZanActivity(activity, shopUrl, 1);
                break;
            case R.id.more_insurance_layout:
                ToggleActivityUtils.toInsuranceListActivity(activity);
                break;

            case R.id.refresh_button:
                // A retry happens only with a network; otherwise a toast appears and the current
                // screen stays as it is.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getMainStore();
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
                break;
        }
    }

    @Override
    public void showDatas(MainStoreModel.DataBean data) {
        // The inherited mIsViewDestroyed flag stops a late callback from touching fields that
        // reset has cleared, and a null result leaves the screen unchanged.
        if (data == null || mIsViewDestroyed) {
            return;
        }
        this.storeData = data;
        // Any earlier no-data panel is hidden as soon as data arrives, even if every section below
        // turns out empty.
        noLayout.setVisibility(View.GONE);

        // A non-empty banner list shows the carousel container and hides the fallback image; an
        // empty or null list does the reverse.
        if (data.getBanners() != null && data.getBanners().size() > 0) {
            framelayout.setVisibility(View.VISIBLE);
            bannerDefaultImage.setVisibility(View.GONE);
            cycleViewPager.setCycle(true); //设置轮播
            cycleViewPager.setData(activity, data.getBanners());
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(4000);
        } else {
            framelayout.setVisibility(View.GONE);
            bannerDefaultImage.setVisibility(View.VISIBLE);
        }

        //设置秒杀
        if (data.getMiaosha() != null && data.getMiaosha().size() > 0) {
            miaoshaLayout.setVisibility(View.VISIBLE);
            // Each call builds a new adapter for this list, so a refresh replaces the previous
            // adapter rather than adding to it.
            SpecialGoodsItemAdapter adapter = new SpecialGoodsItemAdapter(activity);
            miaoshaList.setAdapter(adapter);
            adapter.fillData(data.getMiaosha());
            // The more row appears only when is_show_miaosha is true, and only inside a section
            // that has items; the same pattern repeats for zhekou and tuangou.
            if (data.is_show_miaosha()) {
                moreMiaoshaLayout.setVisibility(View.VISIBLE);
            } else {
                moreMiaoshaLayout.setVisibility(View.GONE);
            }
        } else {
            miaoshaLayout.setVisibility(View.GONE);
        }

        //设置抢购
        if (data.getZhekou() != null && data.getZhekou().size() > 0) {
            qianggouLayout.setVisibility(View.VISIBLE);
            SpecialGoodsItemAdapter adapter = new SpecialGoodsItemAdapter(activity);
            qianggouList.setAdapter(adapter);
            adapter.fillData(data.getZhekou());
            if (data.is_show_zhekou()) {
                moreQianggouLayout.setVisibility(View.VISIBLE);
            } else {
                moreQianggouLayout.setVisibility(View.GONE);
            }
        } else {
            qianggouLayout.setVisibility(View.GONE);
        }

        //设置团购
        if (data.getTuangou() != null && data.getTuangou().size() > 0) {
            tuangouLayout.setVisibility(View.VISIBLE);
            SpecialGoodsItemAdapter adapter = new SpecialGoodsItemAdapter(activity);
            tuangouList.setAdapter(adapter);
            adapter.fillData(data.getTuangou());
            if (data.is_show_tuangou()) {
                moreTuangouLayout.setVisibility(View.VISIBLE);
            } else {
                moreTuangouLayout.setVisibility(View.GONE);
            }
        } else {
            tuangouLayout.setVisibility(View.GONE);
        }

        //设置推荐商品
        if (data.getProduct_recommends() != null && data.getProduct_recommends().size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // Recommended goods reuse the adapter created in initViews, so what a refresh shows
            // depends on how fillData treats earlier items.
            goodsAdapter.fillData(data.getProduct_recommends());
            if (data.is_product_recommends()) {
                moreGoodsLayout.setVisibility(View.VISIBLE);
            } else {
                moreGoodsLayout.setVisibility(View.GONE);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        //设置保险
        if (data.getHb_insurance_products() != null && data.getHb_insurance_products().size() > 0) {
            insuranceLayout.setVisibility(View.VISIBLE);
            // The insurance section has no more-row toggle, so moreInsuranceLayout keeps whatever
            // visibility the layout gives it.
            insuranceAdapter.fillData(data.getHb_insurance_products());
        } else {
            insuranceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) {
            return;
        }
        // The no-data state shows the hint panel with an image and text but hides the refresh
        // button, so there is no retry from this panel.
        noLayout.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
        hintText.setText(R.string.no_data);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls made after ButterKnife.reset has cleared the field;
        // hideProgressBar guards the same way.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        // Uses the stored activity rather than getActivity, so it still has a Context after
        // detach, since that field is never cleared.
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onDestroyView() {
        // The nested banner fragment is removed explicitly; commitAllowingStateLoss avoids the
        // exception a plain commit throws once state has been saved.
        if (cycleViewPager != null) {
            getChildFragmentManager().beginTransaction().remove(cycleViewPager).commitAllowingStateLoss();
        }
        super.onDestroyView();
        // From here on, the bound fields stay null until the next onCreateView injects them again.
        ButterKnife.reset(this);
    }
}
