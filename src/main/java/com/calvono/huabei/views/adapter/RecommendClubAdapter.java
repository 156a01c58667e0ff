/*
 * Feeds a RecyclerView with recommended clubs, each shown as a round logo and a name. fillData
 * merges new clubs into the list or replaces it. onCreateViewHolder inflates one item view and
 * looks up its two children once. onBindViewHolder passes the club at that position to bindItem,
 * which fills the views and makes the logo open the club's detail screen.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

public class RecommendClubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;

    /**
     * Null until the first fillData; getItemCount treats that as zero items.
     */
    private List<SnowRanchModel.DataBean.RecommendPhotoWallsBean> clubs;

    public RecommendClubAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * On the first call, or with isRefresh true, the given list replaces the current one by
     * reference. Otherwise clubs not already present by equals are appended in order.
     */
    public void fillData(List<SnowRanchModel.DataBean.RecommendPhotoWallsBean> datas, boolean isRefresh) {
        if (clubs == null || isRefresh) {
            clubs = datas;
        } else {
            for (SnowRanchModel.DataBean.RecommendPhotoWallsBean data : datas) {
                if (!clubs.contains(data))
                    clubs.add(data);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every holder is a
        // RecClubViewHolder.
        View view = inflater.inflate(R.layout.recommend_club_item, parent, false);
        return new RecClubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        RecClubViewHolder viewHolder = (RecClubViewHolder) holder;

        SnowRanchModel.DataBean.RecommendPhotoWallsBean club = clubs.get(position);
        viewHolder.bindItem(activity, club);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position. RecyclerView reads these ids only when stable ids are turned on
        // for the adapter.
        return position;
    }

    @Override
    public int getItemCount() {
        return (clubs == null) ? 0 : clubs.size();
    }

    /**
     * Finds its two views with findViewById once per item view, not on each bind.
     */
    public static class RecClubViewHolder extends RecyclerView.ViewHolder {
        CircleImageView coverImage;
        TextView nameText;

        public RecClubViewHolder(View itemView) {
            super(itemView);
            coverImage = (CircleImageView) itemView.findViewById(R.id.cover_image);
            nameText = (TextView) itemView.findViewById(R.id.club_name_text);
        }

        public void bindItem(final Activity activity, final SnowRanchModel.DataBean.RecommendPhotoWallsBean club) {
            // A missing logo or x200 url falls back to the default card, which also replaces the
            // image on a recycled holder.
            if (club.getLogo() != null && club.getLogo().getX200() != null)
                ImageUtils.showNetworkImg(activity, coverImage, club.getLogo().getX200(), R.drawable.default_card);
            else
                coverImage.setImageResource(R.drawable.default_card);

            nameText.setText(club.getName());

            // Each bind sets a new listener that captures the current club, so a recycled holder
            // opens the club it now shows.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toClubDetailActivity(activity, club.getPhoto_wall_able_type_uuid(),
                            club.getName(), club.getUuid());
                }
            });
        }
    }
}
