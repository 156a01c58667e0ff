/*
 * Shows a recharge screen where the user picks an amount from a grid of preset values or types
 * one, picks a pay type and submits through Presenter_Recharge. moneyText always holds the amount
 * that will be ordered: the grid event and the text watcher keep it in step, and the pay button
 * reads it back. Order and WeChat payment results arrive as HermesEventBus events handled on the
 * main thread. A successful order starts WeChat payment, a successful payment opens a success
 * screen and a failed one offers a retry dialog. The activity registers on the bus in onCreate
 * after injection and unregisters in onDestroy.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PayPointEveBus;
import com.calvono.huabei.model.WXOrderSucEveBus;
import com.calvono.huabei.model.WXPayFailureEveBus;
import com.calvono.huabei.model.WXPaySuccessEveBus;
import com.calvono.huabei.model.WeiXinPayModel;
import com.calvono.huabei.presenters.Presenter_Recharge;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.adapter.PayPointAdapter;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.NoScrollGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.point_gv)
    NoScrollGridView pointGv;
    @InjectView(R.id.other)
    TextView other;
    @InjectView(R.id.other_point_ed)
    EditText otherPointEd;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.weixin_box)
    ImageView weixinBox;
    @InjectView(R.id.weixin_layout)
    RelativeLayout weixinLayout;
    @InjectView(R.id.alipay_box)
    ImageView alipayBox;
    @InjectView(R.id.alipay_layout)
    RelativeLayout alipayLayout;
    @InjectView(R.id.pay_text)
    TextView payText;
    private PayPointAdapter pointAdapter;
    private Presenter_Recharge presenter;
    /**
     * Pay type sent with the order and read by the retry dialog; only "weixin" and "alipay" are
     * ever assigned, switched by tapping the two layout rows.
     */
    private String payType = "weixin";
    /**
     * Amount of the tile the grid shows as chosen; an emptied 其他数额 field shows it again.
     */
    private String chosenPoint = "200";
    /**
     * Order data kept from the last successful WXOrderSucEveBus, so a retry can resend the same
     * WeChat request without a new order.
     */
    private WeiXinPayModel wxPayModel;
    /**
     * Order id from that same event, passed to the success screen.
     */
    private int chargeOrderId;
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.inject(this);
        HermesEventBus.getDefault().register(this);
        init();
        initListeners();
    }

    private void init() {
        themeNameText.setText(R.string.integral_recharge);
        moneyText.setText(chosenPoint + "元");
        // Preset grid amounts; the default chosenPoint of 200 is among them, so the first amount
        // shown matches a tile.
        String[] strings = new String[]{"10", "20", "50", "100", "200", "500", "1000", "2000", "3000"};
        // Created only once, so a repeated init keeps the existing presenter and its order state.
        if (presenter == null) {
            presenter = new Presenter_Recharge(this);
        }
        pointAdapter = new PayPointAdapter(this);
        pointGv.setAdapter(pointAdapter);
        pointAdapter.fillData(strings);
    }

    private void initListeners() {
        leftBackButton.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payText.setOnClickListener(this);
        // A typed amount is the one ordered, shown as a grid tap shows its amount; an emptied
        // field orders the chosen tile's amount again.
        otherPointEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                moneyText.setText((s.length() == 0 ? chosenPoint : s) + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_layout:
                payType = "weixin";
                weixinBox.setImageResource(R.drawable.upload_photo_checked);
                alipayBox.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.left_back_button:
                this.finish();
                break;
            case R.id.alipay_layout:
                payType = "alipay";
                alipayBox.setImageResource(R.drawable.upload_photo_checked);
                weixinBox.setImageResource(R.drawable.upload_photo_unchecked);
                break;
            case R.id.pay_text:
                // The amount is read back out of moneyText, e.g. "200元" becomes "200"; a typed
                // value is passed through as typed, with no numeric check here.
                presenter.toRecharge(moneyText.getText().toString().replace("元", ""), payType);
                break;
        }
    }

    @Subscribe
    public void onEvent(Boolean b) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayPointEveBus event) {
        // chosenPoint updates even while a typed amount is shown, so clearing the field later
        // falls back to this tile. For example, with "300" typed, tapping 50 keeps "300元" until
        // the field is emptied, and then "50元" appears.
        chosenPoint = event.point;
        if (otherPointEd.getText().length() == 0) {
            moneyText.setText(event.point + "元");
        }

    }

    /*
   * 当处于微信支付时，拿到本地操作服务的返回码后在进行支付
   * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXOrderSucEveBus event) {
        // Keeps the order model and id before starting payment, since the retry dialog and the
        // success screen need them later.
        if (event.isSuccess) {
            wxPayModel = event.data;
            chargeOrderId = event.data.getData().getCharge_order_id();
            startWeixinPay(event.data);
        }
    }
  /*当处于微信支付时，拿到微信支付回调*/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPaySuccessEveBus event) {
        if (event.isSuccess) {
            // Acts only when the stored pay-origin value is 2, which startWeixinPay writes before
            // each request.
            if (SaveModelToSP.getPayFromWhere() == 2) {
                ToggleActivityUtils.toChargeSuccessActivity(this, chargeOrderId);
                this.finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayFailureEveBus event) {
        if (event.isFail) {
            // Same check as the success handler; a failure keeps the screen open and offers a
            // retry instead of closing.
            if (SaveModelToSP.getPayFromWhere() == 2) {
                showRetryDialog();
            }
        }
    }

    private void showRetryDialog() {
        View view = View.inflate(this, R.layout.custom_dialog_hint_layout, null);
        // The dialog is closed on either button; only bt_ok starts a retry, and any other button
        // just dismisses it.
        ViewUtils.showPromptDiaog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.closePromptDiaog();
                if (v.getId() == R.id.bt_ok) {
                    // Reuses the stored order. The dialog only follows a payment started from a
                    // successful order, so the presenter's Alipay order or wxPayModel is set.
                    if (payType.equals("alipay")) {
                        presenter.aliPay();
                    } else {
                        startWeixinPay(wxPayModel);
                    }
                }
            }
        }, this, view, "充值失败了，请重试~", getResources().getString(R.string.cancel), getResources().getString(R.string.retry));
    }

    private void startWeixinPay(WeiXinPayModel weiXinPayModel) {
        // Written before sending, so the result handlers above accept the callback for this
        // payment.
        SaveModelToSP.savePayFromWhere(2);
        // The API is created without an app id and then registered with the one from the order
        // response, so each request uses the id the server returned.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(weiXinPayModel.getData().getRes().getAppid());
        // Every signing field is copied unchanged from the order response; nothing is signed
        // locally.
        PayReq request = new PayReq();
        request.appId = weiXinPayModel.getData().getRes().getAppid();
        request.partnerId = weiXinPayModel.getData().getRes().getPartnerid();
        request.prepayId = weiXinPayModel.getData().getRes().getPrepayid();
        request.nonceStr = weiXinPayModel.getData().getRes().getNoncestr();
        request.timeStamp = weiXinPayModel.getData().getRes().getTimestamp();
        request.packageValue = weiXinPayModel.getData().getRes().getPackage_value();
        request.sign = weiXinPayModel.getData().getRes().getSign();
        wxApi.sendReq(request);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected views and leaves the bus, which ends event delivery to this
        // activity.
        ButterKnife.reset(this);
        HermesEventBus.getDefault().unregister(this);
    }
}
