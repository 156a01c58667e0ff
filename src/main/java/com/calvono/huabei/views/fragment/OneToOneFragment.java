/*
 * Shows a row of up to four text tabs, each of which switches a shared container to a child
 * fragment: two video lists, a list of videos that need an answer, and a teacher list.
 * onCreateView inflates the layout and injects the views. initTitleAndTabs then decides whether
 * the needs-answer tab is visible, recovers any children already held by the child
 * FragmentManager, and opens tab 1. Clicking a tab recolours all four tabs and calls showTab,
 * which hides every existing child and then shows or adds the chosen one in a single transaction.
 * The skiType passed to newInstance is forwarded to the video children.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.views.baseview.BaseFragment;

public class OneToOneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * This is the bundle key that newInstance writes skiType under and onCreate reads it back
     * from. Because it travels in the arguments, the value survives recreation of the fragment.
     */
    private static final String TAG_SKI_TYPE = "OneToOneFragment.tag_ski_type";
    @InjectView(R.id.top_bar_layout) RelativeLayout topBarLayout;
    @InjectView(R.id.containerTeach) FrameLayout containerTeach;
    @InjectView(R.id.activity_one_to_one_video) RelativeLayout activityOneToOneVideo;
    @InjectView(R.id.teacher_list_text) TextView teacherListText;
    @InjectView(R.id.hot_text) TextView hotText;
    @InjectView(R.id.commented_text) TextView commentedText;
    @InjectView(R.id.need_comment_text) TextView needCommentText;
    @InjectView(R.id.title_layout) LinearLayout titleLayout;

    /**
     * This is set in initTitleAndTabs before its first showTab call. showTab and hideAllTabs
     * depend on that order.
     */
    private FragmentManager childFragmentManager;
    /**
     * A null child means that tab has not been created yet. showTab creates a child lazily the
     * first time its tab is opened and reuses it on later visits.
     */
    private TeachedVideoFragment hotFragment;
    private TeachedVideoFragment commentedFragment;
    private AskForVideoFragment needCommentFragment;
    private TeacherFragment teacherFragment;
    /**
     * Stays 0 when the fragment was built without arguments.
     */
    private int skiType;

    /**
     * Kept from onAttach because initTitleAndTabs and onClick use it for the login check and for
     * resources, so it must be set before the view is created.
     */
    private Activity activity;

    public OneToOneFragment() {
    }

    /**
     * Use this factory instead of the constructor so that skiType is stored in the arguments
     * bundle, which onCreate reads.
     */
    public static OneToOneFragment newInstance(int skiType) {
        OneToOneFragment fragment = new OneToOneFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_SKI_TYPE, skiType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor was used. In that case skiType keeps its
        // default of 0.
        if (getArguments() != null) {
            skiType = getArguments().getInt(TAG_SKI_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one_to_one_video, container, false);
        // Injection must happen before initTitleAndTabs, because that method touches titleLayout
        // and needCommentText.
        ButterKnife.inject(this, view);

        initTitleAndTabs();
        setTabClickListeners();
        return view;
    }

    private void initTitleAndTabs() {
        // A null user, a null level list or an empty level list all count as not being a coach.
        // For example, a user whose instructor_levels has size 0 gets a weight sum of 3 and the
        // needs-answer tab is removed.
        if (LoginManager.getUserLogined(activity) == null
                || LoginManager.getUserLogined(activity).getInstructor_levels() == null
                || LoginManager.getUserLogined(activity).getInstructor_levels().size() <= 0) {//不是教练
            // The weight sum matches the number of visible tabs, because a GONE tab takes no share
            // of the row.
            titleLayout.setWeightSum(3);
            needCommentText.setVisibility(View.GONE);
        } else {
            titleLayout.setWeightSum(4);
            needCommentText.setVisibility(View.VISIBLE);
        }

        childFragmentManager = getChildFragmentManager();
        // When the fragment is recreated, the child manager may still hold children added under
        // these tags. Reading them back keeps showTab from adding a second copy into
        // containerTeach. These tags must match the ones used in showTab.
        hotFragment = (TeachedVideoFragment) childFragmentManager.findFragmentByTag("hot");
        commentedFragment =
                (TeachedVideoFragment) childFragmentManager.findFragmentByTag("commented");
        needCommentFragment =
                (AskForVideoFragment) childFragmentManager.findFragmentByTag("needComment");
        teacherFragment = (TeacherFragment) childFragmentManager.findFragmentByTag("teacher");
        // Opens the first tab directly rather than through onClick, so tab colours here are
        // whatever the layout defines.
        showTab(1);
    }

    private void setTabClickListeners() {
        hotText.setOnClickListener(this);
        commentedText.setOnClickListener(this);
        needCommentText.setOnClickListener(this);
        teacherListText.setOnClickListener(this);
    }

    /**
     * Each case paints the chosen tab with white text on the rounded drawable and the other three
     * with grey text on a dark background, then opens tab 1 to 4. Ids not listed are ignored.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_text:  //最热
                hotText.setTextColor(activity.getResources().getColor(R.color.white));
                hotText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));

                commentedText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                commentedText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                needCommentText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                needCommentText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                teacherListText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                teacherListText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));
                showTab(1);
                break;
            case R.id.commented_text:   //已解答
                commentedText.setTextColor(activity.getResources().getColor(R.color.white));
                commentedText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));

                hotText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                hotText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                needCommentText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                needCommentText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                teacherListText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                teacherListText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));
                showTab(2);
                break;
            case R.id.need_comment_text: //需解答
                needCommentText.setTextColor(activity.getResources().getColor(R.color.white));
                needCommentText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));

                hotText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                hotText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                commentedText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                commentedText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                teacherListText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                teacherListText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));
                showTab(3);
                break;
            case R.id.teacher_list_text: //老师
                hotText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                hotText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                commentedText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                commentedText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                needCommentText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                needCommentText.setBackgroundColor(activity.getResources().getColor(R.color.color_1d1f1f));

                teacherListText.setTextColor(activity.getResources().getColor(R.color.white));
                teacherListText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));
                showTab(4);
                break;
        }
    }

    /**
     * Valid tabs are 1 to 4; any other value throws. For example, opening tab 2 for the first time
     * while tab 1 is shown hides the hot child and adds a new child tagged "commented". Returning
     * to tab 1 later hides that child and shows the existing hot child again.
     */
    private void showTab(int i) {
        FragmentTransaction supportFragmentTransaction = childFragmentManager.beginTransaction();
        hideAllTabs(supportFragmentTransaction);
        switch (i) {
            case 1: //最热
                if (hotFragment == null) {
                    // Both video tabs use the same factory with 2 as the second argument. They
                    // differ only in the third argument: "hot" here and null for the answered tab.
                    hotFragment = TeachedVideoFragment.newInstance(skiType, 2, "hot");
                    supportFragmentTransaction.add(R.id.containerTeach, hotFragment, "hot");
                } else {
                    supportFragmentTransaction.show(hotFragment);
                }
                break;
            case 2: //已解答
                if (commentedFragment == null) {
                    commentedFragment = TeachedVideoFragment.newInstance(skiType, 2, null);
                    supportFragmentTransaction.add(R.id.containerTeach, commentedFragment,
                            "commented");
                } else {
                    supportFragmentTransaction.show(commentedFragment);
                }
                break;
            case 3: //需解答
                if (needCommentFragment == null) {
                    // This child takes 1 as its second argument, where both video tabs pass 2.
                    needCommentFragment = AskForVideoFragment.newInstance(skiType, 1);
                    supportFragmentTransaction.add(R.id.containerTeach, needCommentFragment,
                            "needComment");
                } else {
                    supportFragmentTransaction.show(needCommentFragment);
                }
                break;
            case 4: //老师
                if (teacherFragment == null) {
                    teacherFragment = TeacherFragment.newInstance();
                    supportFragmentTransaction.add(R.id.containerTeach, teacherFragment, "teacher");
                } else {
                    supportFragmentTransaction.show(teacherFragment);
                }
                break;
            default:
                throw new IllegalArgumentException("没有匹配的tab");
        }
        // Hiding, showing and adding are all applied together when this transaction runs.
        supportFragmentTransaction.commit();
    }

    /**
     * Only children created so far are hidden. A child added later in the same transaction is
     * therefore left visible.
     */
    private void hideAllTabs(FragmentTransaction supportFragmentTransaction) {
        if (hotFragment != null) {
            supportFragmentTransaction.hide(hotFragment);
        }

        if (commentedFragment != null) {
            supportFragmentTransaction.hide(commentedFragment);
        }

        if (needCommentFragment != null) {
            supportFragmentTransaction.hide(needCommentFragment);
        }

        if (teacherFragment != null) {
            supportFragmentTransaction.hide(teacherFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields. The cached child fragments and childFragmentManager are
        // kept.
        ButterKnife.reset(this);
    }
}
