/*
 * Shows a club list in a `RecyclerView`, with one row per club record. `fillData` either replaces
 * the backing list or appends new clubs, then redraws every row. `onCreateViewHolder` inflates one
 * of two row layouts, chosen once by `layoutType`. `onBindViewHolder` hands the club at that
 * position, together with the activity, to `ViewHolder.bind`. `bind` fills the texts, logo and
 * badges and makes the row open the club's detail screen.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MyClubOrClubListModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * A value of 1 selects `club_list_item`; any other value selects `club_home_page_item`. It is
     * fixed at construction, so every row of one adapter uses the same layout.
     */
    private final int layoutType;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so `getItemCount` returns 0 before the first `fillData`.
     */
    private List<MyClubOrClubListModel.DataBean.ClubsBean> clubs = new ArrayList<>();

    public ClubListAdapter(Activity activity,int layoutType) {
        this.layoutType=layoutType;
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
    }

    /**
     * On refresh, or when no list is held, the field takes the caller's list object itself.
     * Otherwise each incoming club is appended only if `contains`, via `ClubsBean.equals`, finds
     * no match. For example, held [A,B] plus incoming [B,C] gives [A,B,C].
     */
    public void fillData(List<MyClubOrClubListModel.DataBean.ClubsBean> clubs, boolean isRefresh) {
        if (this.clubs == null || isRefresh) {
            this.clubs = clubs;
        } else {
            for (MyClubOrClubListModel.DataBean.ClubsBean club : clubs) {
                if (!this.clubs.contains(club)) {
                    this.clubs.add(club);
                }
            }
        }
        // Redraws all rows, because appends and replacements are not tracked per position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        if (layoutType==1) {
            view = inflater.inflate(R.layout.club_list_item, parent, false);
        }else {
            view = inflater.inflate(R.layout.club_home_page_item, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because `onCreateViewHolder` only ever returns this `ViewHolder` type.
        ViewHolder viewHolder = (ViewHolder) holder;
        MyClubOrClubListModel.DataBean.ClubsBean clubsBean = clubs.get(position);
        viewHolder.bind(activity,clubsBean);
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.club_logo)
        CircleImageView clubLogo;
        @InjectView(R.id.club_name_text)
        TextView clubNameText;
        @InjectView(R.id.club_store)
        TextView clubStore;
        @InjectView(R.id.club_train)
        TextView clubTrain;
        @InjectView(R.id.club_name_layout)
        LinearLayout clubNameLayout;
        @InjectView(R.id.club_initiator)
        TextView clubInitiator;
        @InjectView(R.id.club_members)
        TextView clubMembers;
        @InjectView(R.id.club_activity_image)
        ImageView clubActivityImage;
        @InjectView(R.id.club_activity_text)
        TextView clubActivityText;
        @InjectView(R.id.divider)
        View divider;
        @InjectView(R.id.club_activity_layout)
        RelativeLayout clubActivityLayout;
        @InjectView(R.id.club_country)
        TextView clubCountry;
        @InjectView(R.id.club_city)
        TextView clubCity;
        @InjectView(R.id.total_distance_text)
        TextView totalDistanceText;
        @InjectView(R.id.total_distance_image)
        ImageView totalDistanceImage;
        @InjectView(R.id.club_item_layout)
        LinearLayout clubItemLayout;
        ViewHolder(View view) {
            super(view);
            // Fills the `@InjectView` fields from the row view; `bind` relies on all of them being
            // set.
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final MyClubOrClubListModel.DataBean.ClubsBean bean) {
            // The listener is replaced on every bind. A recycled row then opens the club it
            // currently shows, not the one it showed before.
            clubItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toClubDetailActivity(activity,bean.getUuid(),bean.getName(),"");
                }
            });
            // Divides the meter total by 1000 so the label reads in kilometres.
            totalDistanceText.setText("总里程: "+bean.getTotal_ski_distance_meter()/1000+"公里");
            clubCountry.setText(bean.getCountry());
            // The city label is filled from the province value.
            clubCity.setText(bean.getProvince());
            // Loads the x100 logo URL, with `default_logo` as the fallback image.
            ImageUtils.showNetworkImg(activity, clubLogo, bean.getLogo().getX100(), R.drawable.default_logo);
            clubNameText.setText(bean.getName());
            // Removes carriage returns, newlines and tabs before trimming, so a creator name such
            // as "ab\nc\t" is shown as "abc" on one line.
            clubInitiator.setText("发起人: "+bean.getCreator_name().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim());
            // Both branches set visibility explicitly, because a recycled row keeps whatever badge
            // state it had last.
            if (bean.isIs_store()){
                clubStore.setVisibility(View.VISIBLE);
            }else {
                clubStore.setVisibility(View.GONE);
            }
            if (bean.isIs_train()){
                clubTrain.setVisibility(View.VISIBLE);
            }else {
                clubTrain.setVisibility(View.GONE);
            }

            int member_count=bean.getMember_count();
            List<MyClubOrClubListModel.DataBean.ClubsBean.MembersBean> members=bean.getMembers();
            String memberStr="成员: ";
            // From four members up, every nickname in `members` is joined with commas, and the
            // total follows the last name. For example, names [a,b,c] with a count of 10 give "成员:
            // a,b,c等10人".
            if (member_count>=4){
                for (int i = 0; i < members.size(); i++) {
                    if (i==members.size()-1){
                        memberStr+=members.get(i).getNickname().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim()+"等"+member_count+"人";
                    }else {
                        memberStr+=members.get(i).getNickname().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim()+",";
                    }
                }
            }else {
                // A count of zero ignores the list entirely and shows "成员: 0人".
                if (member_count==0){
                    memberStr="成员: "+"0人";
                }else {
                    // For counts 1 to 3, the names are joined with commas and no total. If
                    // `members` is empty, the label stays "成员: ".
                    for (int i = 0; i < members.size(); i++) {
                        if (i==members.size()-1){
                            memberStr+=members.get(i).getNickname().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim();
                        }else {
                            memberStr+=members.get(i).getNickname().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\t", "").trim()+",";
                        }
                    }
                }


            }
            clubMembers.setText(memberStr);
            // The activity strip is shown only when the club has an event, and is hidden otherwise
            // so recycled rows do not show a stale event name.
            if (bean.getEvent() != null) {
                clubActivityLayout.setVisibility(View.VISIBLE);
                clubActivityText.setText(bean.getEvent().getName());
            } else {
                clubActivityLayout.setVisibility(View.GONE);
            }
        }
    }
}
