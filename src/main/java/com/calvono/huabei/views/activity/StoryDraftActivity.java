/*
 * Lists the user's story drafts: onCreate binds views and creates the draft presenter and list
 * adapter, and onStart asks the presenter for the list every time the screen becomes visible.
 * Results come back through the Inter_StoryDraft methods below, which toggle the progress bar,
 * show toasts, pass stories to the adapter or switch to the empty-state layout.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.presenters.Presenter_StoryDraft;
import com.calvono.huabei.presenters.mvpinterface.Inter_StoryDraft;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.StoryDraftListAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

public class StoryDraftActivity extends BaseActivity implements Inter_StoryDraft {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.story_draft_list)
    ListView storyDraftList;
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

    private StoryDraftListAdapter listAdapter;
    private Presenter_StoryDraft storyDraftPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_draft);
        ButterKnife.inject(this);
        initView();
        initListeners();
    }

    private void initView() {
        themeNameText.setText("我的草稿");
        // onStart calls the presenter without a null check, so initView must run in onCreate
        // before the first onStart.
        if (storyDraftPresenter == null) {
            storyDraftPresenter = new Presenter_StoryDraft(this, this);
        }
        listAdapter = new StoryDraftListAdapter(this);
        storyDraftList.setAdapter(listAdapter);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so coming back from another screen refreshes the list.
        storyDraftPresenter.getList();
    }

    @Override
    public void showProgressBar() {
        // The null checks cover calls arriving after ButterKnife.reset in onDestroy has cleared
        // the field.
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
        ToastUtils.show(this, message);
    }

    @Override
    public void showListData(ResortDetailModel.DataBean data) {
        // A null or empty story list leaves the screen unchanged; only a non-empty list hides the
        // empty-state layout and goes to the adapter, and nothing is touched once the view is
        // marked destroyed.
        if (data.getStories() != null && data.getStories().size() > 0 && !mIsViewDestroyed) {
            noLayout.setVisibility(View.GONE);
            listAdapter.fillData(data.getStories());
        }
    }

    @Override
    public void noData() {
        if (!mIsViewDestroyed) {
            noLayout.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.no_claimed_photo_icon);
            hintText.setText(R.string.no_data);
            // The refresh button is hidden in the empty state, so the list is requested again only
            // on the next onStart.
            refreshButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
