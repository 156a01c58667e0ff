/*
 * Shows a list of instructor levels fetched through Presenter_TeacherList and passes the adapter's
 * selection to its callers. onAttach keeps the activity, which onCreateView needs for the
 * presenter, the adapter and the keyboard. onCreateView injects the views, and setupViews either
 * asks the presenter for the list or, with no network, shows the no-network hint with a retry
 * button. The presenter answers through the Inter_TeacherList callbacks, which fill the adapter,
 * switch the progress bar or show toasts.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeacherModel;
import com.calvono.huabei.presenters.Presenter_TeacherList;
import com.calvono.huabei.presenters.mvpinterface.Inter_TeacherList;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.TeachSystemAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;

public class TeacherFragment extends BaseFragment implements Inter_TeacherList{

    @InjectView(R.id.system_list)
    ListView systemList;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.hint_image)
    ImageView hintImage;
    @InjectView(R.id.hint_text)
    TextView hintText;
    @InjectView(R.id.refresh_button)
    Button refreshButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    private Presenter_TeacherList presenter;

    /**
     * Set in onAttach and used as the context for the presenter, adapter, toasts and input method
     * service. It is null until the fragment is attached.
     */
    private Activity activity;
    private TeachSystemAdapter adapter;

    /**
     * Each call returns a new fragment. Its presenter survives view recreation, while the adapter
     * is rebuilt in each setupViews.
     */
    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_teacher, container, false);
        // Injection has to come before setupViews, which reads systemList and refreshButton.
        ButterKnife.inject(this, rootView);
        setupViews();

        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘

        return rootView;
    }

    private void setupViews() {
        if (presenter == null){
            presenter = new Presenter_TeacherList(activity, this);
        }
        adapter = new TeachSystemAdapter(activity, 1);
        systemList.setAdapter(adapter);
        // Retrying only sends the request. The hint layout is hidden later by showDataList, when a
        // non-empty list arrives.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtils.isNetworkConnected()) {
                    presenter.getSysList();
                } else {
                    ToastUtils.show(activity, R.string.no_network_hint);
                }
            }
        });

        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getSysList();
        } else {
            // Skips the view updates when mIsViewDestroyed is set, as the same flag does in
            // showDataList.
            if (!mIsViewDestroyed){
                noLayout.setVisibility(View.VISIBLE);
                hintImage.setImageResource(R.drawable.claim_finish_icon);
                hintText.setText(R.string.no_network);
                refreshButton.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showDataList(TeacherModel.DataBean dataBean) {
        // A null or empty level list changes nothing, so the no-network hint stays if it was
        // shown. fillData gets true, the flag TeacherListFragment passes for a first page.
        if (dataBean.getInstructor_levels() != null && dataBean.getInstructor_levels().size() > 0){
            if (!mIsViewDestroyed){
                adapter.fillData(dataBean.getInstructor_levels(), true);
                noLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * adapter is null until the first onCreateView, so this and getNickName work only once the
     * view has been built.
     */
    public int getSelectedId(){
        return adapter.getSelectedId();
    }

    public String getNickName(){
        return adapter.getName();
    }

    /**
     * The level list comes from one getSysList request with no page number, so there is nothing to
     * do here.
     */
    @Override
    public void noMoreData() {

    }

    /**
     * Only shows a toast. Unlike the offline case, the hint layout is not shown.
     */
    @Override
    public void noData() {
        ToastUtils.show(activity, "暂无结果");
    }

    @Override
    public void showProgressBar() {
        // progressBar is null before injection and after ButterKnife.reset, so the check covers
        // callbacks outside the view's lifetime.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields. Later callbacks then rely on the progressBar checks and the
        // mIsViewDestroyed flag.
        ButterKnife.reset(this);
    }
}
