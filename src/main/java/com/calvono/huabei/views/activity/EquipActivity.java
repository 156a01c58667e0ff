/*
 * Shows the user's equipment in seven categories, each with a clickable header view and a grid of
 * selected brands. onCreate inflates the layout, injects the views, creates the presenter and
 * wires the clicks, in that order. onStart asks the presenter for the user's personal info each
 * time the screen starts, provided the network is connected. The presenter then calls back
 * showPersonalInfo, which fills each category's grid from the user's favors by category id.
 * Tapping a header opens the detail screen with the same category id 1 to 7 that showPersonalInfo
 * uses for that grid.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicListModel;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_PersonalCenter;
import com.calvono.huabei.presenters.mvpinterface.Inter_PersonalCenter;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.adapter.EquipInfoAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 我的装备
 */

public class EquipActivity extends BaseActivity implements View.OnClickListener, Inter_PersonalCenter {

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.helmet_view)
    View helmetView;
    @InjectView(R.id.helmet_gv)
    GridView helmetGv;
    @InjectView(R.id.glasses_view)
    View glassesView;
    @InjectView(R.id.glasses_gv)
    GridView glassesGv;
    @InjectView(R.id.clothes_view)
    View clothesView;
    @InjectView(R.id.clothes_gv)
    GridView clothesGv;
    @InjectView(R.id.shoes_view)
    View shoesView;
    @InjectView(R.id.shoes_gv)
    GridView shoesGv;
    @InjectView(R.id.fixed_view)
    View fixedView;
    @InjectView(R.id.fixed_gv)
    GridView fixedGv;
    @InjectView(R.id.board_view)
    View boardView;
    @InjectView(R.id.board_gv)
    GridView boardGv;
    @InjectView(R.id.other_view)
    View otherView;
    @InjectView(R.id.other_gv)
    GridView otherGv;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in init and used in onStart, so onStart relies on onCreate having already run init.
     */
    private Presenter_PersonalCenter presenter;
    /**
     * Holds only the adapter created most recently in showPersonalInfo. Each grid keeps its own
     * adapter through setAdapter.
     */
    private EquipInfoAdapter equipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip);
        // Must follow setContentView so the ids can be found. It must also precede init and
        // bindClickListeners, because both use the injected fields.
        ButterKnife.inject(this);
        init();
        bindClickListeners();
    }
    private void init() {
        themeNameText.setText(R.string.my_equip);
        // The null check keeps a single presenter for the life of this activity.
        if (presenter == null) {
            presenter = new Presenter_PersonalCenter(this,this);
        }
    }
    private void bindClickListeners() {
        leftBackButton.setOnClickListener(this);
        helmetView.setOnClickListener(this);
        glassesView.setOnClickListener(this);
        clothesView.setOnClickListener(this);
        shoesView.setOnClickListener(this);
        fixedView.setOnClickListener(this);
        boardView.setOnClickListener(this);
        otherView.setOnClickListener(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again whenever the activity returns to the foreground, so the personal info
        // is fetched again each time. When offline, only a toast is shown and the grids keep what
        // they already display.
        if(NetWorkUtils.isNetworkConnected()){
            presenter.getPersonalInfo(LoginManager.getUserLogined(this).getUuid());
        }else{
            ToastUtils.show(this,R.string.no_network_hint);
        }
    }
    @Override
    public void onClick(View view) {
        // Each header passes its category id. For example, glasses_view passes 5, which is the id
        // showPersonalInfo uses to fill glassesGv. Clicks on ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.helmet_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 6);
                break;
            case R.id.glasses_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 5);
                break;
            case R.id.clothes_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 4);
                break;
            case R.id.shoes_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 3);
                break;
            case R.id.fixed_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 2);
                break;
            case R.id.board_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 1);
                break;
            case R.id.other_view:
                ToggleActivityUtils.toEquipDetailActivity(this, 7);
                break;
        }
    }

    /**
     * This screen uses neither the message count nor the dynamic list, so these callbacks do
     * nothing.
     */
    @Override
    public void showNewMess(NewMessCountModel.DataBean data) {}

    @Override
    public void showDyList(DynamicListModel.DataBean data) {

    }

    @Override
    public void showPersonalInfo(PersonalCenterInfo.DataBean.UserBean userBean) {
        // A null user does nothing. The base-class flag mIsViewDestroyed is checked so that no
        // grid is touched once that flag is set.
        if (userBean!=null&&!mIsViewDestroyed){
            if (userBean.getFavors()!=null&&userBean.getFavors().size()>0){
                // Favors are handled in list order, and any id outside 1 to 7 is skipped. For
                // favors with ids [6, 1], helmetGv is filled first and then boardGv. A repeated id
                // replaces that grid's adapter with the later entry's brands. A category missing
                // from the list keeps whatever adapter it had before.
                for (int i=0;i<userBean.getFavors().size();i++){
                    switch (userBean.getFavors().get(i).getId()){
                        case 1:  //单板
                            // A fresh adapter is built for each category, because two grids
                            // sharing one adapter would show the same brands.
                            equipAdapter = new EquipInfoAdapter(this);
                            boardGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 2:  //固定
                            equipAdapter = new EquipInfoAdapter(this);
                            fixedGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 3:  //鞋子
                            equipAdapter = new EquipInfoAdapter(this);
                            shoesGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 4:  //服装
                            equipAdapter = new EquipInfoAdapter(this);
                            clothesGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 5:  //眼镜
                            equipAdapter = new EquipInfoAdapter(this);
                            glassesGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 6:  //头盔
                            equipAdapter = new EquipInfoAdapter(this);
                            helmetGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                        case 7:  //其他装备
                            equipAdapter = new EquipInfoAdapter(this);
                            otherGv.setAdapter(equipAdapter);
                            equipAdapter.fillData(userBean.getFavors().get(i).getSelected_brands());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showProgressBar() {
        // The null check covers calls that arrive after ButterKnife.reset in onDestroy has nulled
        // progressBar.
        if (progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    /**
     * Callbacks for the end of a list, or for no data, need no handling on this screen.
     */
    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every injected view field, which is why the
        // progress bar methods check for null first.
        ButterKnife.reset(this);
    }
}
