/*
 * Shows expert lists for one system in three swipeable pages, lets the user pick an expert, and
 * opens video selection once storage permission is in place. onCreate binds the views, registers
 * with HermesEventBus, builds three TeacherListFragment pages from the intent extras and wires the
 * clicks. Tapping a tab label moves the pager, and onPageSelected recolours the labels to match.
 * Selections arrive as SelectTeacherEveBus events, and the filter label later posts the chosen
 * expert back as a ShowTeacherEveBus before closing. A VideoPermissionEveBus event is stored as a
 * pending path and value so that onRequestPermissionsResult can reuse them after the permission
 * request.
 */
package com.calvono.huabei.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectTeacherEveBus;
import com.calvono.huabei.model.ShowTeacherEveBus;
import com.calvono.huabei.model.VideoPermissionEveBus;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.ViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragmentActivity;
import com.calvono.huabei.views.fragment.TeacherListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelectTeacherActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.system_name_text)
    TextView systemNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.detail_text)
    TextView detailText;
    @InjectView(R.id.hot_text)
    TextView hotText;
    @InjectView(R.id.comment_text)
    TextView commentText;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.teacher_view_pager)
    ViewPager teacherViewPager;
    @InjectView(R.id.activity_select_teacher)
    RelativeLayout activitySelectTeacher;

    private String systemId;//体系id
    private String systemName;//体系名称
    private String imagePath;//选择指导员的时候 头像地址
    /**
     * Read from the intent and 0 when missing; only the value 2 shows the filter label.
     */
    private int fromWhere;//从那个页面下来的

    private ViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * The order pages are added in fixes the tab mapping used by onClick and onPageSelected: index
     * 0 is detail, 1 is hot and 2 is comment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage = 0;
    /**
     * -1 means no expert is selected. It is restored when an expert is unchecked, and the filter
     * click refuses to proceed while it holds.
     */
    private int selectedUserId = -1;//选中的专家id

    /**
     * Kept as fields because the permission result arrives later in a separate callback, which
     * reads both values back.
     */
    private int pendingVideoValue;//传给视频选择界面
    private String pendingVideoPath;//传给视频选择界面

    public static final String TAG_SYSTEM_ID = "SelectTeacherActivity.tag_system_id";
    public static final String TAG_SYSTEM_NAME= "SelectTeacherActivity.tag_image_path";
    public static final String TAG_FROM_WHERE= "SelectTeacherActivity.tag_from_where";

    /**
     * 存储权限请求码
     */
    private final int requestCode=141;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teacher);
        ButterKnife.inject(this);
        // Subscribers below receive events only after this registration, which pairs with the
        // unregister in onDestroy.
        HermesEventBus.getDefault().register(this);
        init();
        // Runs after init and relies on the fields that ButterKnife.inject bound above.
        bindClickListeners();
    }

    /**
     *读取传入参数并初始化指导员列表页
     */
    private void init() {
        Intent intent=getIntent();
        systemId=intent.getStringExtra(TAG_SYSTEM_ID);
        systemName=intent.getStringExtra(TAG_SYSTEM_NAME);
        fromWhere=intent.getIntExtra(TAG_FROM_WHERE,0);
        systemNameText.setText(systemName);
        // When fromWhere is not 2, the label is INVISIBLE, so it still takes up layout space, and
        // it gets no listener, so the filter_name_text case in onClick cannot fire.
        if (fromWhere==2){
            filterNameText.setVisibility(View.VISIBLE);
            filterNameText.setOnClickListener(this);
        }else{
            filterNameText.setVisibility(View.INVISIBLE);
        }
        // All three pages get the same systemId and fromWhere. They differ only in the second
        // argument ("", "answers_count", "average_score") and the third (1, 2, 3).
        fragments.add(TeacherListFragment.newInstance(systemId,"",1,fromWhere));
        fragments.add(TeacherListFragment.newInstance(systemId,"answers_count",2,fromWhere));
        fragments.add(TeacherListFragment.newInstance(systemId,"average_score",3,fromWhere));
        fragmentManager = getSupportFragmentManager();

        pagerAdapter=new ViewPagerAdapter(fragmentManager,fragments);
        teacherViewPager.setAdapter(pagerAdapter);
        teacherViewPager.setOnPageChangeListener(this);
        // currentPage is 0 and is never changed in this class, so the pager opens on the first
        // page.
        teacherViewPager.setCurrentItem(currentPage);
    }
    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // All four listeners go to this activity's onClick. filterNameText is wired separately in
        // init, and only when fromWhere is 2.
        leftBackButton.setOnClickListener(this);
        detailText.setOnClickListener(this);
        hotText.setOnClickListener(this);
        commentText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.hot_text:
                teacherViewPager.setCurrentItem(1);
                break;
            case R.id.filter_name_text:
                // For example, if no check event has arrived yet, selectedUserId is still -1, so
                // the user sees a toast and the screen stays open.
                if (selectedUserId==-1){
                    ToastUtils.show(this,"您还没有选择任何指导员！");
                    return;
                }
                // Posts the chosen id and the image path from the last check event, then closes
                // this screen.
                HermesEventBus.getDefault().post(new ShowTeacherEveBus(true,selectedUserId,imagePath));
                finish();

                break;
            case R.id.detail_text:
                teacherViewPager.setCurrentItem(0);
                break;
            case R.id.comment_text:
                teacherViewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Gives the tab for the new position the color_16b6cc_40 background and the other two
        // color_00000000. Any position outside 0 to 2 would leave the colours unchanged, but with
        // three pages none can occur.
        switch (position) {
            case 0:
                detailText.setBackgroundColor(getResources().getColor(R.color.color_16b6cc_40));
                hotText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                commentText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                break;
            case 1:
                detailText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                hotText.setBackgroundColor(getResources().getColor(R.color.color_16b6cc_40));
                commentText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                break;
            case 2:
                detailText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                hotText.setBackgroundColor(getResources().getColor(R.color.color_00000000));
                commentText.setBackgroundColor(getResources().getColor(R.color.color_16b6cc_40));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe
    public void onEvent(Boolean isBack) {
    }

    /**
     *记录选中或取消选中的指导员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectTeacherEveBus event){
        // On uncheck only selectedUserId is cleared. imagePath keeps its old value, but it is read
        // only while selectedUserId is not -1.
        if (event.isCheck){
            selectedUserId=event.userId;
            imagePath=event.imagePath;
        }else{
            selectedUserId=-1;
        }
    }


    /**
     *打开视频选择界面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoPermissionEveBus event) {
        if (event==null) return;
        // Only events whose one equals 2 are handled. Their two becomes the pending path and their
        // three the pending value.
        if (event.one==2){
            pendingVideoPath = event.two;
            pendingVideoValue = event.three;
            // Both read and write storage must already be granted to go straight to video
            // selection, with 5 passed as the second argument.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                ToggleActivityUtils.toSelectVideoActivity(this,5,pendingVideoPath,pendingVideoValue);
            } else {
                // Below API level 23, where Activity.requestPermissions does not exist, a missing
                // permission means nothing is requested and nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (code) {
            case requestCode:

                // An empty result array, which Android delivers when the request is interrupted,
                // falls through with neither a navigation nor a toast.
                if (grantResults != null && grantResults.length > 0) {
                    // Only the first result is checked, and that is the read-storage permission,
                    // given the order used in the request.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A null pending path or a value of 0 stops the navigation, so a grant
                        // alone does not open the video screen.
                        if (pendingVideoPath != null && pendingVideoValue !=0) {
                            ToggleActivityUtils.toSelectVideoActivity(this,5,pendingVideoPath,pendingVideoValue);
                        }
                    } else {
                        ToastUtils.show(this, "使用存储卡的权限未开启");
                    }
                }
                break;

            default:
                break;
        }
        super.onRequestPermissionsResult(code, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset clears the bound views, and the unregister then stops event delivery to this
        // finished activity.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }

}
