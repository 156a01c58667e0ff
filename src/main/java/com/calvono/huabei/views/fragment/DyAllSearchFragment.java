/*
 * Shows combined dynamic-search results in a ListView inside a DynamicSearchActivity. A search
 * starts from the public searchResult, which stores the keyword and record type. It then asks
 * Presenter_DynamicSearch for the list when the network is up, or otherwise shows a no-network
 * hint whose refresh button repeats the same search. The presenter replies through
 * Inter_DynamicSearch. showDataList passes the data, a fixed list of seven tag labels and the
 * keyword to DynamicSearchAdapter, and noData shows an empty-result hint. The hot-word, hint-word
 * and no-more callbacks do nothing here.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.calvono.huabei.views.activity.DynamicSearchActivity;
import com.calvono.huabei.views.adapter.DynamicSearchAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DyAllSearchFragment extends BaseFragment implements Inter_DynamicSearch {

    @InjectView(R.id.result_list)
    ListView resultList;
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
    private Presenter_DynamicSearch presenter;
    private DynamicSearchActivity activity;
    private DynamicSearchAdapter searchAdapter;
    private List<String> filterTags;
    private String keyword;
    private int recordType;

    /**
     * No arguments are set; the fragment gets its keyword only through searchResult.
     */
    public static DyAllSearchFragment newInstance() {
        DyAllSearchFragment childSearchFragment = new DyAllSearchFragment();
        return childSearchFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException for any other host activity.
        this.activity = (DynamicSearchActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; searchResult also makes one if it is still missing.
        if (presenter == null) presenter = new Presenter_DynamicSearch(this.activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_dy_all_search, container, false);
        ButterKnife.inject(this, layout);
        initResultAdapter();
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the last search; before any search, keyword is null and recordType is 0.
                searchResult(keyword, recordType);
            }
        });
        return layout;
    }

    private void initResultAdapter() {
        // A new adapter and a new tag list are built each time the view is created.
        searchAdapter = new DynamicSearchAdapter(activity);
        resultList.setAdapter(searchAdapter);
        // These seven labels, in this fixed order, go to the adapter with every result set.
        filterTags = new ArrayList<>();
        filterTags.add("用户");
        filterTags.add("话题");
        filterTags.add("轨迹");
        filterTags.add("图片");
        filterTags.add("晋级");
        filterTags.add("视频");
        filterTags.add("文章/游记");
    }

    @Override
    public void showDataList(DynamicSearchModel.DataBean data) {
        // Null data and callbacks that arrive after the view is gone are ignored.
        if (data != null && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            searchAdapter.fillData(filterTags, data, keyword);
        }
    }

    @Override
    public void showHotWords(List<String> hotWords) {

    }

    @Override
    public void showHintWords(HotWordsModel.DataBean data) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {
        // Unlike the offline case, the refresh button is hidden here.
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_wall_search_result_hint);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    public void searchResult(String name, int recordType) {
        this.keyword = name;
        this.recordType = recordType;
        // When offline, the keyword and type are still stored, so the refresh button can retry
        // them later.
        if (NetWorkUtils.isNetworkConnected()) {
            if (presenter == null)
                presenter = new Presenter_DynamicSearch(activity, this);
            presenter.getSearchList(keyword, this.recordType);
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the presenter, the adapter and the last keyword stay with
        // the fragment.
        ButterKnife.reset(this);
    }
}
