/*
 * Shows at most eight entries of a resort ranking as portrait cells, with medal images for the top
 * three and numbers below that. fillData stores the list plus two strings. Together with the
 * rankType given at construction, these are passed to the rank page opened when any portrait is
 * tapped. getView reuses or inflates a snow_rank_item row, and ViewHolder.bind draws one RankBean,
 * where an id of 0 stands for a more cell.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SnowRankAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<ResortDetailModel.DataBean.RankBean> rankList;
    /**
     * Fixed per adapter and forwarded unchanged to toTrailRankH5Activity on every tap.
     */
    private String rankType;
    private String primaryText;
    private String secondaryText;

    public SnowRankAdapter(Activity activity, String rankType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.rankType = rankType;
    }

    /**
     * Replaces the list by reference and redraws; the two strings are only forwarded, never drawn.
     */
    public void fillData(List<ResortDetailModel.DataBean.RankBean> rankList, String primaryText, String secondaryText) {
        this.rankList = rankList;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the count at eight: 5 items gives 5, 8 gives 8, and 12 gives 8, so entries past
        // index 7 are never drawn. A null list gives 0.
        return rankList != null ? rankList.size() > 7 ? 8 : rankList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.snow_rank_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so bind sets rank visibility on every path to avoid showing a
        // previous cell's medal or number.
        ResortDetailModel.DataBean.RankBean bean = rankList.get(position);
        holder.bind(activity, bean, primaryText, secondaryText, rankType);
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.rank_text)
        TextView rankText;
        @InjectView(R.id.rank_image)
        ImageView rankImage;
        @InjectView(R.id.more_text)
        TextView moreText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, ResortDetailModel.DataBean.RankBean bean, final String primaryText, final String secondaryText, final String rankType) {
            // An id of 0 draws snow_more_rank and the word 更多 instead of a user, with both rank
            // views hidden.
            if (bean.getId() != 0) {
                if (bean.getAvatar() != null && bean.getAvatar().getX200() != null) {
                    ImageUtils.showNetworkImg(activity, portraitImage, bean.getAvatar().getX200(), R.drawable.default_portrait);
                } else {
                    portraitImage.setImageResource(R.drawable.default_portrait);
                }
                // Only genders 1 and 2 set a border color; any other value leaves whatever color
                // the view already had.
                switch (bean.getGender()) {
                    case 1:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                        break;
                    case 2:
                        portraitImage.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                        break;
                }
                // Rankings 1 to 3 replace the number with a medal image. Any other value, 0 or
                // negative included, is printed as text; for example, ranking 7 shows 7.
                switch (bean.getRanking()) {
                    case 1:
                        rankImage.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.GONE);
                        rankImage.setImageResource(R.drawable.snow_rank_one);
                        break;
                    case 2:
                        rankImage.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.GONE);
                        rankImage.setImageResource(R.drawable.snow_rank_two);
                        break;
                    case 3:
                        rankImage.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.GONE);
                        rankImage.setImageResource(R.drawable.snow_rank_three);
                        break;
                    default:
                        rankImage.setVisibility(View.GONE);
                        rankText.setVisibility(View.VISIBLE);
                        rankText.setText(String.valueOf(bean.getRanking()));
                        break;
                }
            } else {
                // The more cell skips the gender switch, so its border color is not set here.
                portraitImage.setImageResource(R.drawable.snow_more_rank);
                rankImage.setVisibility(View.GONE);
                rankText.setVisibility(View.GONE);
            }
            // Shows the more label only for the id-0 cell, using the same test as the branch
            // above.
            moreText.setVisibility(bean.getId() != 0 ? View.GONE : View.VISIBLE);
            // Every cell, the more cell included, opens the same rank page with the fixed last
            // argument 1. Nothing from the tapped bean is passed.
            portraitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toTrailRankH5Activity(activity, primaryText, secondaryText, rankType, 1);
                }
            });
        }

    }
}
