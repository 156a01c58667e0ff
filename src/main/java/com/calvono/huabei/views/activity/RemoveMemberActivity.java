/*
 * Lists the members of a group room and removes the ones the user selects. It talks to
 * Presenter_Mass and gets results back through its Inter_Mass methods. On each onStart, and on
 * each tap of refresh, it fetches room data when the network is up and otherwise shows the
 * no-network layout. showChatDatas records the room id, drops the first member if that member is
 * the room's admin and rebuilds the adapter. The top-right text collects the adapter's selected
 * users into an id array and shows a confirmation with their count. The remove button sends that
 * array and the room id to quitMass, and quitSuccess reloads the list.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MassModel;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_Mass;
import com.calvono.huabei.presenters.mvpinterface.Inter_Mass;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.views.adapter.RemoveMemberAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RemoveMemberActivity extends BaseActivity implements Inter_Mass {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.rv_members)
    RecyclerView rvMembers;
    @InjectView(R.id.remove_counts)
    TextView removeCounts;
    @InjectView(R.id.cancel_button)
    TextView cancelButton;
    @InjectView(R.id.remove_button)
    TextView removeButton;
    @InjectView(R.id.hint_layout)
    RelativeLayout hintLayout;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * A new instance replaces this one on every load in showChatDatas, so selections made in the
     * old adapter do not survive a reload.
     */
    private RemoveMemberAdapter memberAdapter;
    /**
     * Scratch list that is rebuilt on each tap of filterNameText; it only feeds removeUserIds.
     */
    private ArrayList<Integer> removeIdList = new ArrayList<>();
    private Presenter_Mass presenter;
    /**
     * Set from the fetched room in showChatDatas; it stays 0 until data has arrived.
     */
    private int roomId;
    /**
     * Built when the confirmation is shown and read by the remove button, so the ids sent are the
     * ones selected at confirmation time.
     */
    private int[] removeUserIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_member);
        // Must run after setContentView so the injector can find the views; init then writes to
        // themeNameText and filterNameText.
        ButterKnife.inject(this);
        init();
        initData();
    }

    private void init() {
        if (presenter == null) {
            presenter = new Presenter_Mass(this);
        }
        themeNameText.setText("移除成员");
        filterNameText.setText("移除");
        this.filterNameText.setTextColor(ContextCompat.getColor(this, R.color.color_ff5b5a));
    }

    private void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground, so the member list is fetched
        // again every time it becomes visible.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMassData();
        } else {
            // Skips the view updates once the base class flag marks the views as destroyed.
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.left_back_button, R.id.hint_layout, R.id.cancel_button, R.id.filter_name_text, R.id.remove_button, R.id.refresh_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.hint_layout:
                // Tapping the overlay or the cancel button hides the confirmation without sending
                // anything.
                hintLayout.setVisibility(View.GONE);
                break;
            case R.id.cancel_button:
                hintLayout.setVisibility(View.GONE);
                break;
            case R.id.filter_name_text:
                // There is nothing to collect until the first load has created the adapter.
                if (this.memberAdapter == null) {
                    break;
                }
                ArrayList<UserBean> mRemoveUsers = this.memberAdapter.getmRemoveUsers();
                this.removeIdList.clear();
                for (UserBean user : mRemoveUsers) {
                    this.removeIdList.add(user.getId());
                }
                // With no users selected, no overlay is shown. For example, three selected users
                // with ids 7, 9 and 12 give removeUserIds {7, 9, 12} and a confirmation text
                // containing 3.
                if (removeIdList.size() > 0) {
                    this.removeUserIds = new int[removeIdList.size()];
                    for (int i = 0; i < this.removeIdList.size(); i++) {
                        removeUserIds[i] = removeIdList.get(i);
                    }
                    hintLayout.setVisibility(View.VISIBLE);
                    removeCounts.setText("确认移除选中的" + mRemoveUsers.size() + "名成员");
                }
                break;
            case R.id.remove_button:
                hintLayout.setVisibility(View.GONE);
                // Sends the ids captured at confirmation together with the roomId from the last
                // showChatDatas.
                presenter.quitMass(removeUserIds, roomId);
                break;
            case R.id.refresh_button:
                // Same branch as onStart: fetch again, or show the no-network state again.
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getMassData();
                } else {
                    if (!mIsViewDestroyed) {
                        noLayout.setVisibility(View.VISIBLE);
                        hintImage.setImageResource(R.drawable.claim_finish_icon);
                        hintText.setText(R.string.no_network);
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public void joinSuccess() {

    }

    @Override
    public void showToast(String reason) {

    }

    @Override
    public void createSuccess() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void showChatDatas(MassModel.DataBean chatRoomBean) {
        // roomId is taken only while the views are alive and data is present. noLayout is hidden
        // because data has arrived.
        if (!mIsViewDestroyed && chatRoomBean != null) {
            roomId = chatRoomBean.getRoom().getId();
            noLayout.setVisibility(View.GONE);
        }
        List<UserBean> users = chatRoomBean.getUsers();
        // A room with a single member leaves no one to remove, so finish is called.
        if (users.size() == 1) {
            finish();
        }
        // only the first member is checked against the room admin
        Iterator<UserBean> iterator = users.iterator();
        if (iterator.hasNext()) {
            UserBean next = iterator.next();
            if (next.getId() == chatRoomBean.getRoom().getAdmin_user_id()) {
                iterator.remove();
            }
        }
        // The layout manager is recreated on every load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembers.setLayoutManager(linearLayoutManager);
        // The divider is added only on the first load, while memberAdapter is still null, so
        // reloads do not stack dividers. The 1 is DividerItemDecoration's vertical orientation.
        if (memberAdapter == null) {
            rvMembers.addItemDecoration(new DividerItemDecoration(this, 1));
        }
        memberAdapter = new RemoveMemberAdapter(this, users);
        rvMembers.setAdapter(memberAdapter);
    }

    @Override
    public void quitSuccess() {
        // Reloads the members after a removal so the list drops the removed users. Without network
        // it falls back to the no-network state.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getMassData();
        } else {
            if (!mIsViewDestroyed) {
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void disbandSuccess() {

    }

    @Override
    public void changeSuccess() {

    }
}
