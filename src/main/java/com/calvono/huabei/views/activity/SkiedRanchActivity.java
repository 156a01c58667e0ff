/*
 * Shows the ski resorts a given user has skied, as a photo grid fetched through
 * Presenter_SkiedRanch for the user id passed in the starting intent. onCreate inflates the
 * layout, injects the views and calls init. init reads the id, creates the presenter, wires the
 * back and refresh buttons, and either starts the fetch or shows the no-network panel. The
 * presenter answers through the Inter_SkiedRanch callbacks: showData fills the grid, noData shows
 * the empty panel, and the progress and toast methods report state. onDestroy clears the injected
 * views, which is why the progress callbacks check for null.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.custom.vg.list.OnItemClickListener;
import com.custom.vg.list.OnItemLongClickListener;
import com.calvono.huabei.R;
import com.calvono.huabei.model.SnowRanchModel;
import com.calvono.huabei.presenters.Presenter_SkiedRanch;
import com.calvono.huabei.presenters.mvpinterface.Inter_SkiedRanch;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.SkiedRanchAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.HotListView;

/**
 * Description:滑过的雪场
 */
public class SkiedRanchActivity extends BaseActivity implements Inter_SkiedRanch {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.name_grid)
    HotListView nameGrid;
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
    /**
     * Intent extra key for the user id; when the extra is missing, getIntExtra returns 0 and that
     * value is sent to the presenter.
     */
    public static final String TAG_USER_ID = "SkiedRanchActivity.tag_user_id";
    private SkiedRanchAdapter adapter;

    private Presenter_SkiedRanch presenter;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skied_ranch);
        // Must follow setContentView, because the injector finds every field by id in the layout
        // just inflated.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        userId = getIntent().getIntExtra(TAG_USER_ID, 0);
        themeNameText.setText(R.string.skied_ranch);
        // The presenter is created only once, and init is the only place that creates it. Both the
        // first fetch and the refresh button reuse it.
        if (presenter == null) {
            presenter = new Presenter_SkiedRanch(this, this);
        }
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked on each tap, so a failed tap only shows a toast and
                // leaves the panel in place for another try.
                if (NetWorkUtils.isNetworkConnected()){
                    presenter.getSkiedRanch(userId);
                }else{
                    ToastUtils.show(SkiedRanchActivity.this,R.string.no_network_hint);
                }
            }
        });
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getSkiedRanch(userId);
        } else {
            // Returns early when the base activity's mIsViewDestroyed flag is set, so the injected
            // views are not touched.
            if(mIsViewDestroyed)return;
            // The no-network panel shows the refresh button so the user can retry. noData hides
            // that same button.
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.claim_finish_icon);
            hintText.setText(R.string.no_network);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showData(SnowRanchModel.DataBean data) {
        // A null or empty photo wall list leaves the screen as it is. The data argument itself is
        // dereferenced, so it must not be null.
        if (data.getPhoto_walls() != null && data.getPhoto_walls().size() > 0) {
            if(mIsViewDestroyed)return;
            noLayout.setVisibility(View.GONE);
            nameGrid.setDividerHeight(20);
            nameGrid.setDividerWidth(20);
            // Each call builds a new adapter and hands it to the grid, so a repeated showData
            // replaces the earlier list instead of appending to it.
            adapter = new SkiedRanchAdapter(this);
            nameGrid.setAdapter(adapter);
            nameGrid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            nameGrid.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return true;
                }
            });
            adapter.fillData(data.getPhoto_walls());
        }
    }

    @Override
    public void noData() {
        // Unlike the no-network case, the empty-data panel hides the refresh button, so there is
        // no retry from this state.
        if(mIsViewDestroyed)return;
        noLayout.setVisibility(View.VISIBLE);
        hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
        hintText.setText(R.string.no_data);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        // progressBar is null once ButterKnife.reset has run in onDestroy, so a presenter callback
        // that arrives after that does nothing.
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
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls all injected fields through the generated injector.
        ButterKnife.reset(this);
    }
}
