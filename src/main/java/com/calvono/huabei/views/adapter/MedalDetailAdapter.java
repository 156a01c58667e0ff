/*
 * Lists medals in a RecyclerView, one medal_detail_list_item row per medal. fillData replaces the
 * list and refreshes it. Each row's holder shows a colour image if the user owns the medal and a
 * grey one if not, and shows an award date only for owned medals.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章馆勋章详情列表适配器
 */
public class MedalDetailAdapter extends RecyclerView.Adapter<MedalDetailAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Starts empty, so no rows appear before fillData. fillData stores the caller's list itself,
     * and that list must not be null because getItemCount reads its size with no check.
     */
    private List<MedalModel.DataBean.MedalsBean> medals = new ArrayList<MedalModel.DataBean.MedalsBean>();
    private int type;

    public MedalDetailAdapter(Activity activity, int type) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.type = type;
    }

    /**
     * 填充数据
     *
     * @param medals 数据源
     */
    public void fillData(List<MedalModel.DataBean.MedalsBean> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params to the row but leaves
        // attaching it to the RecyclerView.
        View view = inflater.inflate(R.layout.medal_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(activity, medals.get(position), type);
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.medal_image)
        ImageView medalImage; //勋章图标
        @InjectView(R.id.name_text)
        TextView nameText; //勋章名字
        @InjectView(R.id.desc_text)
        TextView descText; //勋章描述
        @InjectView(R.id.time_text)
        TextView timeText; //勋章获得时间

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Both image branches use default_medal when the image object or its URL is null, and they
         * also pass default_medal to the network loader.
         */
        public void bind(Activity activity, MedalModel.DataBean.MedalsBean medal, int type) {
            if (medal.isMine()) {
                if (medal.getImage() != null && medal.getImage().getUrl() != null) {
                    ImageUtils.showNetworkImg(activity, medalImage, medal.getImage().getUrl(), R.drawable.default_medal);
                } else {
                    medalImage.setImageResource(R.drawable.default_medal);
                }
            } else {
                if (medal.getImage_gray() != null && medal.getImage_gray().getUrl() != null) {
                    ImageUtils.showNetworkImg(activity, medalImage, medal.getImage_gray().getUrl(), R.drawable.default_medal);
                } else {
                    medalImage.setImageResource(R.drawable.default_medal);
                }
            }

            nameText.setText(medal.getName());
            descText.setText(medal.getDescription());
            // timeText is set to visible or gone in each case, so a recycled row never keeps the
            // previous medal's visibility.
            if (medal.isMine()) {
                timeText.setVisibility(View.VISIBLE);
                // date_of_award is in seconds and is scaled to milliseconds before formatting.
                String date = DateUtil.formatDateLong(medal.getDate_of_award() * 1000L, DateUtil.FORMAT_SHORT_CN);
                timeText.setText(date + "日获得");
            } else {
                timeText.setVisibility(View.GONE);
            }
        }
    }
}
