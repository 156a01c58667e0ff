/*
 * Shows a list of ski resorts. Each row shows the cover, name, location, a star rating, the
 * comment count, a slope-length bar split by difficulty, the record count, the first event and the
 * first story. fillData either replaces the list or appends new resorts, and then redraws. A tap
 * opens the resort's detail screen. When setIsCare has turned on care mode, a long press asks for
 * confirmation and then calls the presenter to unfollow that resort.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortListModel;
import com.calvono.huabei.presenters.Presenter_ResortList;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ResortListAdapter extends RecyclerView.Adapter<ResortListAdapter.ViewHolder> {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount works before the first fillData.
     */
    private List<ResortListModel.DataBean.SkiRanchesBean> resorts = new ArrayList<>();
    private boolean careEnabled;
    private Presenter_ResortList presenter;

    public ResortListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<ResortListModel.DataBean.SkiRanchesBean> resorts, boolean isFirst) {
        // A first load, or a missing list, takes the given list by reference. Later loads add only
        // resorts that contains does not find, so a page that overlaps the previous one does not
        // repeat rows.
        if (this.resorts == null || isFirst) {
            this.resorts = resorts;
        } else {
            for (ResortListModel.DataBean.SkiRanchesBean resort : resorts) {
                if (!this.resorts.contains(resort)) {
                    this.resorts.add(resort);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Set this before rows are bound. The long-press listener is attached only when a row is bound
     * with careEnabled on, and it uses this presenter.
     */
    public void setIsCare(boolean careEnabled, Presenter_ResortList presenter) {
        this.careEnabled = careEnabled;
        this.presenter = presenter;
    }

    @Override
    public ResortListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.resort_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResortListAdapter.ViewHolder holder, final int position) {
        holder.bindResort(activity, resorts.get(position));

        // The listener is attached only in care mode. It reads the position given at bind time to
        // pick which resort to unfollow.
        if (careEnabled) {
            holder.allInfoLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final View view = View.inflate(activity, R.layout.custom_dialog_hint_layout, null);

                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is closed on any button. Only the ok button then sends
                            // the unfollow request, with false as the second argument.
                            ViewUtils.closePromptDiaog();

                            switch (view.getId()) {
                                case R.id.bt_ok:
                                    presenter.careResort(resorts.get(position).getId(), false);
                                    break;
                            }
                        }
                    }, activity, view, "确定取消关注吗？", activity.getResources().getString(R.string.cancel),
                            activity.getResources().getString(R.string.ok));
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return resorts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.location_text)
        TextView locationText;
        @InjectView(R.id.comment_grid)
        GridView commentGrid;
        @InjectView(R.id.comment_count_text)
        TextView commentCountText;
        @InjectView(R.id.resort_road_text)
        TextView resortRoadText;
        @InjectView(R.id.easy_view)
        View easyView;
        @InjectView(R.id.mid_view)
        View midView;
        @InjectView(R.id.hard_view)
        View hardView;
        @InjectView(R.id.road_layout)
        LinearLayout roadLayout;
        @InjectView(R.id.record_man_count_text)
        TextView recordManCountText;
        @InjectView(R.id.race_text)
        TextView raceText;
        @InjectView(R.id.strategy_text)
        TextView strategyText;
        @InjectView(R.id.view_one)
        View viewOne;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;

        /**
         * Replaced on every bind, so a recycled row never shows the star count of its previous
         * resort.
         */
        private CommentStarAdapter commentStarAdapter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            // A list view takes every touch while enabled or clickable; the stars take none, so a tap reaches the row.
            commentGrid.setEnabled(false);
            commentGrid.setClickable(false);
        }

        public void bindResort(final Activity activity, final ResortListModel.DataBean.SkiRanchesBean resort) {
            if (resort.getList_cover() != null) {
                ImageUtils.showNetworkImg(activity, coverImage, resort.getList_cover().getX100(), R.drawable.default_logo_new);
            } else {
                coverImage.setImageResource(R.drawable.default_logo_new);
            }

            nameText.setText(resort.getName());

            String country = resort.getCountry();
            String province = resort.getProvince();

            if (country != null && province != null) {
                // An empty or "无" province shows the country alone; otherwise the text is "country
                // province". If either value is null, the text is cleared.
                if (province.equals("") || province.equals("无")) {
                    locationText.setText(country);
                } else {
                    locationText.setText(country + " " + province);
                }
            } else {
                locationText.setText("");
            }

            commentStarAdapter = new CommentStarAdapter(activity);
            commentGrid.setAdapter(commentStarAdapter);
            // The score is halved before it is passed as text, so a score of 9 gives "4.5".
            commentStarAdapter.fillData(String.valueOf(resort.getAll_score() / 2f));
            commentCountText.setText(resort.getCommon_comments_count() + "条");

            // The three slope lengths are added as floats to give the total shown in the label.
            float roadCount = resort.getSki_slopes_with_easy()
                    + resort.getSki_slopes_with_intermediate()
                    + resort.getSki_slopes_with_difficult();
            // Rounds the total to two decimals: 12.345 becomes 1234.5, Math.round gives 1235, and
            // dividing gives 12.35.
            float trackCount = Math.round(roadCount * 100) / 100f;

            // A zero total hides the bar and shows "未知". This also avoids dividing by zero in the
            // width steps below.
            if (trackCount != 0) {
                roadLayout.setVisibility(View.VISIBLE);
                resortRoadText.setText("雪道：" + trackCount + "KM");
                // Each bar's width is that difficulty's percentage of the total, used as dp. For
                // easy 5, mid 3 and hard 2, the total is 10 and the bars are 50, 30 and 20 dp.
                // Rounding can make the three add up to slightly more or less than 100.
                int easyWidth = Math.round(resort.getSki_slopes_with_easy() / trackCount * 100);
                int midWidth = Math.round(resort.getSki_slopes_with_intermediate() / trackCount * 100);
                int hardWidth = Math.round(resort.getSki_slopes_with_difficult() / trackCount * 100);

                ViewGroup.LayoutParams easyLayoutParams = easyView.getLayoutParams();
                // The dp value is converted to pixels before it is written into the layout params.
                // setLayoutParams then applies the new width.
                easyLayoutParams.width = ImageUtils.dp2px(activity, easyWidth);
                easyView.setLayoutParams(easyLayoutParams);

                ViewGroup.LayoutParams midLayoutParams = midView.getLayoutParams();
                midLayoutParams.width = ImageUtils.dp2px(activity, midWidth);
                midView.setLayoutParams(midLayoutParams);

                ViewGroup.LayoutParams hardLayoutParams = hardView.getLayoutParams();
                hardLayoutParams.width = ImageUtils.dp2px(activity, hardWidth);
                hardView.setLayoutParams(hardLayoutParams);
            } else {
                roadLayout.setVisibility(View.GONE);
                resortRoadText.setText("雪道：未知");
            }

            recordManCountText.setText(resort.getUsers_count() + "人记录轨迹");

            // Only the first event is shown, and the text is hidden when the list is null or
            // empty.
            if (resort.getEvents() != null && resort.getEvents().size() > 0) {
                raceText.setVisibility(View.VISIBLE);
                raceText.setText(resort.getEvents().get(0).getName());
            } else {
                raceText.setVisibility(View.GONE);
            }

            // Like the event text, only the first story's title is shown.
            if (resort.getStories() != null && resort.getStories().size() > 0) {
                strategyText.setVisibility(View.VISIBLE);
                strategyText.setText(resort.getStories().get(0).getTitle());
            } else {
                strategyText.setVisibility(View.GONE);
            }

            // This depends on the two visibilities set just above, so it must run after them. The
            // separator is shown only when the event text or the story text is visible.
            if (raceText.getVisibility() == View.VISIBLE || strategyText.getVisibility() == View.VISIBLE) {
                viewOne.setVisibility(View.VISIBLE);
            } else {
                viewOne.setVisibility(View.GONE);
            }

            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is opened by the resort's uuid, while unfollowing uses its
                    // id.
                    ToggleActivityUtils.toSnowResortDetailActivity(activity, resort.getUuid());
                }
            });
        }
    }
}
