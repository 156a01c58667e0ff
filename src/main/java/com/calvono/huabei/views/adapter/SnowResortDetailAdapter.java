/*
 * Shows a ski resort's detail page as a RecyclerView in which each position has its own fixed
 * layout: photos at 0, resort intro with trail maps, trail pie chart and lifts at 1, strategies
 * and user comments at 2, events at 3, and an empty footer at the last position. getItemViewType
 * returns the position itself, and onCreateViewHolder maps that number to one of five holder
 * classes. onBindViewHolder hands the DataBean at the same index to that holder's bindItem, which
 * fills its own views from its own fields of the bean. Clicks go to ToggleActivityUtils or back to
 * the owning activity.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.SnowResortDetailActivity;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.calvono.huabei.views.customview.NoScrollListView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows read different fields of ResortDetailModel.DataBean, so each list entry is meant for the
 * row at its index, not for a repeating item layout.
 */
public class SnowResortDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SnowResortDetailActivity activity;
    private List<ResortDetailModel.DataBean> dataList;
    /**
     * Any non-zero value makes the last position inflate the footer layout; the shown code sets it
     * to 1 and never changes it.
     */
    private int hasFooter = 1;

    public SnowResortDetailAdapter(SnowResortDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The list reference is stored as given and every row is rebound; passing null makes
     * getItemCount return 0, so the view shows nothing.
     */
    public void fillData(List<ResortDetailModel.DataBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * The view type equals the position, so dataList is non-null here and the footer test compares
     * the position with the last index.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // The footer test runs before the switch, so with four entries position 3 gets the footer
        // instead of the events row, and a single entry gets only the footer.
        if (hasFooter != 0 && viewType == dataList.size() - 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.snow_resort_detail_item_four, parent, false);
            holder = new FourViewHolder(view);
        } else {
            // Position 0 is photos, 1 trails, 2 strategies and comments, 3 events; any other
            // number leaves holder null.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(activity).inflate(R.layout.snow_resort_detail_item_zero, parent, false);
                    holder = new ZeroViewHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(activity).inflate(R.layout.snow_resort_detail_item_one, parent, false);
                    holder = new OneViewHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(activity).inflate(R.layout.snow_resort_detail_item_two, parent, false);
                    holder = new TwoViewHolder(view);
                    break;
                case 3:
                    view = LayoutInflater.from(activity).inflate(R.layout.snow_resort_detail_item_three, parent, false);
                    holder = new ThreeViewHolder(view);
                    break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, and each holder gets the bean at its
        // own position; the footer holder has nothing to bind.
        if (holder instanceof ZeroViewHolder) {//照片
            ZeroViewHolder zeroViewHolder = (ZeroViewHolder) holder;
            zeroViewHolder.bindItem(activity,dataList.get(position));

        } else if (holder instanceof OneViewHolder) {//滑雪道
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.bindItem(activity,dataList.get(position));
        } else if (holder instanceof TwoViewHolder) {//攻略
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            twoViewHolder.bindItem(activity,dataList.get(position));
        } else if (holder instanceof ThreeViewHolder) {//赛事
            ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
            threeViewHolder.bindItem(activity,dataList.get(position));
        } else if (holder instanceof FourViewHolder) {//底部

        }
    }

    /**
     * A null list counts as empty, so onCreateViewHolder and onBindViewHolder are never called
     * before fillData supplies a list.
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Since every position has a distinct type, RecyclerView only reuses a holder for the same
     * position, and each row keeps its own layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    //照片
    public static class ZeroViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView morePhotoText;
        RelativeLayout oneItemLayout;
        ImageView onePhotoImage;
        ImageView twoPhotoImage;
        ImageView threePhotoImage;

        /**
         * Slot order matches photo order: index 0 shows the first photo, 1 the second, 2 the
         * third.
         */
        List<ImageView> photoViews = new ArrayList<>();

        public ZeroViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            morePhotoText = (TextView) itemView.findViewById(R.id.more_photo_text);
            oneItemLayout = (RelativeLayout) itemView.findViewById(R.id.one_item_layout);
            onePhotoImage = (ImageView) itemView.findViewById(R.id.one_photo_image);
            twoPhotoImage = (ImageView) itemView.findViewById(R.id.two_photo_image);
            threePhotoImage = (ImageView) itemView.findViewById(R.id.three_photo_image);

            photoViews.add(onePhotoImage);
            photoViews.add(twoPhotoImage);
            photoViews.add(threePhotoImage);
        }

        /**
         * With photos, the header shows the photo count and up to three thumbnails, and the row
         * opens the photos-by-day screen; without photos, the header is plain and the first slot
         * becomes an upload button.
         */
        public void bindItem(final SnowResortDetailActivity activity, final ResortDetailModel.DataBean data) {
            if (data.getPhotos() != null && data.getPhotos().size() > 0) {
                morePhotoText.setVisibility(View.VISIBLE);
                if (data.is_gallery()) {
                    String nameStr = "<font color='#333333'>滑呗相册</font><font color='#999999'>（</font><font color='#25b8c9'>" + data.getPhotos_count() + "张</font><font color='#999999'>）</font>";
                    nameText.setText(Html.fromHtml(nameStr));
                } else {
                    String nameStr = "<font color='#333333'>滑呗照片墙</font><font color='#999999'>（</font><font color='#25b8c9'>" + data.getPhotos_count() + "张</font><font color='#999999'>）</font>";
                    nameText.setText(Html.fromHtml(nameStr));
                }
                //只显示三张图，多余的不展示
                int count = data.getPhotos().size() > 3 ? 3 : data.getPhotos().size();
                // For 5 photos count is 3 and all three slots load; for 2 photos only slots 0 and
                // 1 are touched and slot 2 keeps whatever it already showed.
                for (int i = 0; i < count; i++) {
                    // A photo with no image or no x400 URL hides its slot but keeps its space, so
                    // later thumbnails stay in place.
                    if (data.getPhotos().get(i) != null && data.getPhotos().get(i).getImage() != null && data.getPhotos().get(i).getImage().getX400() != null) {
                        ImageUtils.showNetworkImg(activity, photoViews.get(i), data.getPhotos().get(i).getImage().getX400(), R.drawable.default_card);
                    } else {
                        photoViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
                //点击跳转到按天显示的照片
                oneItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wall uuid is read from the bean when the click happens, and the
                        // value 1 is passed unchanged to the helper.
                        ToggleActivityUtils.toPhotosByDayActivity(activity, data.getPhoto_wall_uuid(), 1);
                    }
                });
            } else {
                // The more-photos label is hidden because nothing is left to open.
                morePhotoText.setVisibility(View.GONE);
                if (data.is_gallery()) {
                    String nameStr = "滑呗相册";
                    nameText.setText(nameStr);
                } else {
                    String nameStr = "滑呗照片墙";
                    nameText.setText(nameStr);
                }
                //加号，上传滑雪照片
                onePhotoImage.setImageResource(R.drawable.add_resort_photo);
                // The upload button is wired on the first image itself, not on the row layout, so
                // a tap goes to activity.uploadPhoto on the owning SnowResortDetailActivity.
                onePhotoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.uploadPhoto();
                    }
                });
            }

        }

    }

    //滑雪道
    public static class OneViewHolder extends RecyclerView.ViewHolder {
        TextView resortIntroText;
        PieChart trailPieChart;
        TextView easyCountText;
        TextView midCountText;
        TextView hardCountText;
        RecyclerView snowCarGridview;
        RecyclerView mapRecycler;
        RelativeLayout snowTrailLayout;
        View viewTwo;
        View viewThree;
        TextView textFour;
        TextView textTwo;
        TextView textThree;
        /**
         * A new lift adapter replaces this field each time the row is bound.
         */
        private SnowLiftAdapter liftAdapter;

        public OneViewHolder(View itemView) {
            super(itemView);
            resortIntroText = (TextView) itemView.findViewById(R.id.resort_intro_text);
            trailPieChart = (PieChart) itemView.findViewById(R.id.trail_pie_chart);
            easyCountText = (TextView) itemView.findViewById(R.id.easy_count_text);
            midCountText = (TextView) itemView.findViewById(R.id.mid_count_text);
            hardCountText = (TextView) itemView.findViewById(R.id.hard_count_text);
            snowCarGridview = (RecyclerView) itemView.findViewById(R.id.snow_car_gridview);
            mapRecycler = (RecyclerView) itemView.findViewById(R.id.map_recycler);
            snowTrailLayout = (RelativeLayout) itemView.findViewById(R.id.snow_trail_layout);
            viewTwo = itemView.findViewById(R.id.view_two);
            viewThree = itemView.findViewById(R.id.view_three);
            textFour = (TextView) itemView.findViewById(R.id.text_four);
            textTwo = (TextView) itemView.findViewById(R.id.text_two);
            textThree = (TextView) itemView.findViewById(R.id.text_three);
            // Focus is turned off on the nested list here, in the constructor, so it applies once
            // for the holder's lifetime.
            snowCarGridview.setFocusable(false);
        }

        /**
         * Fills four sections in turn (intro text, trail maps, trail pie chart, lift kinds) and
         * hides each section's title, divider or body when its data is missing or its total is
         * zero.
         */
        public void bindItem(final Activity activity, final ResortDetailModel.DataBean data) {
            if (data.getDescription() != null) {
                // Descriptions of 70 characters or fewer are shown whole and are not clickable;
                // longer ones start collapsed to their first 70 characters.
                if (data.getDescription().length() <= 70) {
                    resortIntroText.setText(data.getDescription());
                    resortIntroText.setClickable(false);
                }
                else {
                    // Html.fromHtml drops the font tags and turns each br tag into a single
                    // newline, so the visible length stays 70 + 6 + 2 = 78. The click handler
                    // tells the states apart by the trailing expand label.
                    String introduceStr = data.getDescription().substring(0, 70).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#25b8c9'><b>展开</b></font>";
                    resortIntroText.setText(Html.fromHtml(introduceStr));
                    resortIntroText.setClickable(true);
                }
            }

            // A new horizontal map adapter is built on each bind and gets both the version list
            // and the maps list.
            if (data.getTrail_maps_versions() != null && data.getTrail_maps_versions().size() > 0) {
                LinearLayoutManager mManager = new LinearLayoutManager(activity);
                mapRecycler.setHasFixedSize(true);
                mManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mapRecycler.setLayoutManager(mManager);
                ResortMapListAdapter resortMapListAdapter = new ResortMapListAdapter(activity);
                mapRecycler.setAdapter(resortMapListAdapter);
                resortMapListAdapter.fillData(data.getTrail_maps_versions(),data.getTrail_maps());
            } else {
                // The map list, its divider and its title are hidden together so the section
                // leaves no empty header.
                mapRecycler.setVisibility(View.GONE);
                viewTwo.setVisibility(View.GONE);
                textTwo.setVisibility(View.GONE);
            }


            // Two decimals are always shown, so 30 becomes 30.00 and 7.5 becomes 7.50.
            DecimalFormat formatter = new DecimalFormat("##0.00");
            //滑雪道饼图，总长为0时隐藏
            float totalSnowCount = (data.getSki_slopes_with_easy() + data.getSki_slopes_with_intermediate() + data.getSki_slopes_with_difficult());
            // Math.round returns an int, and the float cast before dividing keeps the decimals:
            // 12.344 becomes 1234.4, rounds to 1234, then gives 12.34.
            totalSnowCount = (float) Math.round(totalSnowCount * 100) / 100;
            // A zero total would divide by zero in the ratios below, so that case hides the chart,
            // its title and its divider instead.
            if (totalSnowCount != 0) {
                PieData mPieData = createPieData(activity, data.getSki_slopes_with_easy(), data.getSki_slopes_with_intermediate(), data.getSki_slopes_with_difficult());
                // The centre label is the rounded float total plus "KM", for example 10.0KM.
                setupPieChart(trailPieChart, mPieData, totalSnowCount + "KM");

                // Ratios divide by the rounded total, so they can miss 100 by a little; for 3, 5
                // and 2 km the total is 10 and the labels read 30.00%, 50.00% and 20.00%.
                String easyRatio = formatter.format(data.getSki_slopes_with_easy() / totalSnowCount * 100);
                String midRatio = formatter.format(data.getSki_slopes_with_intermediate() / totalSnowCount * 100);
                String hardRatio = formatter.format(data.getSki_slopes_with_difficult() / totalSnowCount * 100);
                easyCountText.setText(data.getSki_slopes_with_easy() + "KM（" + easyRatio + "%）");
                midCountText.setText(data.getSki_slopes_with_intermediate() + "KM（" + midRatio + "%）");
                hardCountText.setText(data.getSki_slopes_with_difficult() + "KM（" + hardRatio + "%）");
            }
            else {
                // Title, divider and chart layout are all hidden so no empty trail block is left.
                textThree.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                snowTrailLayout.setVisibility(View.GONE);
            }
            // Lift kinds go into a horizontal list with a new adapter; with no kinds, the list and
            // its title are hidden.
            if (data.getSki_lifts_kinds() != null && data.getSki_lifts_kinds().size() > 0) {
                LinearLayoutManager mliftManager = new LinearLayoutManager(activity);
                mliftManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                snowCarGridview.setLayoutManager(mliftManager);
                liftAdapter = new SnowLiftAdapter(activity);
                snowCarGridview.setAdapter(liftAdapter);
                liftAdapter.fillData(data.getSki_lifts_kinds());
            } else {
                textFour.setVisibility(View.GONE);
                snowCarGridview.setVisibility(View.GONE);
            }

            // The listener is set even for short descriptions, so it checks the length again
            // before doing anything.
            resortIntroText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //简介不足70字时无需展开/收起
                    if (data.getDescription() == null || data.getDescription().length() <= 70) {
                        return;
                    }
                    // The collapsed text is 70 description characters, then six dots, then two
                    // characters of the expand label, which is 78 characters after the markup is
                    // stripped. Text ending with the expand label is read as collapsed and expands,
                    // anything else collapses.
                    if (resortIntroText.getText().toString().endsWith("展开")) {
                        // The expanded text is the whole description with the collapse label, so
                        // the next tap falls into the else branch and truncates again.
                        String introduceStr = data.getDescription().replace("\n", "<br/>").replace(" ", " ") + "<font color='#25b8c9'><b>收起</b></font>";
                        resortIntroText.setText(Html.fromHtml(introduceStr));
                    } else {
                        String introduceStr = data.getDescription().substring(0, 70).replace("\n", "<br/>").replace(" ", " ") + "......<font color='#25b8c9'><b>展开</b></font>";
                        resortIntroText.setText(Html.fromHtml(introduceStr));
                    }
                }
            });

        }

        /**
         * The chart is set up first and gets its data last: a 60 percent hole holds the total,
         * there is no transparent ring, percent mode is on, and touch, legend and description are
         * all off, so it is a static picture.
         */
        private void setupPieChart(PieChart pieChart, PieData pieData, String centerText) {
            pieChart.setHoleRadius(60f);
            pieChart.setTransparentCircleRadius(0);//透明圆半径
            pieChart.setDrawCenterText(true);
            pieChart.setUsePercentValues(true);//使用百分比模式
            pieChart.setTouchEnabled(false);
            pieChart.setCenterText(centerText);
            pieChart.setCenterTextColor(pieChart.getResources().getColor(R.color.gray_normal));
            pieChart.setCenterTextSize(10);
            pieChart.getLegend().setEnabled(false);
            pieChart.setDescription(null);

            pieChart.setData(pieData);
        }

        /**
         * Builds one data set with exactly three slices in the fixed order easy, intermediate,
         * difficult; the colour list uses the same order, so slice i gets colour i.
         */
        private PieData createPieData(Activity activity, float easyCount, float midCount, float hardCount) {
            ArrayList<PieEntry> yVals1 = new ArrayList<>();
            // The second PieEntry argument only tags the entry with its index; the slice size
            // comes from the first.
            yVals1.add(new PieEntry(easyCount, 0));
            yVals1.add(new PieEntry(midCount, 1));
            yVals1.add(new PieEntry(hardCount, 2));
            PieDataSet dataSet = new PieDataSet(yVals1, "");
            // A one-pixel gap separates neighbouring slices.
            dataSet.setSliceSpace(1);

            ArrayList<Integer> colors = new ArrayList<>();
            int color1 = activity.getResources().getColor(R.color.color_5cc796);
            int color2 = activity.getResources().getColor(R.color.color_ff5a59);
            int color3 = activity.getResources().getColor(R.color.color_595959);

            colors.add(color1);
            colors.add(color2);
            colors.add(color3);

            dataSet.setColors(colors);

            // A value text size of 0 hides the numbers on the slices, because the rows under the
            // chart already show kilometres and percentages.
            dataSet.setValueTextSize(0);
            PieData pieData = new PieData(dataSet);

            return pieData;
        }
    }

    //攻略
    public static class TwoViewHolder extends RecyclerView.ViewHolder {
        NoScrollListView strategyList;
        RelativeLayout moreStrategyLayout;
        TextView totalScoreText;
        NoScrollGridView scoreDetailGrid;
        RelativeLayout commentLayout;
        NoScrollListView commentList;
        RelativeLayout moreCommentLayout;
        View viewTwo;
        View view1;
        private StrategyListAdapter strategyAdapter;
        private SnowCommentListAdapter commentAdapter;
        private RanchScoreListAdapter scoreAdapter;

        public TwoViewHolder(View itemView) {
            super(itemView);
            strategyList = (NoScrollListView) itemView.findViewById(R.id.strategy_list);
            moreStrategyLayout = (RelativeLayout) itemView.findViewById(R.id.more_strategy_layout);
            totalScoreText = (TextView) itemView.findViewById(R.id.total_score_text);
            scoreDetailGrid = (NoScrollGridView) itemView.findViewById(R.id.score_detail_grid);
            commentLayout = (RelativeLayout) itemView.findViewById(R.id.comment_layout);
            commentList = (NoScrollListView) itemView.findViewById(R.id.comment_list);
            moreCommentLayout = (RelativeLayout) itemView.findViewById(R.id.more_comment_layout);
            viewTwo = itemView.findViewById(R.id.view_two);
            view1 = itemView.findViewById(R.id.view_1);
            strategyList.setFocusable(false);
            scoreDetailGrid.setFocusable(false);
            commentList.setFocusable(false);
        }

        /**
         * Builds new strategy, score and comment adapters on each bind, then wires three clicks
         * that open the comment and strategy screen: mode 1 from the more-strategies row, mode 0
         * from the more-comments row and from the comment header.
         */
        public void bindItem(final Activity activity, final ResortDetailModel.DataBean data) {
            // The adapter is set on the list before the emptiness check, so an empty strategy list
            // still has an adapter while it is hidden.
            strategyAdapter = new StrategyListAdapter(activity, 1);
            strategyList.setAdapter(strategyAdapter);
            if (data.getActivities() != null && data.getActivities().size() > 0) {
                strategyList.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                strategyAdapter.fillData(data.getActivities(), true);
            } else {
                strategyList.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
            }

            // The header shows the comment count in the accent colour, for example 12 comments
            // renders as the label followed by (12条).
            String totalScoreStr = "<font color='#333333'>用户点评</font><font color='#999999'>（</font><font color='#25b8c9'>" + data.getCommon_comments_count() + "条</font><font color='#999999'>）</font>";
            totalScoreText.setText(Html.fromHtml(totalScoreStr));

            scoreAdapter = new RanchScoreListAdapter(activity);
            scoreDetailGrid.setAdapter(scoreAdapter);
            // The score grid is filled from the comment score's evaluates list without a check on
            // the score object.
            scoreAdapter.fillData(data.getComment_score().getEvaluates());

            // The comment adapter gets the same mode 1 as the strategy adapter, plus the resort
            // uuid.
            commentAdapter = new SnowCommentListAdapter(activity, 1, data.getUuid());
            commentList.setAdapter(commentAdapter);
            if (data.getCommon_comments() != null && data.getCommon_comments().size() > 0) {
                commentAdapter.fillData(data.getCommon_comments(), true);
            } else {
                // With no comments, only the divider above the list is hidden; the list keeps its
                // empty adapter.
                viewTwo.setVisibility(View.GONE);
            }

            // The more-strategies row opens the shared screen in mode 1 with the resort's uuid,
            // name and id.
            moreStrategyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //攻略
                    ToggleActivityUtils.toCommentAndStrategyActivity(activity, 1, data.getUuid(), data.getName(), data.getId());
                }
            });

            // This row and the comment header below open the same screen in mode 0, the comment
            // mode.
            moreCommentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //评论
                    ToggleActivityUtils.toCommentAndStrategyActivity(activity, 0, data.getUuid(), data.getName(), data.getId());
                }
            });
            commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //评论
                    ToggleActivityUtils.toCommentAndStrategyActivity(activity, 0, data.getUuid(), data.getName(), data.getId());
                }
            });
        }
    }

    //赛事
    public static class ThreeViewHolder extends RecyclerView.ViewHolder {
        NoScrollListView raceList;
        private HotRaceAdapter hotRaceAdapter;

        public ThreeViewHolder(View itemView) {
            super(itemView);
            raceList = (NoScrollListView) itemView.findViewById(R.id.race_list);
            raceList.setFocusable(false);
        }

        /**
         * A new event adapter is created on each bind and filled with the bean's events, passing
         * true as the same second argument the other lists use.
         */
        public void bindItem(Activity activity, ResortDetailModel.DataBean data) {
            hotRaceAdapter = new HotRaceAdapter(activity);
            raceList.setAdapter(hotRaceAdapter);
            hotRaceAdapter.fillData(data.getEvents(), true);
        }
    }

    //底部
    public static class FourViewHolder extends RecyclerView.ViewHolder {

        /**
         * The footer holder has no views to look up, and onBindViewHolder leaves it unchanged.
         */
        public FourViewHolder(View itemView) {
            super(itemView);
        }
    }

}
