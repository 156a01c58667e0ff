/*
 * Fills a search result list in which each row is one section, keyed by a type string taken from
 * items. fillData stores the type list, one DataBean holding the results of every section, and the
 * keyword, then asks the list to redraw. getView inflates or reuses a row and calls
 * ViewHolder.bind. bind picks the DataBean list that matches the type and hides the whole row when
 * that list is null or empty. Otherwise it fills the nested list through a new
 * DySearchResultAdapter and shows a "more" bar when there are more than three results; tapping the
 * bar hands the type to the activity's toViewPager.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicSearchModel;
import com.calvono.huabei.views.activity.DynamicSearchActivity;
import com.calvono.huabei.views.customview.NoScrollListView;

import java.util.List;

public class DynamicSearchAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Section type strings, one per row. The field is null until fillData is called, and getCount
     * reports 0 in that case.
     */
    private List<String> items;
    /**
     * Shared by every row. bind dereferences it for each of the known type strings, so it must be
     * non-null whenever items holds one of them.
     */
    private DynamicSearchModel.DataBean data;
    private DynamicSearchActivity activity;
    private String keyword;

    public DynamicSearchAdapter(DynamicSearchActivity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Replaces all three inputs together and triggers a redraw. The list and bean are kept by
     * reference.
     */
    public void fillData(List<String> items, DynamicSearchModel.DataBean data, String keyword) {
        this.items = items;
        this.data = data;
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_search_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        holder.bind(activity, item, data, keyword);
        return convertView;
    }

    /**
     * Holds one row's views, which ButterKnife injects by R.id, plus the nested adapter created by
     * the latest bind.
     */
    static class ViewHolder {
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.content_list)
        NoScrollListView contentList;
        @InjectView(R.id.more_text)
        TextView moreText;
        @InjectView(R.id.line_title_view)
        View lineTitleView;
        @InjectView(R.id.more_layout)
        RelativeLayout moreLayout;
        @InjectView(R.id.search_result_layout)
        LinearLayout searchResultLayout;
        @InjectView(R.id.line_view)
        View lineView;
        private DySearchResultAdapter resultAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * type serves both as the row title and as the key for choosing which DataBean list to
         * show. A type that matches no case leaves the visibilities and the nested adapter as the
         * row's previous bind left them, because recycled rows keep their state.
         */
        public void bind(final DynamicSearchActivity activity, final String type, DynamicSearchModel.DataBean bean, String keyword) {
            titleText.setText(type);
            // The label is a fixed prefix followed by the type string.
            moreText.setText("查看更多" + type);

            switch (type) {
                case "用户":
                    // A null or empty list hides every part of the row and skips the adapter
                    // setup. The break only leaves the switch, so the click listener below is
                    // still attached to the hidden bar.
                    if (bean.getUsers() == null || bean.getUsers().size() <= 0) {
                        titleText.setVisibility(View.GONE);
                        lineTitleView.setVisibility(View.GONE);
                        contentList.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        break;
                    } else {
                        // Visibility has to be restored explicitly, because a recycled row may
                        // have been hidden by an earlier empty section.
                        titleText.setVisibility(View.VISIBLE);
                        lineTitleView.setVisibility(View.VISIBLE);
                        contentList.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                    }

                    // The bar appears only above three results: 4 users show it, 3 hide it.
                    if (bean.getUsers().size() > 3) {
                        moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                    // A new nested adapter is created on every bind, and it is set on the list
                    // before it receives data. The type code differs per section: 1 here, 2 for
                    // the next case, and 4, 3 or 5 through bindList.
                    resultAdapter = new DySearchResultAdapter(activity, 1);
                    contentList.setAdapter(resultAdapter);
                    resultAdapter.setSizeInfo(1);
                    resultAdapter.fillData(bean.getUsers(), true);
                    break;

                case "话题":
                    if (bean.getTopics() == null || bean.getTopics().size() <= 0) {
                        titleText.setVisibility(View.GONE);
                        lineTitleView.setVisibility(View.GONE);
                        contentList.setVisibility(View.GONE);
                        moreLayout.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                        break;
                    } else {
                        titleText.setVisibility(View.VISIBLE);
                        lineTitleView.setVisibility(View.VISIBLE);
                        contentList.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.VISIBLE);
                    }

                    if (bean.getTopics().size() > 3) {
                        moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                    resultAdapter = new DySearchResultAdapter(activity, 2);
                    contentList.setAdapter(resultAdapter);
                    resultAdapter.setSizeInfo(1);
                    // Each family of sections uses its own fill method: fillData for the first
                    // case, fillData3 here, and fillData2 inside bindList.
                    resultAdapter.fillData3(bean.getTopics(), true);
                    break;
                // The remaining five sections all supply lists of ActivityBean, so they share
                // bindList and differ only in their type code.
                case "晋级":
                    bindList(activity, bean.getUpgrades(), 4);
                    break;

                case "图片":
                    bindList(activity, bean.getPictures(), 4);
                    break;

                case "视频":
                    bindList(activity, bean.getVideos(), 4);
                    break;

                case "轨迹":
                    bindList(activity, bean.getTracks(), 3);
                    break;

                case "文章/游记":
                    bindList(activity, bean.getStories(), 5);
                    break;
            }

            // The listener is set again on every bind, so a recycled row opens the section it now
            // shows. type is final so that the listener can capture it.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.toViewPager(type);
                }
            });
        }

        /**
         * 动态内容显示
         */
        private void bindList(Activity activity, List<DynamicSearchModel.DataBean.ActivityBean> list, int typeMine) {
            // Same rules as the first two sections: a null or empty list hides the whole row, and
            // the bar shows only when the list has more than three entries.
            if (list == null || list.size() <= 0) {
                titleText.setVisibility(View.GONE);
                lineTitleView.setVisibility(View.GONE);
                contentList.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                return;
            } else {
                titleText.setVisibility(View.VISIBLE);
                lineTitleView.setVisibility(View.VISIBLE);
                contentList.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }

            if (list.size() > 3) {
                moreLayout.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
            // typeMine is passed on unchanged as the nested adapter's type code, followed by
            // setSizeInfo(1), as in every section.
            resultAdapter = new DySearchResultAdapter(activity, typeMine);
            contentList.setAdapter(resultAdapter);
            resultAdapter.setSizeInfo(1);
            resultAdapter.fillData2(list, true);
        }
    }

}
