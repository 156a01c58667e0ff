/*
 * Base fragment that logs each lifecycle step through LogCus and keeps a public mIsViewDestroyed
 * flag for subclasses. The flag is cleared in onStart and set in onDestroyView, so it stays true
 * from view teardown until the fragment starts again. onAttach also keeps the host activity in a
 * field.
 */
package com.calvono.huabei.views.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calvono.huabei.utils.LogCus;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
    public boolean mIsViewDestroyed = false;
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogCus.d("onAttach");
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCus.d("onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCus.d("onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogCus.d("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();

        mIsViewDestroyed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogCus.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogCus.d("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogCus.d("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set here rather than in onDestroy, because a fragment can outlive its view and later
        // build a new one.
        mIsViewDestroyed = true;
        LogCus.d("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogCus.d("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogCus.d("onDetach");
    }

}
