/*
 * Shows the medals a user has obtained and not yet obtained in two grids, with a progress bar and
 * one hint panel shared by the no-network and no-data cases. newInstance stores the user uuid and
 * fromWhere in the arguments, and onCreate reads them back. onCreateView binds the views and runs
 * setupViews, which creates a Presenter_Medals with this fragment as its Inter_Medals view and
 * asks it for medals. The presenter answers through showDataList, noData, showProgressBar,
 * hideProgressBar and showToast. When the network is up, the refresh button repeats the same
 * request.
 */
package com.calvono.huabei.views.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_Medals;
import com.calvono.huabei.presenters.mvpinterface.Inter_Medals;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.MedalsAdapter;
import com.calvono.huabei.views.baseview.BaseFragment;
import com.calvono.huabei.views.customview.NoScrollGridView;

public class MedalListFragment extends BaseFragment implements Inter_Medals{

    /**
     * Argument keys. newInstance writes and onCreate reads under these same strings, so changing
     * one changes both ends.
     */
    private static final String TAG_USER_UUID = "MedalListFragment.tag_user_uuid";
    private static final String TAG_FROM_WHERE = "MedalListFragment.tag_from_where";

    @InjectView(R.id.obtain_image)
    ImageView obtainImage;
    @InjectView(R.id.obtain_gridview)
    NoScrollGridView obtainGridview;
    @InjectView(R.id.unobtain_image)
    ImageView unobtainImage;
    @InjectView(R.id.unobtain_gridview)
    NoScrollGridView unobtainGridview;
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
    @InjectView(R.id.on_line_match_text)
    TextView onLineMatchText;

    /**
     * Captured in onAttach, before onCreateView runs, and used as the Context for the presenter,
     * the adapters, toasts and navigation.
     */
    private Activity activity;
    private MedalsAdapter adapter;
    private Presenter_Medals presenter;
    private String userUuid;
    /**
     * Uuid of the logged-in user, read in setupViews; it stays null when LoginManager returns no
     * user.
     */
    private String loggedUserUuid;
    /**
     * Passed unchanged to every presenter request and to each MedalsAdapter.
     */
    private int fromWhere;



    public static MedalListFragment newInstance(String userUuid, int fromWhere){
        MedalListFragment fragment = new MedalListFragment();
        Bundle args = new Bundle();
        args.putInt(TAG_FROM_WHERE, fromWhere);
        args.putString(TAG_USER_UUID, userUuid);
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
        // Arguments are absent when the fragment is built without newInstance; userUuid then stays
        // null and fromWhere stays 0.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt(TAG_FROM_WHERE);
            userUuid = getArguments().getString(TAG_USER_UUID);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medal_list, container, false);
        ButterKnife.inject(this, view);
        setupViews();
        return view;
    }

    private void setupViews(){

        // The presenter field outlives view recreation, so it is built only on the first
        // setupViews call and reused afterwards.
        if(presenter == null){
            presenter = new Presenter_Medals(activity, this);
        }
        obtainGridview.setFocusable(false);
        unobtainGridview.setFocusable(false);
        PersonalCenterInfo.DataBean.UserBean userBean = LoginManager.getUserLogined(activity);
        if(userBean != null){
            loggedUserUuid = userBean.getUuid();
        }
        refreshButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(NetWorkUtils.isNetworkConnected()){
                   presenter.getMedals(userUuid, fromWhere);
               }else{
                   ToastUtils.show(activity, R.string.no_network_hint);
               }
           }
        });

        onLineMatchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleActivityUtils.toChallengeWebviewActivity(activity);
            }
        });

        // With a network, the presenter reports back through the callbacks below. Without one, the
        // hint panel shows the no-network image and text plus the refresh button. That branch is
        // skipped once the view is flagged destroyed.
        if(NetWorkUtils.isNetworkConnected()){
            presenter.getMedals(userUuid, fromWhere);
        }else if(!mIsViewDestroyed){
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the hint panel and fills each grid on its own. A non-empty list shows its header image
     * and its grid, backed by a fresh MedalsAdapter; a null or empty list hides both. The adapter
     * field ends up holding whichever adapter was created last. Nothing is touched once the view
     * is flagged destroyed.
     */
    @Override
    public void showDataList(MedalModel.DataBean dataBean) {
        if(!mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            if (dataBean.getObtain() != null && dataBean.getObtain().size() > 0) {
                obtainImage.setVisibility(View.VISIBLE);
                obtainGridview.setVisibility(View.VISIBLE);
                adapter = new MedalsAdapter(activity, fromWhere);
                obtainGridview.setAdapter(adapter);
                adapter.fillData(dataBean.getObtain());
            } else {
                obtainImage.setVisibility(View.GONE);
                obtainGridview.setVisibility(View.GONE);
            }
            if (dataBean.getUn_obtain() != null && dataBean.getUn_obtain().size() > 0) {
                unobtainImage.setVisibility(View.VISIBLE);
                unobtainGridview.setVisibility(View.VISIBLE);
                adapter = new MedalsAdapter(activity, fromWhere);
                unobtainGridview.setAdapter(adapter);
                adapter.fillData(dataBean.getUn_obtain());
            } else {
                unobtainImage.setVisibility(View.GONE);
                unobtainGridview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses the hint panel with the no-data image and text, and hides the refresh button, unlike
     * the no-network case in setupViews.
     */
    @Override
    public void noData() {
        if(!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls that arrive after reset has cleared the injected fields.
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(activity, str);
    }


    /**
     * Clears the injected views after the view hierarchy is torn down; the presenter and activity
     * fields are kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
