/*
 * Shows one club's member list as four tabbed pages under a top bar whose right button joins,
 * quits or edits the club, depending on the user's role. onCreate reads the club id, name,
 * membership flag and role from the launching Intent. It builds one MemberListFragment per tab and
 * ties the tabs to the ViewPager. Join and quit requests go through Presenter_ClubOperation, and
 * their results come back as HermesEventBus events. Those events reset the button icons and the
 * isMember/memberType state that the next click reads. The bus registration in onCreate is paired
 * with the unregistration in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AddClubSuccessEveBus;
import com.calvono.huabei.model.AddedClubNameEveBus;
import com.calvono.huabei.model.QuitClubSuccessEveBus;
import com.calvono.huabei.presenters.Presenter_ClubOperation;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.HomeViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.MemberListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 会员名单
 */
public class MemberListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View
        .OnClickListener {

    /**
     * Intent extra keys read in initViews. memberType is switched on and compared with equals, so
     * it must be non-null whenever isMember is true or the right button is clicked.
     */
    public static final String TAG_CLUB_ID = "MemberListActivity.tag_club_id";
    public static final String TAG_CLUB_NAME = "MemberListActivity.tag_club_name";
    public static final String TAG_IS_MEMBER = "MemberListActivity.tag_is_member";
    public static final String TAG_MEMBER_TYPE = "MemberListActivity.tag_member_type";

    /**
     * The generated injector fills these fields during ButterKnife.inject, so they are null before
     * that call in onCreate and after reset in onDestroy.
     */
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.right_button)
    ImageButton rightButton;
    @InjectView(R.id.black_list_button)
    ImageButton blackListButton;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.tab_bar)
    TabLayout tabBar;
    @InjectView(R.id.member_list_view_pager)
    ViewPager memberListViewPager;


    private List<String> tabTitles;
    /**
     * Never reassigned, so the pager always opens on the first tab.
     */
    private int currentItem = 0;
    /**
     * Parallel to tabTitles: index i of each list describes the same page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private String clubId;
    private String clubName;
    private boolean isMember;
    private String memberType;

    /**
     * Created once in initViews and used by the dialog callbacks to join or quit.
     */
    private Presenter_ClubOperation clubPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        // Must follow setContentView, since the injector finds the views in the inflated layout,
        // and initViews below dereferences them.
        ButterKnife.inject(this);
        // Registers the @Subscribe methods below, so presenter results reach this activity.
        HermesEventBus.getDefault().register(this);

        initViews();
        bindClickListeners();
    }

    private void initViews() {
        Intent intent = getIntent();
        clubId = intent.getStringExtra(TAG_CLUB_ID);
        clubName = intent.getStringExtra(TAG_CLUB_NAME);
        isMember = intent.getBooleanExtra(TAG_IS_MEMBER, false);
        memberType = intent.getStringExtra(TAG_MEMBER_TYPE);

        themeNameText.setText(R.string.club_member);
        tabTitles = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.all));
        tabTitles.add(getResources().getString(R.string.nine_level));
        tabTitles.add(getResources().getString(R.string.eight_level));
        tabTitles.add(getResources().getString(R.string.seven_level));

        // The second argument runs 1 to 4 in tab order, so position 0 (all) gets 1 and the
        // nine-level tab gets 2.
        fragments.add(MemberListFragment.newInstance(clubId, 1));
        fragments.add(MemberListFragment.newInstance(clubId, 2));
        fragments.add(MemberListFragment.newInstance(clubId, 3));
        fragments.add(MemberListFragment.newInstance(clubId, 4));

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new HomeViewPagerAdapter(fragmentManager, fragments, tabTitles, memberListViewPager);
        memberListViewPager.setAdapter(pagerAdapter);

        tabBar.setupWithViewPager(memberListViewPager);
        memberListViewPager.setOnPageChangeListener(this);
        memberListViewPager.setCurrentItem(currentItem);

        // Role decides the top bar. Creator and manager see the black-list button and the edit
        // icon. A member sees the quit icon. A non-member sees the add icon. For "block" or any
        // other role with isMember true, nothing is changed and the layout's defaults stay.
        if (isMember) {
            switch (memberType) {
                case "block":
                    break;
                case "creator":
                    blackListButton.setVisibility(View.VISIBLE);
                    blackListButton.setImageResource(R.drawable.club_black_list);
                    rightButton.setImageResource(R.drawable.edit_club);
                    break;
                case "manager":
                    blackListButton.setVisibility(View.VISIBLE);
                    blackListButton.setImageResource(R.drawable.club_black_list);
                    rightButton.setImageResource(R.drawable.edit_club);
                    break;
                case "member":
                    rightButton.setImageResource(R.drawable.quit_club);
                    blackListButton.setVisibility(View.GONE);
                    break;

            }
        } else {
                rightButton.setImageResource(R.drawable.add_club);
                blackListButton.setVisibility(View.GONE);
        }

        if (clubPresenter == null) {
            clubPresenter = new Presenter_ClubOperation(this);
        }

        ViewUtils.hideIMEInThisActivity(this);
    }

    private void bindClickListeners() {
        leftBackButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        blackListButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back finishes, the black-list button opens that screen, and the right button acts
        // according to the role state that initViews or the success events last set.
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.right_button:
                if (isMember) {
                    switch (memberType) {
                        case "block":
                            break;
                        case "creator":
                            ToggleActivityUtils.toEditMemberListActivity(this, clubId);
                            break;
                        case "manager":
                            ToggleActivityUtils.toEditMemberListActivity(this, clubId);
                            break;
                        case "member":
                            showQuitClubDialog();
                            break;

                    }
                } else {
                    // A blocked non-member only gets a notice. Anyone else triggers
                    // getClubName(2), whose reply arrives in
                    // onEventMainThread(AddedClubNameEveBus) with fromWhere 2.
                    if (memberType.equals("block")) {
                        showKnowDialog("您已被俱乐部拉黑\n无法加入");
                    } else {
                        clubPresenter.getClubName(2);
                    }

                }

                break;
            case R.id.black_list_button:
                ToggleActivityUtils.toClubBlackListActivity(this, clubId);
                break;
        }
    }

    /**
     * Asks for confirmation before quitting; the result comes back as a QuitClubSuccessEveBus
     * event.
     */
    private void showQuitClubDialog(){
        View contentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                // The dialog closes on any button, and only bt_ok sends the quit request.
                if (v.getId() == R.id.bt_ok) {
                    clubPresenter.quitClub(clubId);
                }

            }
        }, this, contentView, getResources().getString(R.string.quit_club_hint), getResources().getString(R.string
                .cancel), getResources().getString(R.string
                .ok));
    }

    /**
     * 点击右上角获取当前俱乐部名字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddedClubNameEveBus event) {
        // Only replies tagged 2 are handled, which matches the getClubName(2) call in onClick; any
        // other fromWhere is ignored.
        switch (event.fromWhere) {
            case 2:
                // An empty club name is taken to mean the user belongs to no club, so joining
                // needs only a plain confirmation.
                if (event.data.getData().getClub().getName().equals("")) {//之前未加入俱乐部
                    String message = "确定加入“" + clubName + "”俱乐部吗？";
                    View contentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
                    ViewUtils.showPromptDiaog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.closePromptDiaog();
                            if (v.getId() == R.id.bt_ok) {
                                clubPresenter.addClub(clubId);
                            }

                        }
                    }, this, contentView, message, getResources().getString(R.string.cancel),
                            getResources().getString(R.string.ok));
                } else {//之前已经加入俱乐部
                    // Status values other than 1 and 2 show no dialog at all.
                    switch (event.data.getData().getClub().getCheck_status()) {
                        case 1://审核中
                            showKnowDialog("您创建的俱乐部正在审核中\n暂不能加入任何俱乐部呦");
                            break;
                        case 2://已通过
                            // A creator or manager of another club is refused. Any other role is
                            // asked to leave that club and join this one, and confirming calls
                            // addClub just like the empty-name path.
                            if (event.data.getData().getClub().getMember_role().equals("creator")) {
                                String message = "您已是“" + event.data.getData().getClub().getName() + "”的创建人" +
                                        "\n无法加入该俱乐部";
                                showKnowDialog(message);
                            } else if (event.data.getData().getClub().getMember_role().equals("manager")) {
                                String message = "您已是“" + event.data.getData().getClub().getName() + "”的管理员" +
                                        "\n无法加入该俱乐部";
                                showKnowDialog(message);
                            } else {
                                String message = "确定退出“" + event.data.getData().getClub().getName() +
                                        "”" + "并同时加入“" + clubName + "”吗？\n\n每人只能加入一家俱乐部哦";
                                View contentView = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
                                ViewUtils.showPromptDiaog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewUtils.closePromptDiaog();
                                        if (v.getId() == R.id.bt_ok) {
                                            clubPresenter.addClub(clubId);
                                        }

                                    }
                                }, this, contentView, message, getResources().getString(R.string.cancel),
                                        getResources().getString(R.string.ok));
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Receives Boolean events and does nothing with them.
     */
    @Subscribe
    public void onEvent(Boolean event) {

    }

    /**
     * 加入成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddClubSuccessEveBus event) {
        // On success, memberType becomes "member" alongside isMember, so the next right-button
        // click offers quit rather than join.
        if (event.isSuccess) {
            rightButton.setImageResource(R.drawable.quit_club);
            blackListButton.setVisibility(View.GONE);
            isMember = true;
            memberType = "member";
        }
    }

    /**
     * 退出俱乐部成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitClubSuccessEveBus event) {
        // memberType keeps its old value here. After joining and quitting, it is still "member",
        // so the next click with isMember false skips the block notice and calls getClubName(2).
        if (event.isSuccess) {
            rightButton.setImageResource(R.drawable.add_club);
            blackListButton.setVisibility(View.GONE);
            isMember = false;
        }
    }

    /**
     * Shows a one-button notice that closes on any click inside the dialog's listener.
     */
    private void showKnowDialog(String text) {
        View contentView = View.inflate(this, R.layout.know_dialog_hint_layout, null);
        ViewUtils.showKnowDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closeKnowDiaog();
                if (v.getId() == R.id.know_button) {
                    ViewUtils.closeKnowDiaog();
                }
            }
        }, this, contentView, text, getResources().getString(R.string
                .know));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Closes the soft keyboard each time the user moves to another tab.
        ViewUtils.hideIMEInThisActivity(this);
        memberListViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views and stops event delivery, so later bus events do not reach a
        // destroyed activity.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
