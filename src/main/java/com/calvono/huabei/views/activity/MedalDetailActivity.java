/*
 * Shows one category's medals as a horizontal carousel that snaps one medal at a time, with a
 * counter such as "3/8", arrow images that switch between dark and light drawables at either end,
 * and a share button shown only for medals the user owns. init reads the medals and starting
 * position from the intent, fills the list and calls updateMedal when the opening medal is flagged
 * new. The idle scroll listener and the arrow clicks keep currentPosition, the arrows and the
 * share button in step. Sharing takes two steps: onClick asks Presenter_Share for content, and the
 * reply arrives in showContent, which opens the share options for the current medal.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.presenters.Presenter_Medals;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_Medals;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.views.adapter.MedalDetailAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.SpeedyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 该页面主要包括某一类勋章的详情
 */
public class MedalDetailActivity extends BaseActivity implements View.OnClickListener, Inter_Medals, Inter_ShareContent {

    /**
     * Serializable extra holding an ArrayList of medal lists; init reads only its first inner
     * list, and medals stays null when the extra is absent.
     */
    public static final String TAG_MEDAL_MODEL = "MedalDetailActivity.tag_medal_model";
    /**
     * 要展示第几张勋章，用于recycler定位position
     */
    public static final String TAG_MEDAL_POSITION = "MedalDetailActivity.tag_medal_position";
    /**
     * 该页面的来源
     */
    public static final String TAG_FROM_WHERE = "MedalDetailActivity.tag_from_where";
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;

    @InjectView(R.id.medal_recycler)
    RecyclerView medalRecycler;
    @InjectView(R.id.medal_detail_layout)
    RelativeLayout medalDetailLayout;

    @InjectView(R.id.left_image)
    ImageView leftImage;
    @InjectView(R.id.right_image)
    ImageView rightImage;
    @InjectView(R.id.current_count_text)
    TextView currentCountText;
    private Presenter_Share sharePresenter;
    private Presenter_Medals medalsPresenter;

    private List<MedalModel.DataBean.MedalsBean> medals;
    private MedalDetailAdapter adapter;
    /**
     * Index into medals of the medal on screen; changed by the idle scroll listener and the arrow
     * clicks, and read by sharing.
     */
    private int currentPosition;
    /**
     * Passed unchanged to MedalDetailAdapter.
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_detail);
        ButterKnife.inject(this);
        init();
        setListeners();
    }

    private void init() {
        Intent intent = getIntent();
        ArrayList<List<MedalModel.DataBean.MedalsBean>> medal = (ArrayList<List<MedalModel.DataBean.MedalsBean>>) intent.getSerializableExtra(TAG_MEDAL_MODEL);
        if (medal != null)
            medals = medal.get(0);
        currentPosition = intent.getIntExtra(TAG_MEDAL_POSITION, 0);
        fromWhere = intent.getIntExtra(TAG_FROM_WHERE, 0);
        // A horizontal layout manager plus PagerSnapHelper makes every fling settle on one medal.
        // This is what lets the idle listener treat the first completely visible item as the
        // current one.
        SpeedyLinearLayoutManager manager = new SpeedyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        medalRecycler.setLayoutManager(manager);
        PagerSnapHelper pager = new PagerSnapHelper();
        pager.attachToRecyclerView(medalRecycler);
        adapter = new MedalDetailAdapter(this, fromWhere);
        medalRecycler.setAdapter(adapter);
        adapter.fillData(medals);
        // Jumps without animation so the page opens on the caller's chosen medal. currentPosition
        // must index into medals, because the checks below read medals.get(currentPosition).
        medalRecycler.scrollToPosition(currentPosition);
        rightButton.setImageResource(R.drawable.share_new);
        if (medals != null && medals.get(currentPosition).isMine())
            rightButton.setVisibility(View.VISIBLE);
        else
            rightButton.setVisibility(View.GONE);
        // The counter is one-based: index 2 of 8 medals shows "3/8".
        if (medals != null) {
            currentCountText.setText(currentPosition + 1 + "/" + medals.size());
            // A single medal hides both arrows and the counter. Otherwise the left arrow is dark
            // at index 0, the right arrow is dark at the last index, and both are light in
            // between.
            if ((medals.size() == 1)) {
                leftImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
                currentCountText.setVisibility(View.GONE);
            }
            else if (currentPosition == 0) {
                leftImage.setImageResource(R.drawable.medal_left_dark);
                rightImage.setImageResource(R.drawable.medal_right_light);
            } else if (currentPosition + 1 == medals.size()) {
                leftImage.setImageResource(R.drawable.medal_left_light);
                rightImage.setImageResource(R.drawable.medal_right_dark);
            } else {
                leftImage.setImageResource(R.drawable.medal_left_light);
                rightImage.setImageResource(R.drawable.medal_right_light);
            }
        }
        // Each presenter is created once and gets this activity both as context and as its
        // callback view.
        if (sharePresenter == null)
            sharePresenter = new Presenter_Share(this, this);
        if (medalsPresenter == null)
            medalsPresenter = new Presenter_Medals(this, this);
        // Only the opening medal triggers updateMedal; medals reached later by scrolling or by the
        // arrows never do.
        if (medals != null && medals.get(currentPosition).is_new())
            medalsPresenter.updateMedal(medals.get(currentPosition).getId());
    }


    private void setListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        medalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the counter, share button and arrows are
                // refreshed once the snap has settled, not on every scroll frame.
                if(newState == 0){
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition can return RecyclerView.NO_POSITION
                    // (-1), which the currentPosition >= 0 check below treats as "hide the share
                    // button".
                    currentPosition = firstPosition;
                    // Skips the update if the listener fires after reset has nulled the injected
                    // views.
                    if (currentCountText != null) {
                        currentCountText.setText(currentPosition + 1 + "/" + medals.size());
                        if (currentPosition >= 0 && medals.get(currentPosition).isMine())
                            rightButton.setVisibility(View.VISIBLE);
                        else
                            rightButton.setVisibility(View.GONE);
                        if (currentPosition == 0) {
                            leftImage.setImageResource(R.drawable.medal_left_dark);
                            rightImage.setImageResource(R.drawable.medal_right_light);
                        } else if (currentPosition + 1 == medals.size()) {
                            leftImage.setImageResource(R.drawable.medal_left_light);
                            rightImage.setImageResource(R.drawable.medal_right_dark);
                        } else {
                            leftImage.setImageResource(R.drawable.medal_left_light);
                            rightImage.setImageResource(R.drawable.medal_right_light);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                // Sharing needs both the current medal and a logged-in user. The request passes
                // the medal uuid, the user uuid and the constant 11, and the answer comes back in
                // showContent.
                if(medals.get(currentPosition)!=null&& LoginManager.getUserLogined(this)!=null){
                    sharePresenter.getContent(medals.get(currentPosition).getUuid(), LoginManager.getUserLogined(this).getUuid(), 11);
                }
                break;
            case R.id.left_image:
                // Steps back one medal; at index 0 the decrement is undone and nothing scrolls.
                // The arrows are restyled at once, while the counter and share button change only
                // when the smooth scroll goes idle.
                currentPosition = currentPosition - 1;
                if (currentPosition < 0) {
                    currentPosition++;
                    break;
                }
                medalRecycler.smoothScrollToPosition(currentPosition);
                if (currentPosition > 0)
                    leftImage.setImageResource(R.drawable.medal_left_light);
                else
                    leftImage.setImageResource(R.drawable.medal_left_dark);
                rightImage.setImageResource(R.drawable.medal_right_light);
                break;
            case R.id.right_image:
                // Steps forward one medal and undoes the increment when medals is null, empty or
                // already at its last index. For example, with 5 medals at index 4 the click
                // leaves currentPosition at 4.
                currentPosition = currentPosition + 1;
                if (medals == null || medals.size() <= 0 || currentPosition >= medals.size()) {
                    currentPosition--;
                    break;
                }
                medalRecycler.smoothScrollToPosition(currentPosition);
                if (currentPosition < medals.size() - 1)
                    rightImage.setImageResource(R.drawable.medal_right_light);
                else
                    rightImage.setImageResource(R.drawable.medal_right_dark);
                leftImage.setImageResource(R.drawable.medal_left_light);
                break;
        }
    }

    /**
     * Nothing happens in this callback, or in the progress, toast and noData callbacks below: this
     * screen already has its medals from the intent.
     */
    @Override
    public void showDataList(MedalModel.DataBean dataBean) {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Title, description, the X300 icon url and the download url come from the reply, but the
     * share url comes from the medal at currentPosition when the reply arrives.
     */
    @Override
    public void showContent(ShareContentModel.DataBean shareMessage) {
        if (shareMessage != null&&medals.get(currentPosition) != null)
            ShareUtils.shareOption(medalDetailLayout, this, shareMessage.getTitle(), shareMessage.getDesc(), medals.get(currentPosition).getShare_url(), shareMessage.getIcon_url().getX300(), shareMessage.getDownload_url());
    }

    @Override
    public void noData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
