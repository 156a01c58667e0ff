/*
 * Shows one tab of dynamic search results; a type string such as USER or TOPIC picks the tab.
 * newInstance stores the type. setupViews sets up the pull layout with refresh off, creates the
 * presenter, and builds an adapter with a number that depends on the type. The host calls
 * searchResult with a keyword and mode, which starts at page 1 and asks the presenter. The
 * presenter answers through the Inter_DynamicSearch callbacks: showDataList fills the adapter,
 * passing true on page 1 and false on later pages, while noData or the offline branch shows the
 * empty layout. The load-more listener, the retry button and the callbacks all share currentPage.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.model.HotWordsModel;
import com.calvono.huabei.presenters.Presenter_DynamicSearch;
import com.calvono.huabei.presenters.mvpinterface.Inter_DynamicSearch;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.DySearchResultAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

public class DySearchResultFragment extends BaseFragment implements Inter_DynamicSearch {

    public static final String TAG_SEARCH_TYPE = "DySearchResultFragment.tag_search_type";

    @InjectView(R.id.result_list)
    ListView resultList;
    @InjectView(R.id.refresh)
    TwinklingRefreshLayout refresh;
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

    /**
     * Set once from the arguments. Each switch compares it against the same seven strings, and any
     * other value leaves adapter null and skips filling.
     */
    private String searchType;
    /**
     * Stored by searchResult and reused by every later page request and retry.
     */
    private String searchKeyword;
    private int recordType;
    /**
     * Page numbers start at 1. showDataList reads this field to decide whether to end a refresh or
     * a load-more, so it must match the page of the request in flight.
     */
    private int currentPage = 1;

    private Activity activity;
    private Presenter_DynamicSearch presenter;
    private DySearchResultAdapter adapter;

    public DySearchResultFragment() {
    }

    public static DySearchResultFragment newInstance(String searchType) {
        DySearchResultFragment fragment = new DySearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TAG_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchType = getArguments().getString(TAG_SEARCH_TYPE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dy_search_result, container, false);
        ButterKnife.inject(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // The header is a BezierLayout tinted color_1a2c38, and the maximum head height is set to
        // 70 * 2.
        BezierLayout headerView = new BezierLayout(activity);
        headerView.setWaveColor(ContextCompat.getColor(activity, R.color.color_1a2c38));
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(70 * 2);
        refresh.setOverScrollBottomShow(false);
        // With refresh off, new searches start from searchResult or the retry button; showDataList
        // switches load-more on or off.
        refresh.setEnableRefresh(false);

        // Guarded so the presenter built on the first view creation is reused if the view is
        // created again.
        if (presenter == null) {
            presenter = new Presenter_DynamicSearch(activity, this);
        }

        // USER gets adapter number 1, TOPIC gets 2, TRACK gets 3 and ARTICLE gets 5, while
        // PICTURE, VIDEO and PROMOTION share 4.
        switch (searchType) {
            case "USER":
                adapter = new DySearchResultAdapter(activity, 1);
                resultList.setAdapter(adapter);
                break;
            case "PICTURE":
                adapter = new DySearchResultAdapter(activity, 4);
                resultList.setAdapter(adapter);
                break;
            case "VIDEO":
                adapter = new DySearchResultAdapter(activity, 4);
                resultList.setAdapter(adapter);
                break;
            case "PROMOTION":
                adapter = new DySearchResultAdapter(activity, 4);
                resultList.setAdapter(adapter);
                break;
            case "ARTICLE":
                adapter = new DySearchResultAdapter(activity, 5);
                resultList.setAdapter(adapter);
                break;
            case "TRACK":
                adapter = new DySearchResultAdapter(activity, 3);
                resultList.setAdapter(adapter);
                break;
            case "TOPIC":
                adapter = new DySearchResultAdapter(activity, 2);
                resultList.setAdapter(adapter);
                break;
            default:
                break;
        }


        //刷新
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currentPage = 1;
                if (presenter != null) {
                    presenter.searchAllDy(searchKeyword, searchType, recordType, currentPage);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (presenter != null) {
                    // Increments before the request so that the later callback sees the new page.
                    // For example, after page 1 the first load-more asks for page 2, and
                    // showDataList then calls finishLoadmore and passes false.
                    presenter.searchAllDy(searchKeyword, searchType, recordType, ++currentPage);
                }
            }
        });

        //点击刷新按钮
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, it only shows a toast and leaves the hint layout as it is. Online, it
                // restarts the stored query at page 1.
                if (NetWorkUtils.isNetworkConnected()) {
                    currentPage = 1;
                    presenter.searchAllDy(searchKeyword, searchType, recordType, currentPage);
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void showHintWords(HotWordsModel.DataBean dataBean) {
    }

    @Override
    public void showHotWords(List<String> hotWords) {
    }

    @Override
    public void showDataList(DynamicSearchModel.DataBean result) {
        //刷新和加载的回调
        if (result != null && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            // currentPage tells which gesture to end: page 1 ends the refresh, and any later page
            // ends the load-more.
            if (currentPage == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }

            //显示结果列表
            if (result.getTotal_pages() == 1) {
                refresh.setEnableLoadmore(false);
            } else {
                refresh.setEnableLoadmore(true);
            }
            // Each type reads its own list from the result: USER uses fillData, TOPIC uses
            // fillData3, and the other five use fillData2. Each call passes true on page 1 and
            // false on later pages.
            switch (searchType) {
                case "USER":
                    if (currentPage == 1) {
                        adapter.fillData(result.getUsers(), true);
                    } else {
                        adapter.fillData(result.getUsers(), false);
                    }
                    break;
                case "PICTURE":
                    if (currentPage == 1) {
                        adapter.fillData2(result.getPictures(), true);
                    } else {
                        adapter.fillData2(result.getPictures(), false);
                    }
                    break;
                case "VIDEO":
                    if (currentPage == 1) {
                        adapter.fillData2(result.getVideos(), true);
                    } else {
                        adapter.fillData2(result.getVideos(), false);
                    }
                    break;
                case "PROMOTION":
                    if (currentPage == 1) {
                        adapter.fillData2(result.getUpgrades(), true);
                    } else {
                        adapter.fillData2(result.getUpgrades(), false);
                    }
                    break;
                case "ARTICLE":
                    if (currentPage == 1) {
                        adapter.fillData2(result.getStories(), true);
                    } else {
                        adapter.fillData2(result.getStories(), false);
                    }
                    break;
                case "TRACK":
                    if (currentPage == 1) {
                        adapter.fillData2(result.getTracks(), true);
                    } else {
                        adapter.fillData2(result.getTracks(), false);
                    }
                    break;
                case "TOPIC":
                    if (currentPage == 1) {
                        adapter.fillData3(result.getTopics(), true);
                    } else {
                        adapter.fillData3(result.getTopics(), false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void noMoreData() {
        // refresh is null after onDestroyView, and the presenter may answer after that, so the
        // field is checked.
        if (refresh != null) {
            refresh.finishLoadmore();
        }
    }

    @Override
    public void noData() {
        if (refresh != null) {
            refresh.finishRefreshing();
        }
        // Shows the no-result image and text and hides the retry button. The offline branch of
        // searchResult instead shows the button.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_wall_search_result_hint);
            refreshButton.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for a new search. It records the keyword and mode that paging and retry reuse.
     * Online, it requests page 1 only if setupViews has already created the presenter; offline, it
     * shows the no-network hint with a retry button.
     */
    public void searchResult(String resultWord, int mode) {
        this.searchKeyword = resultWord;
        recordType = mode;
        if (NetWorkUtils.isNetworkConnected()) {
            //请求网络获得搜索结果
            if (presenter != null) {
                currentPage = 1;
                presenter.searchAllDy(searchKeyword, searchType, recordType, currentPage);
            }
        } else {
            //显示无网络结果-更换图片，更换文字，显示刷新按钮
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // May be called after onDestroyView has nulled the bar, hence the check.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; callbacks that arrive after this rely on the null checks and
        // mIsViewDestroyed.
        ButterKnife.reset(this);
    }
}
