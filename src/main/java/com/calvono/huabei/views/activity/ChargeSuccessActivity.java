/*
 * Shows the result of a completed charge order. onCreate binds the views, reads the order id from
 * the launching intent, creates one Presenter_ChargeSuccess and wires the back and points buttons.
 * Each onStart then asks the presenter for that order when the network is up, or shows a toast
 * when it is not. The presenter answers through the Inter_ChargeSuccess callbacks: showData fills
 * in the time, amount, points and order number, and showToast relays messages.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ChargeSuccessModel;
import com.calvono.huabei.presenters.Presenter_ChargeSuccess;
import com.calvono.huabei.presenters.mvpinterface.Inter_ChargeSuccess;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.text.DecimalFormat;

/**
 * 功能描述 :  充值成功界面
 */

public class ChargeSuccessActivity extends BaseActivity implements View.OnClickListener, Inter_ChargeSuccess {


    // 页面头部
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    // 页面主体
    @InjectView(R.id.text_one)
    TextView textOne;
    @InjectView(R.id.time_text)
    TextView timeText;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.text_two)
    TextView textTwo;
    @InjectView(R.id.text_three)
    TextView textThree;
    @InjectView(R.id.point_text)
    TextView pointText;
    @InjectView(R.id.text_four)
    TextView textFour;
    @InjectView(R.id.order_text)
    TextView orderText;
    @InjectView(R.id.line_one)
    View lineOne;
    @InjectView(R.id.point_button)
    Button pointButton;


    // 启动本页面的tag
    public static final String TAG_CHARGE_ORDER_ID = "ChargeSuccessActivity.tag_charge_order_id";
    /**
     * Order id from the intent extra. It is 0 when the extra is missing, and that 0 is still
     * passed to the presenter in onStart.
     */
    private int orderId;
    private Presenter_ChargeSuccess presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_success);
        // 加载注解框架
        ButterKnife.inject(this);
        init();
        initListeners();
    }

    private void init() {
        // 获取订单id
        Intent intent = getIntent();
        orderId = intent.getIntExtra(TAG_CHARGE_ORDER_ID, 0);
        // 充值成功
        themeNameText.setText(R.string.charge_success);
        // The guard keeps a single presenter per activity instance. It is created here, before
        // onStart runs, and onStart relies on it being non-null.
        if (presenter == null) {
            presenter = new Presenter_ChargeSuccess(this, this);
        }
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so the order is fetched again each time the screen comes
        // back to the foreground.
        if (NetWorkUtils.isNetworkConnected()) {
            presenter.reCallBack(orderId);
        } else {
            ToastUtils.show(this, R.string.no_network_hint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回上一页
            case R.id.left_back_button:
                finish();
                break;
            // 进入积分墙界面
            case R.id.point_button:
                ToggleActivityUtils.toSelfPointWBActivity(this, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(ChargeSuccessModel.DataBean.ChargeOrderBean data) {
        // A null order is ignored. Callbacks that arrive once mIsViewDestroyed is set are also
        // ignored, because ButterKnife.reset in onDestroy nulls the bound fields.
        if (data != null && !mIsViewDestroyed) {
            // updated_at is in seconds and is multiplied by 1000L, in long arithmetic, to get
            // milliseconds. The ##0.00 pattern always prints two decimals and at least one digit
            // before the point.
            DecimalFormat df = new DecimalFormat("##0.00");
            // 时间
            timeText.setText(DateUtil.formatDateLong(data.getUpdated_at() * 1000L, DateUtil.FORMAT_LONG_No_Second));
            // 充值金额,整元时不显示小数,否则显示两位小数
            if (data.getPrice() % 100 == 0) {
                // Price is counted in hundredths of a yuan. An amount such as 1500 divides evenly
                // and takes this branch, which shows the whole amount only.
                moneyText.setText("￥" + String.valueOf(data.getPrice() / 100));
            } else {
                // An amount such as 1550 lands here: 1550 / 100.0 = 15.5, which the pattern prints
                // as ￥15.50. An amount of 5 prints ￥0.05 because of the 0 before the point.
                moneyText.setText("￥" + df.format(data.getPrice() / 100.0));
            }
            // 获得积分
            pointText.setText(String.valueOf(data.getPoints()) + "积分");
            // 订单号
            orderText.setText(data.getNumber());
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound fields are nulled after super.onDestroy, so callbacks arriving later must
        // check mIsViewDestroyed, as showData does.
        ButterKnife.reset(this);
    }
}
