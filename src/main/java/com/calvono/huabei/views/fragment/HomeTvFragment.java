/*
 * Holds two TvListFragment tabs, newest and hot, in one frame layout and switches between them by
 * hiding and showing. onCreateView calls initFragments, which looks up children already held by
 * the child fragment manager by tag, so tabs restored after recreation are reused, and then opens
 * tab 1. showTab hides whichever tabs exist, adds the chosen one the first time or shows it after
 * that, and commits. onClick restyles the two labels and calls showTab.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseFragment;

public class HomeTvFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_tv, container, false);
        // Runs before injection; it uses only the child fragment manager, not the bound labels.
        initFragments();
        ButterKnife.inject(this, view);
        return view;
    }

    @InjectView(R.id.newest_text)
    TextView newestText;
    @InjectView(R.id.hotest_text)
    TextView hotestText;

    private FragmentManager fragmentManager;
    private TvListFragment newestFragment, hotFragment;
    private Activity activity;
    private FragmentTransaction transaction;

    public static HomeTvFragment newInstance() {
        return new HomeTvFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void initFragments() {
        fragmentManager = getChildFragmentManager();
        // These tags match the ones showTab adds under, so restored children are found instead of
        // being added a second time.
        newestFragment = (TvListFragment) fragmentManager.findFragmentByTag("newest");
        hotFragment = (TvListFragment) fragmentManager.findFragmentByTag("hot");
        showTab(1);
    }

    private void showTab(int idx) {
        // Each switch opens a new transaction; the field only holds the latest one.
        transaction = fragmentManager.beginTransaction();
        // Hiding every existing tab first leaves only the selected one visible.
        hideFragments(transaction);
        switch (idx) {
            case 1:
                // The tab is created on its first selection and added under the same tag that
                // initFragments looks for.
                if (null == newestFragment) {
                    newestFragment = TvListFragment.newInstance(1, null, "newest");
                    transaction.add(R.id.framelayout, newestFragment, "newest");
                } else {
                    transaction.show(newestFragment);
                }
                break;
            case 2:
                if (null == hotFragment) {
                    hotFragment = TvListFragment.newInstance(1, null, "hot");
                    transaction.add(R.id.framelayout, hotFragment, "hot");
                } else {
                    transaction.show(hotFragment);
                }
                break;
            default:
                // Only indexes 1 and 2 exist; any other throws before the commit.
                throw new IllegalArgumentException("没有匹配的tab");
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (null != newestFragment) {
            transaction.hide(newestFragment);
        }
        if (null != hotFragment) {
            transaction.hide(hotFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.newest_text, R.id.hotest_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newest_text:
                newestText.setTextColor(activity.getResources().getColor(R.color.white));
                newestText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));
                hotestText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                hotestText.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                showTab(1);
                break;
            case R.id.hotest_text:
                hotestText.setTextColor(activity.getResources().getColor(R.color.white));
                hotestText.setBackground(activity.getResources().getDrawable(R.drawable.button_color_075f7e_circle_shape));
                newestText.setTextColor(activity.getResources().getColor(R.color.color_7a878c));
                newestText.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                showTab(2);
                break;
        }
    }
}
