/*
 * Hosts the dynamics home screen: a two-page ViewPager whose first page is filtered by a
 * first-level category and whose second page by a second-level category, plus a drop-down panel
 * for choosing either category and a hot-topic grid. The two chosen categories live in
 * selectedTypes, are persisted through SaveModelToSP and are announced to the pages as
 * UpdateDyTypeEveBus events. Presenter_MainDynamic returns topics and reminder counts through the
 * Inter_MainDynamic callbacks, while event-bus messages open the more-options and share pop-ups.
 * onCreate must run before onCreateView, because the category lists and adapters it builds are
 * bound there.
 */
package com.calvono.huabei.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DeleteDyEveBus;
import com.calvono.huabei.model.DyListTypeModel;
import com.calvono.huabei.model.DyMessRemindEveBus;
import com.calvono.huabei.model.DyOtherEveBus;
import com.calvono.huabei.model.DyShareEveBus;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.ReleasePlayerEveBus;
import com.calvono.huabei.model.ShareContentModel;
import com.calvono.huabei.model.ShowPublishedDyEveBus;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.model.UpdateDyTypeEveBus;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.Presenter_MainDynamic;
import com.calvono.huabei.presenters.Presenter_Share;
import com.calvono.huabei.presenters.mvpinterface.Inter_MainDynamic;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShareContent;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.PreferencesUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ShareUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.DynamicTypeAdapter;
import com.calvono.huabei.views.adapter.PublishStorySubAdapter;
import com.calvono.huabei.views.adapter.ViewPagerAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.DyMoreOptionPopWindow;
import com.calvono.huabei.views.customview.DyOtherOptionPopWindow;
import com.calvono.huabei.views.customview.DyPubModePopWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 动态主页面
 */
public class MainDynamicFragment extends BaseFragment implements View.OnClickListener, Inter_MainDynamic, Inter_ShareContent {
    @InjectView(R.id.search_button)
    ImageButton searchButton;
    @InjectView(R.id.one_type_text)
    TextView oneTypeText;
    @InjectView(R.id.one_type_view)
    View oneTypeView;
    @InjectView(R.id.one_type_image)
    ImageView oneTypeImage;
    @InjectView(R.id.one_type_layout)
    RelativeLayout oneTypeLayout;
    @InjectView(R.id.two_type_text)
    TextView twoTypeText;
    @InjectView(R.id.two_type_view)
    View twoTypeView;
    @InjectView(R.id.two_type_image)
    ImageView twoTypeImage;
    @InjectView(R.id.two_type_layout)
    RelativeLayout twoTypeLayout;
    @InjectView(R.id.publish_button)
    ImageButton publishButton;
    @InjectView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @InjectView(R.id.remind_count_text)
    TextView remindCountText;
    @InjectView(R.id.remind_layout)
    RelativeLayout remindLayout;
    @InjectView(R.id.dy_view_pager)
    ViewPager dyViewPager;
    @InjectView(R.id.one_type_grid)
    GridView oneTypeGrid;
    @InjectView(R.id.hot_topic_text)
    TextView hotTopicText;
    @InjectView(R.id.hot_topic_grid)
    GridView hotTopicGrid;
    @InjectView(R.id.one_classify_layout)
    LinearLayout oneClassifyLayout;
    @InjectView(R.id.two_type_grid)
    GridView twoTypeGrid;
    @InjectView(R.id.two_classify_layout)
    LinearLayout twoClassifyLayout;
    @InjectView(R.id.classify_layout)
    LinearLayout classifyLayout;
    @InjectView(R.id.dynamic_layout)
    RelativeLayout dynamicLayout;

    /**
     * Activity received in onAttach and used as the Context for presenters, adapters, pop-ups and
     * navigation, so it must be set before onCreate builds anything.
     */
    private Activity hostActivity;
    /**
     * The two DynamicFragment pages: index 0 is filtered by the first-level category and index 1
     * by the second-level one, matching the positions checked in onPageSelected.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Presenter_MainDynamic presenter;
    private ViewPagerAdapter viewPagerAdapter;
    private FragmentManager fragmentManager;

    private List<DyListTypeModel> oneTypeList = new ArrayList<>();
    private List<DyListTypeModel> twoTypeList = new ArrayList<>();
    /**
     * Maps each first-level display label to its type key. A LinkedHashMap keeps insertion order,
     * so the grid shows the entries in the order they are put, and the first entry is the default
     * choice.
     */
    private Map<String, String> oneTypeMap = new LinkedHashMap<>();
    /**
     * Second-level labels to type keys, kept in insertion order; the first entry, is_followed, is
     * also what the ShowPublishedDyEveBus handler resets to at index 0.
     */
    private Map<String, String> twoTypeMap = new LinkedHashMap<>();
    private DynamicTypeAdapter oneTypeAdapter, twoTypeAdapter;
    private DyPubModePopWindow publishPopWindow;
    private DyMoreOptionPopWindow moreOptionPopWindow;

    private final int photoRequestCode = 130;// 使用相册权限的请求码
    private final int videoRequestCode = 140;// 使用相册权限的请求码
    /**
     * Set just before a storage-permission request, so the shared videoRequestCode result opens
     * the video picker with the mode of the button tapped: 1 from the video button, 3 from the
     * promotion button.
     */
    private int videoMode = 1;// 存储权限授予后打开视频选择的模式
    /**
     * Holds two entries after loadTypeData: index 0 is the chosen first-level category and index 1
     * the chosen second-level one; every change rewrites the whole list through SaveModelToSP.
     */
    private List<DyListTypeModel> selectedTypes;
    /**
     * Stored by showTopicList so a hot-topic grid position can be mapped back to a topic id; stays
     * null until a non-empty topic list arrives.
     */
    private StorySubModel.DataBean topicData;// 话题数据
    private PublishStorySubAdapter storySubAdapter;// 话题网格适配器
    private DyOtherOptionPopWindow otherOptionPopWindow;
    private Presenter_Share sharePresenter;
    /**
     * Share link of the dynamic last picked for sharing; it is stored when the request is sent and
     * read in showContent when the presenter answers.
     */
    private String shareUrl;
    /**
     * Copied from the logged-in user in loadTypeData and passed to the more-options pop-up; stays
     * false when no user is logged in.
     */
    private boolean canAddTop;// 是否可以置顶

    private Presenter_CareAndUnCare carePresenter;
    /**
     * Set from the latest DyShareEveBus or DyOtherEveBus event. The pop-up and delete-dialog
     * handlers read this field when tapped, not a model captured when the pop-up opened.
     */
    private DynamicModel currentDynamic;// 当前操作的对象
    /**
     * Logged-in user's id, compared with a dynamic's poster id to decide isSelf; stays 0 when no
     * user is logged in.
     */
    private int userId;

    public MainDynamicFragment() {
    }

    public static MainDynamicFragment newInstance() {
        return new MainDynamicFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the category lists and adapters once per fragment instance; onCreateView only
        // binds and fills them.
        initData();

        // Presenters are created once in onCreate, so they are kept when the view is recreated.
        // The topic and reminder requests are sent before the view exists.
        if (null == presenter) {
            presenter = new Presenter_MainDynamic(hostActivity, this);
            // 加载话题数据
            presenter.getTopic();
            presenter.getReminds();
        }
        if (null == carePresenter) {
            carePresenter = new Presenter_CareAndUnCare(hostActivity);
        }
    }

    // 初始化数据
    private void initData() {
        // 一级分类映射表
        oneTypeMap.put("热门", "is_hot");
        oneTypeMap.put("最新", "is_new");
        oneTypeMap.put("晋级", "is_upgrade");
        oneTypeMap.put("轨迹", "is_track");
        oneTypeMap.put("游记", "is_story");
        oneTypeMap.put("文章", "is_act_url");
        oneTypeMap.put("视频", "is_video");
        oneTypeMap.put("图片", "is_photo");
        // 二级分类映射表
        twoTypeMap.put("全部关注", "is_followed");
        twoTypeMap.put("好友圈", "is_followed_each_other");
        twoTypeMap.put("我的俱乐部", "is_same_club");
        twoTypeMap.put("去过的雪场", "is_ski_ranch");

        // 装载一级、二级数据
        for (Map.Entry<String, String> entry : oneTypeMap.entrySet()) {
            // Each model copies one map entry, so list positions follow the map's insertion order
            // and are the same positions the grid item listeners receive.
            DyListTypeModel model = new DyListTypeModel();
            model.setName(entry.getKey());
            model.setType(entry.getValue());
            oneTypeList.add(model);
        }
        for (Map.Entry<String, String> entry : twoTypeMap.entrySet()) {
            DyListTypeModel model = new DyListTypeModel();
            model.setName(entry.getKey());
            model.setType(entry.getValue());
            twoTypeList.add(model);
        }
        // The adapters are created here, but they are attached to grids and filled only in
        // loadTypeData, once the view exists.
        oneTypeAdapter = new DynamicTypeAdapter(hostActivity);
        twoTypeAdapter = new DynamicTypeAdapter(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main_dynamic, container, false);
        // Must come before loadTypeData and setListeners, because both dereference the injected
        // fields.
        ButterKnife.inject(this, view);
        // Registered on each view creation and unregistered in onDestroyView, so events reach the
        // handlers below only between those two points.
        HermesEventBus.getDefault().register(this);

        loadTypeData();// 加载分类
        setListeners();// 设置点击事件

        return view;
    }

    // 加载分类
    private void loadTypeData() {
        // Reads the persisted pair of categories. When it is present, the models in the fixed
        // lists are marked selected by matching type strings rather than by object identity, using
        // index 0 for the first level and index 1 for the second.
        selectedTypes = SaveModelToSP.getDyTypeSpInfo();

        if (selectedTypes != null && selectedTypes.size() > 0) {
            for (DyListTypeModel model : oneTypeList) {
                if (model.type.equals(selectedTypes.get(0).type)) model.setSelect(true);
            }
            for (DyListTypeModel model : twoTypeList) {
                if (model.type.equals(selectedTypes.get(1).type)) model.setSelect(true);
            }
        } else {
            // With nothing saved, the first entry of each list (热门 and 全部关注, by insertion order)
            // becomes the selection and is saved at once, so later reads find both entries.
            selectedTypes = new ArrayList<>();
            oneTypeList.get(0).setSelect(true);
            twoTypeList.get(0).setSelect(true);
            selectedTypes.add(oneTypeList.get(0));
            selectedTypes.add(twoTypeList.get(0));
            SaveModelToSP.saveDyTypeSpInfo(selectedTypes);
        }
        // 显示已选的一级、二级分类
        oneTypeText.setText(selectedTypes.get(0).name);
        // Three long second-level labels are shortened for the tab; any other name, such as 好友圈,
        // is shown as is. The second-level grid listener repeats the same mapping.
        if (selectedTypes.get(1).name.equals("全部关注")) {
            twoTypeText.setText("关注");
        } else if (selectedTypes.get(1).name.equals("我的俱乐部")) {
            twoTypeText.setText("俱乐部");
        } else if (selectedTypes.get(1).name.equals("去过的雪场")) {
            twoTypeText.setText("去过");
        } else {
            twoTypeText.setText(selectedTypes.get(1).name);
        }

        // 设置加粗 && 赋分类适配器数据
        oneTypeText.getPaint().setFakeBoldText(true);
        oneTypeGrid.setAdapter(oneTypeAdapter);
        oneTypeAdapter.fillData(oneTypeList);
        twoTypeGrid.setAdapter(twoTypeAdapter);
        twoTypeAdapter.fillData(twoTypeList);

        // Created here rather than in onCreate; the null check keeps one instance across view
        // recreations.
        if (null == sharePresenter) {
            sharePresenter = new Presenter_Share(hostActivity, this);
        }

        // 加载ViewPager
        fragments.add(DynamicFragment.newInstance(1, selectedTypes.get(0).type));
        fragments.add(DynamicFragment.newInstance(2, selectedTypes.get(1).type));
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        fragmentManager = getChildFragmentManager();
        viewPagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        dyViewPager.setAdapter(viewPagerAdapter);

        PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(hostActivity);
        if (null != userLogined) {
            userId = userLogined.getId();
            canAddTop = userLogined.isCan_add_top();
        }
    }

    private void setListeners() {
        // All six views share onClick, which dispatches on the view id.
        publishButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        remindLayout.setOnClickListener(this);
        oneTypeLayout.setOnClickListener(this);
        twoTypeLayout.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);

        // 一级分类网格点击事件
        oneTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Choosing a category closes the panel and rotates the arrow from 180 to 360,
                // which completes the half turn started by rotateArrow(0, 180) when the panel
                // opened.
                classifyLayout.setVisibility(View.GONE);
                rotateArrow(180, 360, oneTypeImage);
                oneTypeText.setText(oneTypeList.get(position).name);
                // Level 1 and the new type key go to the first page. The choice is then stored at
                // index 0 and saved, and every entry's flag is rewritten so exactly one is marked
                // before the adapter is refilled.
                HermesEventBus.getDefault().post(new UpdateDyTypeEveBus(1, oneTypeList.get(position).type));
                selectedTypes.set(0, oneTypeList.get(position));
                SaveModelToSP.saveDyTypeSpInfo(selectedTypes);
                // 更新点击的数据的选中状态
                for (int i = 0; i < oneTypeList.size(); i++) {
                    if (i == position) oneTypeList.get(i).setSelect(true);
                    else oneTypeList.get(i).setSelect(false);
                }
                oneTypeAdapter.fillData(oneTypeList);
            }
        });
        // 二级分类网格点击事件
        twoTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                classifyLayout.setVisibility(View.GONE);
                // Same steps as the first-level grid, but for level 2, index 1 of selectedTypes
                // and the second arrow.
                rotateArrow(180, 360, twoTypeImage);
                if (twoTypeList.get(position).name.equals("全部关注")) {
                    twoTypeText.setText("关注");
                } else if (twoTypeList.get(position).name.equals("我的俱乐部")) {
                    twoTypeText.setText("俱乐部");
                } else if (twoTypeList.get(position).name.equals("去过的雪场")) {
                    twoTypeText.setText("去过");
                } else {
                    twoTypeText.setText(twoTypeList.get(position).name);
                }
                HermesEventBus.getDefault().post(new UpdateDyTypeEveBus(2, twoTypeList.get(position).type));
                selectedTypes.set(1, twoTypeList.get(position));
                SaveModelToSP.saveDyTypeSpInfo(selectedTypes);
                // 更新点击的数据的选中状态
                for (int i = 0; i < twoTypeList.size(); i++) {
                    if (i == position) twoTypeList.get(i).setSelect(true);
                    else twoTypeList.get(i).setSelect(false);
                }
                twoTypeAdapter.fillData(twoTypeList);
            }
        });
        // 话题网格点击事件
        hotTopicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes topicData's topic list; the grid only gets an adapter in
                // showTopicList, which stores topicData at the same time.
                classifyLayout.setVisibility(View.GONE);
                rotateArrow(180, 360, oneTypeImage);
                // 跳转话题详情页面
                ToggleActivityUtils.toTopicDetailActivity(hostActivity, topicData.getTopics().get(position).getId());
            }
        });
        dyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the first tab and page 1 the second by swapping the underline
                // view, colour, bold face and arrow visibility. clearAnimation drops any rotation
                // kept by fillAfter, so the arrow shows unturned.
                if (position == 0) {
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.GONE);
                    oneTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_124b5f));
                    twoTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.hint_text));
                    oneTypeText.getPaint().setFakeBoldText(true);
                    twoTypeText.getPaint().setFakeBoldText(false);
                    oneTypeImage.clearAnimation();
                    twoTypeImage.clearAnimation();
                    oneTypeImage.setVisibility(View.VISIBLE);
                    twoTypeImage.setVisibility(View.INVISIBLE);
                } else {
                    oneTypeView.setVisibility(View.GONE);
                    twoTypeView.setVisibility(View.VISIBLE);
                    oneTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.hint_text));
                    twoTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_124b5f));
                    oneTypeText.getPaint().setFakeBoldText(false);
                    twoTypeText.getPaint().setFakeBoldText(true);
                    oneTypeImage.clearAnimation();
                    twoTypeImage.clearAnimation();
                    oneTypeImage.setVisibility(View.INVISIBLE);
                    twoTypeImage.setVisibility(View.VISIBLE);
                }
                HermesEventBus.getDefault().post(new ReleasePlayerEveBus(true));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
    *  设置旋转动画
    *  fromDegrees 旋转的开始角度
    *  toDegrees 旋转的结束角度
    * */
    private void rotateArrow(int fromDegrees, int toDegrees, ImageView imageView) {
        // Rotates about the view's centre (0.5 of its width and height). setFillAfter keeps the
        // final angle after the 200 ms run, so 0 to 180 leaves the arrow turned and 180 to 360
        // returns it to its starting orientation.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        imageView.setAnimation(animation);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remind_layout:// 动态提醒布局
                remindLayout.setVisibility(View.GONE);
                // 跳转动态提醒活动
                ToggleActivityUtils.toDyMessageActivity(hostActivity, true);
                break;
            case R.id.one_type_layout:// 一级分类layout
                // Tapping the tab of the current page toggles the panel and shows only this
                // level's grid. Tapping the other tab closes the panel, swaps the highlight and
                // switches the pager, whose onPageSelected applies the same styling again.
                if (oneTypeView.getVisibility() == View.VISIBLE) {
                    if (classifyLayout.getVisibility() == View.GONE) {
                        rotateArrow(0, 180, oneTypeImage);
                        classifyLayout.setVisibility(View.VISIBLE);
                        oneClassifyLayout.setVisibility(View.VISIBLE);
                        twoClassifyLayout.setVisibility(View.GONE);
                    } else {
                        classifyLayout.setVisibility(View.GONE);
                        rotateArrow(180, 360, oneTypeImage);
                    }
                } else {
                    classifyLayout.setVisibility(View.GONE);
                    oneTypeView.setVisibility(View.VISIBLE);
                    twoTypeView.setVisibility(View.GONE);
                    oneTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_124b5f));
                    twoTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.hint_text));
                    oneTypeText.getPaint().setFakeBoldText(true);
                    twoTypeText.getPaint().setFakeBoldText(false);
                    oneTypeImage.clearAnimation();
                    twoTypeImage.clearAnimation();
                    oneTypeImage.setVisibility(View.VISIBLE);
                    twoTypeImage.setVisibility(View.INVISIBLE);
                    dyViewPager.setCurrentItem(0);
                }
                break;
            case R.id.two_type_layout:// 二级分类layout
                // Mirror of the first-level branch, for page 1 and the second-level grid.
                if (twoTypeView.getVisibility() == View.VISIBLE) {
                    if (classifyLayout.getVisibility() == View.GONE) {
                        rotateArrow(0, 180, twoTypeImage);
                        classifyLayout.setVisibility(View.VISIBLE);
                        twoClassifyLayout.setVisibility(View.VISIBLE);
                        oneClassifyLayout.setVisibility(View.GONE);
                    } else {
                        classifyLayout.setVisibility(View.GONE);
                        rotateArrow(180, 360, twoTypeImage);
                    }
                } else {
                    classifyLayout.setVisibility(View.GONE);
                    oneTypeView.setVisibility(View.GONE);
                    twoTypeView.setVisibility(View.VISIBLE);
                    oneTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.hint_text));
                    twoTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_124b5f));
                    oneTypeText.getPaint().setFakeBoldText(false);
                    twoTypeText.getPaint().setFakeBoldText(true);
                    oneTypeImage.clearAnimation();
                    twoTypeImage.clearAnimation();
                    oneTypeImage.setVisibility(View.INVISIBLE);
                    twoTypeImage.setVisibility(View.VISIBLE);
                    dyViewPager.setCurrentItem(1);
                }
                break;
            case R.id.publish_button:// 发布动态
                // Before leaving, the arrow of whichever inner level panel is visible is turned
                // back, and the whole panel is hidden.
                if (oneClassifyLayout.getVisibility() == View.VISIBLE) {
                    rotateArrow(180, 360, oneTypeImage);
                } else if (twoClassifyLayout.getVisibility() == View.VISIBLE) {
                    rotateArrow(180, 360, twoTypeImage);
                }
                classifyLayout.setVisibility(View.GONE);
                showPublishDialog();
                break;
            case R.id.search_button:// 搜索按钮
                if (oneClassifyLayout.getVisibility() == View.VISIBLE) {
                    rotateArrow(180, 360, oneTypeImage);
                } else if (twoClassifyLayout.getVisibility() == View.VISIBLE) {
                    rotateArrow(180, 360, twoTypeImage);
                }
                classifyLayout.setVisibility(View.GONE);
                ToggleActivityUtils.toDynamicSearchActivity(hostActivity);
                break;
            case R.id.classify_layout:// 分类大布局
                // A tap on the panel's backdrop closes it; when the first-level inner layout is
                // not visible, the second arrow is the one turned back.
                if (oneClassifyLayout.getVisibility() == View.VISIBLE) {
                    rotateArrow(180, 360, oneTypeImage);
                } else {
                    rotateArrow(180, 360, twoTypeImage);
                }
                classifyLayout.setVisibility(View.GONE);
                break;
        }
    }

    // 展示发布状态对话框
    private void showPublishDialog() {
        // Clears the value stored under key_save_topic_data_info before a new publish flow starts.
        PreferencesUtils.putString(hostActivity, "key_save_topic_data_info", null);
        publishPopWindow = new DyPubModePopWindow(hostActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.photo_button:// 图片发布
                        // Storage read and write must both be granted before the picker opens.
                        // Otherwise a request is made with this button's code, and return skips
                        // the dismiss below, so the pop-up stays open; below Android M no runtime
                        // request is made.
                        if (ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // 跳转到照片选择页面
                            ToggleActivityUtils.toSelectPictureActivity(hostActivity, 1, 0);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.video_button:// 视频
                        if (ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // 先判断手机内存是否满足发布视频要求
                            if (NetWorkUtils.isLowMemory(hostActivity)) {
                                ToastUtils.show(hostActivity, "手机内存不足，无法发布视频~");
                                break;
                            }
                            // 跳转到视频选择页面
                            ToggleActivityUtils.toSelectVideoActivity(hostActivity, 1);
                        } else {
                            // Set before the request so the videoRequestCode branch of
                            // onRequestPermissionsResult opens mode 1.
                            videoMode = 1;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.promotion_button:// 推广
                        if (ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // 先判断手机内存是否满足发布视频要求
                            if (NetWorkUtils.isLowMemory(hostActivity)) {
                                ToastUtils.show(hostActivity, "手机内存不足，无法发布视频~");
                                break;
                            }
                            // 跳转到视频选择页面
                            ToggleActivityUtils.toSelectVideoActivity(hostActivity, 3);
                        } else {
                            videoMode = 3;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Uses the same request code as the video button, so a grant here
                                // is handled by the videoRequestCode branch in
                                // onRequestPermissionsResult, which opens mode videoMode.
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, videoRequestCode);
                            }
                            return;
                        }
                        break;
                    case R.id.article_button:// 发布文章
                        // The article, story and trail buttons skip the permission check and go
                        // straight to their screens.
                        ToggleActivityUtils.toPublishStoryActivity(hostActivity, 2);
                        break;
                    case R.id.story_button:// 发布游记
                        ToggleActivityUtils.toPublishStoryActivity(hostActivity, 1);
                        break;
                    case R.id.trail_button:// 轨迹上传
                        ToggleActivityUtils.toStoryTrailActivity(hostActivity, 3);
                        break;
                }
                // Reached by every case that ends with break, but not by the permission-request
                // paths, which return early.
                publishPopWindow.dismiss();
            }
        });
        publishPopWindow.showAtLocation(dynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 展示话题列表
    @Override
    public void showTopicList(StorySubModel.DataBean data) {
        // Ignores a missing or empty topic list and any answer that arrives after the view is
        // destroyed; the adapter is rebuilt on each accepted call.
        if (null != data.getTopics() && data.getTopics().size() > 0 && !mIsViewDestroyed) {
            topicData = data;
            hotTopicText.setVisibility(View.VISIBLE);
            storySubAdapter = new PublishStorySubAdapter(hostActivity);
            hotTopicGrid.setAdapter(storySubAdapter);
            storySubAdapter.fillData(data.getTopics(), 4);
        }
    }

    // 展示动态提醒数目
    @Override
    public void showRemindData(NewMessCountModel.DataBean remindCount) {
        // A positive count shows the banner with the count followed by 条, so 3 gives 3条. Zero, a
        // null model or a destroyed view hides the banner instead; remindLayout is null-checked
        // because reset clears it once the view is gone.
        if (null != remindCount && remindCount.getRemind_count() > 0 && !mIsViewDestroyed) {
            remindLayout.setVisibility(View.VISIBLE);
            remindCountText.setText(String.valueOf(remindCount.getRemind_count()) + "条");
        } else if (remindLayout != null) remindLayout.setVisibility(View.GONE);
    }

    // 展示发布动态成功后的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowPublishedDyEveBus eveBus) {
        // After a publish, the screen moves to page 1 with its second-level filter reset to 全部关注
        // and is_followed. The tab styling matches the second-tab branch of onClick, the page is
        // told through level 2, and index 1 of selectedTypes is replaced and saved.
        if (!mIsViewDestroyed) {
            classifyLayout.setVisibility(View.GONE);
            oneTypeView.setVisibility(View.GONE);
            twoTypeView.setVisibility(View.VISIBLE);
            oneTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.hint_text));
            twoTypeText.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_124b5f));
            oneTypeText.getPaint().setFakeBoldText(false);
            twoTypeText.getPaint().setFakeBoldText(true);
            oneTypeImage.setVisibility(View.INVISIBLE);
            twoTypeImage.setVisibility(View.VISIBLE);
            oneTypeImage.clearAnimation();
            twoTypeImage.clearAnimation();
            // This path also sets the second arrow's image to dy_select_down; the other paths only
            // rotate it.
            twoTypeImage.setImageResource(R.drawable.dy_select_down);
            dyViewPager.setCurrentItem(1);
            twoTypeText.setText("关注");
            HermesEventBus.getDefault().post(new UpdateDyTypeEveBus(2, "is_followed"));
            DyListTypeModel model = new DyListTypeModel();
            model.setName("全部关注");
            model.setType("is_followed");
            selectedTypes.set(1, model);
            SaveModelToSP.saveDyTypeSpInfo(selectedTypes);
            // 更新点击的数据的选中状态
            for (int i = 0; i < twoTypeList.size(); i++) {
                // Index 0 is the is_followed entry because twoTypeMap put it first.
                if (i == 0) twoTypeList.get(i).setSelect(true);
                else twoTypeList.get(i).setSelect(false);
            }
            twoTypeAdapter.fillData(twoTypeList);
        }
    }

    // 展示动态提醒数目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyMessRemindEveBus remindEveBus) {
        // Only ever shows the banner; a zero count leaves it unchanged, unlike showRemindData,
        // which hides it. remindLayout is null once the view is gone.
        if (remindEveBus.remindCount > 0 && remindLayout != null) {
            remindLayout.setVisibility(View.VISIBLE);
            remindCountText.setText(String.valueOf(remindEveBus.remindCount) + "条");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyShareEveBus eveBus) {
        // Only events with fromWhere 1 whose dynamic has a user are handled. isSelf compares the
        // poster's id with the logged-in id, and isStory is true when activityable_type is Story.
        if (null != eveBus && eveBus.fromWhere == 1 && eveBus.model != null && eveBus.model.getUser() != null) {
            currentDynamic = eveBus.model;
            boolean isCare = eveBus.model.getUser().is_followed();
            boolean isSelf = eveBus.model.getUser().getId() == userId;

            showMoreOptions(eveBus.model.getActivityable_type().equals("Story"), isCare, isSelf, currentDynamic);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyOtherEveBus eveBus) {
        // Same filter as the share event, but it opens the share-and-repost pop-up instead.
        if (null != eveBus && eveBus.fromWhere == 1 && eveBus.model != null && eveBus.model.getUser() != null) {
            currentDynamic = eveBus.model;
            showOtherOptions();
        }
    }

    // 显示更多选项
    private void showMoreOptions(boolean isStory, final boolean isCare, final boolean isSelf, final DynamicModel dynamic) {
        String sortKey = "";
        boolean canCompile = false;
        // Editing is offered only on page 0 while the first-level label reads 热门 or 最新, and the
        // sort key comes from that label. For example, 最新 on page 0 gives canCompile true and
        // sortKey is_new, while page 1 gives false and an empty key.
        if (oneTypeText != null && (oneTypeText.getText().toString().equals("热门") || oneTypeText.getText().toString().equals("最新"))
                && dyViewPager.getCurrentItem() == 0) {
            canCompile = true;
            if (oneTypeText.getText().toString().equals("热门")) sortKey = "is_hot";
            else if (oneTypeText.getText().toString().equals("最新")) sortKey = "is_new";
        }
        final String finalSortKey = sortKey;
        moreOptionPopWindow = new DyMoreOptionPopWindow(hostActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.care_button:// 关注 || 取消关注
                        // isCare was captured when the pop-up opened, so this button follows or
                        // unfollows according to that state.
                        if (isCare) carePresenter.toUnCare(currentDynamic.getUser().getId());
                        else carePresenter.toCare(currentDynamic.getUser().getId());
                        break;
                    case R.id.delete_button:// 删除 || 举报
                        // The poster's own dynamic is deleted after confirmation; anyone else's
                        // dynamic opens the text-edit screen with its id for a report.
                        if (isSelf) {
                            confirmDelete();
                        } else {
                            ToggleActivityUtils.toEditTextInfoActivity(hostActivity,
                                    String.valueOf(currentDynamic.getId()), 6);
                        }
                        break;
                    case R.id.compile_button:// 编辑
                        ToggleActivityUtils.toPublishStoryActivity(hostActivity, dynamic.getUuid(), dynamic.getActivityable().getId(), 3);
                        break;
                    case R.id.top_button:// 置顶
                        if (null != dynamic && presenter != null) {
                            // Toggles the pinned state, passing the sort key of the list being
                            // shown: a pinned dynamic is unpinned, and an unpinned one is pinned.
                            if (dynamic.is_top()) {
                                presenter.setDynamicTop(dynamic.getId(), false, finalSortKey);
                            } else presenter.setDynamicTop(dynamic.getId(), true, finalSortKey);
                        }
                        break;
                }
                moreOptionPopWindow.dismiss();
            }
        }, isCare, isSelf, canCompile, isStory, canAddTop, dynamic.is_top());
        moreOptionPopWindow.showAtLocation(dynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 显示其它用户更多选项
    private void showOtherOptions() {
        otherOptionPopWindow = new DyOtherOptionPopWindow(hostActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_button:// 分享
                        if (currentDynamic != null) {
                            String uuid, activityable_type;
                            DynamicModel.ActivityableBean activityable;
                            // A dynamic of type Activity wraps another one, so its uuid, share
                            // link, type and payload come from the nested activityable; any other
                            // type uses its own fields.
                            if (!currentDynamic.getActivityable_type().equals("Activity")) {
                                uuid = currentDynamic.getUuid();
                                shareUrl = currentDynamic.getShare_url();
                                activityable_type = currentDynamic.getActivityable_type();
                                activityable = currentDynamic.getActivityable();
                            } else {
                                uuid = currentDynamic.getNested_activityable().getUuid();
                                shareUrl = currentDynamic.getNested_activityable().getShare_url();
                                activityable_type = currentDynamic.getNested_activityable().getActivityable_type();
                                activityable = currentDynamic.getNested_activityable().getActivityable();
                            }

                            // Each content type requests its share content with its own type code.
                            // A video's code also depends on isIs_upgrade, a track shares by its
                            // track uuid instead of the dynamic's uuid, and an unmatched type
                            // sends no request.
                            switch (activityable_type) {
                                case "ActPhoto":// 图片
                                    sharePresenter.getContent(uuid, null, 24);
                                    break;
                                case "ActVideo":// 视频分享
                                    if (activityable.isIs_upgrade()) {
                                        sharePresenter.getContent(uuid, null, 12);
                                    } else {
                                        sharePresenter.getContent(uuid, null, 25);
                                    }
                                    break;
                                case "Track":// 轨迹分享
                                    sharePresenter.getContent(activityable.getTrack_uuid(), null, 5);
                                    break;
                                case "Story":// 游记分享
                                    sharePresenter.getContent(uuid, null, 26);
                                    break;
                                case "ActUrl":// 文章分享
                                    sharePresenter.getContent(uuid, null, 27);
                                    break;
                            }
                        }
                        break;
                    case R.id.repeat_button:// 转发页面
                        ToggleActivityUtils.toDyRepeatActivity(hostActivity, currentDynamic);
                        break;
                }
                otherOptionPopWindow.dismiss();
            }
        });
        otherOptionPopWindow.showAtLocation(dynamicLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Subscribe
    public void onEvent(Boolean event) {
    }

    // 展示分享内容
    @Override
    public void showContent(ShareContentModel.DataBean content) {
        // Shares only when the answer has an icon and the view is still alive; the link used is
        // the shareUrl saved when the share was tapped, not one from the answer.
        if (null != content && content.getIcon_url() != null && !mIsViewDestroyed) {
            // 开始分享
            ShareUtils.shareOption(dynamicLayout, hostActivity, content.getTitle(), content.getDesc(), shareUrl, content.getIcon_url().getX300(), content.getDownload_url());
        }
    }

    // 确定删除对话框
    private void confirmDelete() {
        // 删除确认对话框
        View view = View.inflate(hostActivity, R.layout.custom_dialog_hint_layout, null);
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on any button; only bt_ok deletes through carePresenter and
                // posts DeleteDyEveBus with the dynamic's id.
                ViewUtils.closePromptDiaog();
                switch (view.getId()) {
                    case R.id.bt_ok:// 删除
                        carePresenter.deleteDynamic2(currentDynamic.getUuid());
                        HermesEventBus.getDefault().post(new DeleteDyEveBus(currentDynamic.getId()));
                        break;
                }
            }
        }, hostActivity, view, getResources().getString(R.string.delete_dynamic_hint), getResources().getString(R.string.cancel), getResources().getString(R.string.ok));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case photoRequestCode:
                // An empty result array, which is what a cancelled request returns, is ignored;
                // otherwise only the first result, read storage, decides the outcome.
                if (grantResults == null || grantResults.length <= 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 同意权限
                    ToggleActivityUtils.toSelectPictureActivity(hostActivity, 1, 0);
                } else {
                    ToastUtils.show(hostActivity, "使用存储卡的权限未开启");
                }
                break;
            case videoRequestCode:
                if (grantResults == null || grantResults.length <= 0) break;
                // A granted video request checks memory again and opens the picker in the stored
                // videoMode, so both the video and promotion buttons resume with their own mode.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 同意权限 先判断手机内存是否满足发布视频要求
                    if (NetWorkUtils.isLowMemory(hostActivity)) {
                        ToastUtils.show(hostActivity, "手机内存不足，无法发布视频~");
                        break;
                    }
                    ToggleActivityUtils.toSelectVideoActivity(hostActivity, videoMode);
                } else {
                    ToastUtils.show(hostActivity, "使用存储卡的权限未开启");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views, and unregister pairs with the register in onCreateView.
        // Presenter callbacks that arrive later depend on mIsViewDestroyed or null checks.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
