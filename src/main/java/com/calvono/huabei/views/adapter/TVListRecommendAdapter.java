/*
 * Shows recommended videos in a list, each row holding a cover image, title, duration and view
 * count taken from a HuabeiTvBean. The list is given once to the constructor and kept by
 * reference, so getCount needs it to be non-null, and later changes to it show up after
 * notifyDataSetChanged. getView reuses rows through a plain ViewHolder, filled by findViewById
 * only when a row is first inflated.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TvDetailModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class TVListRecommendAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<TvDetailModel.DataBean.HuabeiTvBean> items;
    private Activity activity;

    public TVListRecommendAdapter(Activity activity, List<TvDetailModel.DataBean.HuabeiTvBean> tvList) {
        items = tvList;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TvDetailModel.DataBean.HuabeiTvBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.recommend_tv_list_item, null);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.cover_image);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration_text);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.scanCountText = (TextView) convertView.findViewById(R.id.scan_count_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TvDetailModel.DataBean.HuabeiTvBean bean = getItem(position);
        // Falls back to default_card when the video has no cover or no 300 size; bean.getVideo()
        // itself must be non-null.
        if (bean.getVideo().getCover() != null && bean.getVideo().getCover().getX300() != null) {
            ImageUtils.showNetworkImg(activity, holder.coverImage, bean.getVideo().getCover().getX300(), R.drawable.default_card);
        } else {
            holder.coverImage.setImageResource(R.drawable.default_card);
        }
        holder.titleText.setText(bean.getTitle());
        holder.durationText.setText(DateUtil.companyTime2(bean.getVideo().getDuration()));
        // The count is wrapped in full-width parentheses, so 42 shows as （42）.
        holder.scanCountText.setText("（" + String.valueOf(bean.getVisitor_count()) + "）");
        return convertView;
    }

    static class ViewHolder {
        ImageView coverImage;
        TextView durationText;
        TextView titleText;
        TextView scanCountText;
    }
}
