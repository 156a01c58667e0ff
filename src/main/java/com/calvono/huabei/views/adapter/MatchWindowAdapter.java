/*
 * Shows each online game as one page of a ViewPager, with all pages built up front rather than on
 * demand. The constructor inflates a page per game. The holder's bind fills that page according to
 * the game's status and appends it to the shared pages list, which then backs the count and the
 * views handed to the pager. Taps on the page's three action controls reach the caller's
 * onClickListener as view ids, and declining a challenge reports to the presenter first. Changing
 * the games list after construction does not change the pages.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MatchInfoModel;
import com.calvono.huabei.presenters.Presenter_MainTrail;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.views.customview.RoundProgressBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchWindowAdapter extends PagerAdapter {
    private List<MatchInfoModel.DataBean.OnlineGamesBean> games;
    /**
     * Filled only by ViewHolder.bind, one view per game in the order of games, so index i of pages
     * shows games.get(i).
     */
    private List<View> pages = new ArrayList<>();
    private onClickListener clickListener;
    private Activity activity;
    private final Presenter_MainTrail presenter;

    public MatchWindowAdapter(Activity activity, List<MatchInfoModel.DataBean.OnlineGamesBean> games, onClickListener clickListener, Presenter_MainTrail presenter) {
        this.games = games;
        this.activity = activity;
        this.clickListener = clickListener;
        this.presenter = presenter;
        // Pages must exist before the pager asks for getCount, so they are built here in the
        // constructor.
        buildPages();
    }

    private void buildPages() {
        for (int i = 0; i < games.size(); i++){
            // A fresh view is inflated for every game; no view is shared between pages.
            View root = LayoutInflater.from(activity).inflate(R.layout.match_window_layout, null);
            ViewHolder holder = new ViewHolder(root);
            holder.bind(games.get(i), activity, pages, clickListener, presenter);
        }
    }

    @Override
    public int getCount() {
        // Counted from built pages, not from games; with an empty game list the pager shows no
        // pages.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays in pages, so instantiateItem can add the same
        // view back when the page returns.
        container.removeView(pages.get(position));
    }

    static class ViewHolder {
        @InjectView(R.id.match_title)
        TextView matchTitle;
        @InjectView(R.id.rule_text)
        TextView ruleText;
        @InjectView(R.id.match_rule)
        TextView matchRule;
        @InjectView(R.id.prize_text)
        TextView prizeText;
        @InjectView(R.id.match_prize)
        TextView matchPrize;
        @InjectView(R.id.match_medal)
        TextView matchMedal;
        @InjectView(R.id.match_desc_text_layout)
        RelativeLayout matchDescTextLayout;
        @InjectView(R.id.is_agree_all_item)
        CheckBox isAgreeAllItem;
        @InjectView(R.id.not_challenge_game)
        TextView notChallengeGame;
        @InjectView(R.id.challenge_game)
        LinearLayout challengeGame;
        @InjectView(R.id.challenge_or_not_layout)
        LinearLayout challengeOrNotLayout;
        @InjectView(R.id.match_window_layout)
        RelativeLayout matchWindowLayout;
        @InjectView(R.id.sure_text)
        TextView sureText;
        @InjectView(R.id.match_cover)
        ImageView matchCover;
        @InjectView(R.id.match_time)
        TextView matchTime;
        @InjectView(R.id.match_time_text)
        TextView matchTimeText;
        @InjectView(R.id.progress_bar_layout)
        RelativeLayout progressBarLayout;
        @InjectView(R.id.progress_bar)
        RoundProgressBar progressBar;
        @InjectView(R.id.completion_degree)
        TextView completionDrgree;
        @InjectView(R.id.rest_KM)
        TextView restKM;
        private final View rootView;

        ViewHolder(View view) {
            rootView = view;
            ButterKnife.inject(this, view);
        }

        /**
         * Status codes 0, 1 and 5 each decide whether the cover or the progress ring is visible,
         * and which action controls are visible. Any other status leaves those views as inflated,
         * but bind still fills the common texts, appends the page and sets the listeners.
         */
        public void bind(final MatchInfoModel.DataBean.OnlineGamesBean game, final Activity activity, List<View> pages, final onClickListener clickListener, final Presenter_MainTrail presenter) {
            int status = game.getGame_status();
            if (status == 0) {
                //挑战活动未开始
                matchCover.setVisibility(View.VISIBLE);
                progressBarLayout.setVisibility(View.GONE);
                matchTime.setText("比赛时间");
                challengeOrNotLayout.setVisibility(View.VISIBLE);
                sureText.setVisibility(View.GONE);
                // start_at and end_at are in seconds. Multiplying by 1000L turns them into
                // milliseconds in long arithmetic, so a seconds value near two billion still fits
                // after scaling.
                String startTime = DateUtil.formatDateLong(game.getStart_at() * 1000L, DateUtil.FORMAT_SPRIT);
                String endTime = DateUtil.formatDateLong(game.getEnd_at() * 1000L, DateUtil.FORMAT_SPRIT);
                matchTimeText.setText(startTime + " - " + endTime);
                ImageUtils.showNetworkImg(activity, matchCover, game.getCover().getX100(), R.drawable.default_logo);
            } else if (status == 1) {
                //挑战活动已成功
                matchCover.setVisibility(View.VISIBLE);
                progressBarLayout.setVisibility(View.GONE);
                matchTime.setText("- 恭喜您完成挑战并获得" + game.getGet_medal() + " -");
                // Shows the time at which bind runs, not a time taken from the game.
                matchTimeText.setText(DateUtil.formatDateLong(new Date().getTime(), DateUtil.FORMAT_SPRIT));
                challengeOrNotLayout.setVisibility(View.VISIBLE);
                sureText.setVisibility(View.GONE);
                ImageUtils.showNetworkImg(activity, matchCover, game.getCover().getX100(), R.drawable.default_logo);
            }else if (status == 5){
                //挑战活动进行中
                matchCover.setVisibility(View.GONE);
                progressBarLayout.setVisibility(View.VISIBLE);
                double completionDegree = game.getCompletion_degree();
                // Truncates rather than rounds: a completion degree of 0.456 shows 45%, and the
                // same 45 goes to the progress bar below.
                completionDrgree.setText((int)(completionDegree * 100) + "%");
                // Remaining distance is the uncompleted fraction of the goal, truncated: with
                // degree 0.456 and a 10 km goal, 0.544 × 10 = 5.44, shown as 5KM.
                restKM.setText("剩余"+(int)((1 - completionDegree) * game.getChallenge_goal_in_km()) + "KM");

                progressBar.setProgress((int)(completionDegree * 100));
                matchTime.setText("比赛时间");
                challengeOrNotLayout.setVisibility(View.GONE);
                sureText.setVisibility(View.VISIBLE);
                String startTime = DateUtil.formatDateLong(game.getStart_at() * 1000L, DateUtil.FORMAT_SPRIT);
                String endTime = DateUtil.formatDateLong(game.getEnd_at() * 1000L, DateUtil.FORMAT_SPRIT);
                matchTimeText.setText(startTime + " - " + endTime);
            }
            matchTitle.setText(game.getName());
            matchRule.setText(game.getDescription());
            matchPrize.setText(game.getPrize());
            // Html.fromHtml renders the font tag, so the medal name appears in colour inside the
            // sentence.
            String medal = "完成挑战的所有人均可获得 <font color='#b3dce1'>" + game.getGet_medal() + "</font> 勋章一枚。";
            matchMedal.setText(Html.fromHtml(medal));

            // Appending here, not in buildPages, is what fills the adapter's pages. bind must run
            // once per holder, or pages would hold the same view twice.
            pages.add(rootView);
            challengeGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets only the clicked view's id, so the caller tells the
                    // challenge, decline and confirm controls apart by id.
                    clickListener.onclick(v.getId());
                }
            });

            notChallengeGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the presenter, with false, that this game's challenge was declined,
                    // before the caller handles the click.
                    presenter.doOrNotChallengeGame(game.getId(), false); //放弃挑战
                    clickListener.onclick(v.getId());
                }
            });

            sureText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onclick(v.getId());
                }
            });
        }
    }


    /**
     * Callback implemented by the page owner; viewId is the id of the tapped control.
     */
    public interface onClickListener {
        void onclick(int viewId);
    }
}
