package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyMessRemindEveBus;
import com.calvono.huabei.model.FansMessRemindEveBus;
import com.calvono.huabei.model.LoginOutEveBus;
import com.calvono.huabei.model.NewMessCountModel;
import com.calvono.huabei.model.PerMessRemindEveBus;
import com.calvono.huabei.model.SysMessRemindEveBus;
import com.calvono.huabei.model.TeachMessRemindEveBus;
import com.calvono.huabei.presenters.Presenter_Message;
import com.calvono.huabei.presenters.mvpinterface.Inter_Message;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class MessageActivity extends BaseActivity implements View.OnClickListener, Inter_Message {

    @InjectView(R.id.fans_mess_layout)
    RelativeLayout fansMessLayout;
    @InjectView(R.id.teach_mess_layout)
    RelativeLayout teachMessLayout;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.new_personal)
    TextView newPersonal;
    @InjectView(R.id.personal_mess_layout)
    RelativeLayout personalMessLayout;
    @InjectView(R.id.new_dynamic)
    TextView newDynamic;
    @InjectView(R.id.dynamic_mess_layout)
    RelativeLayout dynamicMessLayout;
    @InjectView(R.id.new_system)
    TextView newSystem;
    @InjectView(R.id.system_mess_layout)
    RelativeLayout systemMessLayout;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.new_fans)
    TextView newFans;
    @InjectView(R.id.new_teach)
    TextView newTeach;
    @InjectView(R.id.new_official)
    TextView newOfficial;
    @InjectView(R.id.official_mess_layout)
    RelativeLayout officialMessLayout;

    private Presenter_Message presenter;
    private boolean hasDynamicRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        setClickListeners();
    }

    private void init() {
        themeNameText.setText(R.string.message_center);
        if (presenter == null) {
            presenter = new Presenter_Message(this, this);
        }
    }

    private void setClickListeners() {
        leftBackButton.setOnClickListener(this);
        personalMessLayout.setOnClickListener(this);
        dynamicMessLayout.setOnClickListener(this);
        systemMessLayout.setOnClickListener(this);
        fansMessLayout.setOnClickListener(this);
        teachMessLayout.setOnClickListener(this);
        officialMessLayout.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.getNewMessage();
        } else {
            //没有网络
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.personal_mess_layout:
                ToggleActivityUtils.toPerMessageActivity(this);
                break;
            case R.id.dynamic_mess_layout:
                ToggleActivityUtils.toDyMessageActivity(this, hasDynamicRemind);
                break;
            case R.id.teach_mess_layout:
                ToggleActivityUtils.toSysMessageActivity(this, 3);
                break;
            case R.id.fans_mess_layout:
                ToggleActivityUtils.toSysMessageActivity(this, 2);
                break;
            case R.id.official_mess_layout:
                ToggleActivityUtils.toOfficialMessageActivity(this);
                break;
            case R.id.system_mess_layout:
                ToggleActivityUtils.toSysMessageActivity(this, 1);
                break;
        }
    }

    @Override
    public void showData(NewMessCountModel.DataBean dataBean) {
        if (dataBean != null && !mIsViewDestroyed) {
            //1、私信
            if (dataBean.getPersonal_letter_count() > 0) {
                newPersonal.setVisibility(View.VISIBLE);
                if (dataBean.getPersonal_letter_count() > 99) {
                    newPersonal.setText("99+");
                } else {
                    newPersonal.setText(String.valueOf(dataBean.getPersonal_letter_count()));
                }
            } else {
                newPersonal.setVisibility(View.GONE);
            }
            //2、动态提醒
            if (dataBean.getRemind_count() > 0) {
                hasDynamicRemind = true;
                newDynamic.setVisibility(View.VISIBLE);
                if (dataBean.getRemind_count() > 99) {
                    newDynamic.setText("99+");
                } else {
                    newDynamic.setText(String.valueOf(dataBean.getRemind_count()));
                }
            } else {
                hasDynamicRemind = false;
                newDynamic.setVisibility(View.GONE);
            }
            //3、粉丝
            if (dataBean.getFollow_count() > 0) {
                newFans.setVisibility(View.VISIBLE);
                if (dataBean.getFollow_count() > 99) {
                    newFans.setText("99+");
                } else {
                    newFans.setText(String.valueOf(dataBean.getFollow_count()));
                }
            } else {
                newFans.setVisibility(View.GONE);
            }
            //4、教学消息
            if (dataBean.getConsultation_count() > 0) {
                newTeach.setVisibility(View.VISIBLE);
                if (dataBean.getConsultation_count() > 99) {
                    newTeach.setText("99+");
                } else {
                    newTeach.setText(String.valueOf(dataBean.getConsultation_count()));
                }
            } else {
                newTeach.setVisibility(View.GONE);
            }
            //5、系统消息
            if (dataBean.getSystem_information_count() > 0) {
                newSystem.setVisibility(View.VISIBLE);
            } else {
                newSystem.setVisibility(View.GONE);
            }
            //6、官方活动
            if (dataBean.getApp_message_count() > 0) {
                newOfficial.setVisibility(View.VISIBLE);
                if (dataBean.getApp_message_count() > 99) {
                    newOfficial.setText("99+");
                } else {
                    newOfficial.setText(String.valueOf(dataBean.getApp_message_count()));
                }
            } else {
                newOfficial.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgressBar() {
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

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PerMessRemindEveBus event) {
        if (event.remindCount > 0 && presenter != null) {
            presenter.getNewMessage();
        }
    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DyMessRemindEveBus event) {
        if (event.remindCount > 0 && presenter != null) {
            presenter.getNewMessage();
        }
    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysMessRemindEveBus event) {
        if (event.remindCount > 0 && presenter != null) {
            presenter.getNewMessage();
        }
    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeachMessRemindEveBus event) {
        if (event.remindCount > 0 && presenter != null) {
            presenter.getNewMessage();
        }
    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FansMessRemindEveBus event) {
        if (event.remindCount > 0 && presenter != null) {
            presenter.getNewMessage();
        }
    }

    // 默认Posting事件是在同一线程
    @Subscribe
    public void onEvent(Boolean action) {

    }

    // 在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginOutEveBus event) {
        if (event.isSuccess) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
