/*
 * Shows a bottom popup with two purchase rows and the user's current points. Each row has a
 * points-or-cash price text and a button that reads exchange or redownload. The constructor fills
 * the rows from effectType and the given amounts, and onEventMainThread(BuyDownloadEveBus)
 * repaints them with the same per-type rules when an event arrives, while UpdatePointEveBus
 * refreshes the points text. The window is registered on HermesEventBus from construction until
 * dismiss, and showAtLocation registers it again, so events change the views only between those
 * points. Clicks on the help image and both buttons go to the caller's listener.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.BuyDownloadEveBus;
import com.calvono.huabei.model.UpdatePointEveBus;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressLint("ResourceAsColor")
public class DownloadPopupWindow extends PopupWindow {

    private View popupView;
    private Activity activity;
    private ImageView helpImage;
    private Button buyZeroButton;
    private Button buyOneButton;
    private TextView integrateText;
    private TextView commonMarkIntegrateText;
    private TextView notMarkIntegrateText;
    /**
     * oneLayout and twoLayout hold the first and second price rows; a row is hidden when its type
     * shows a price but its amount is zero or less.
     */
    private LinearLayout oneLayout;
    private LinearLayout twoLayout;
    /**
     * Tracks whether this window is registered on HermesEventBus, so showAtLocation and dismiss
     * each register or unregister only when the state actually changes.
     */
    private boolean registered;

    /**
     * itemOnClick is set on the help image and both buttons, so it has to tell them apart by the
     * clicked view. aMoney and bMoney decide whether each row shows a price or is hidden. aPrice
     * is shown as given, while bPrice is divided by 100 before display.
     */
    public DownloadPopupWindow(Activity context, View.OnClickListener itemOnClick, int effectType, int aMoney, int bMoney, int aPrice, int bPrice) {
        super(context);
        activity = context;
        // Registration starts at construction, not only in showAtLocation, so events delivered
        // between building and showing the window already update it.
        HermesEventBus.getDefault().register(this);
        registered = true;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.download_option, null);

        // The enter animation runs on the inflated view here at construction, not when the window
        // is shown.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.footer_appear);
        popupView.startAnimation(anim);

        helpImage = (ImageView) popupView.findViewById(R.id.help_image);
        buyZeroButton = (Button) popupView.findViewById(R.id.buy_zero_button);
        buyOneButton = (Button) popupView.findViewById(R.id.buy_one_button);
        integrateText = (TextView) popupView.findViewById(R.id.integrate_text);
        commonMarkIntegrateText = (TextView) popupView.findViewById(R.id.common_mark_integrate_text);
        notMarkIntegrateText = (TextView) popupView.findViewById(R.id.not_mark_integrate_text);
        oneLayout = (LinearLayout) popupView.findViewById(R.id.one_layout);
        twoLayout = (LinearLayout) popupView.findViewById(R.id.two_layout);

        // 设置按钮监听
        helpImage.setOnClickListener(itemOnClick);
        buyZeroButton.setOnClickListener(itemOnClick);
        buyOneButton.setOnClickListener(itemOnClick);

        // Starts from the logged-in user's points as LoginManager reports them; UpdatePointEveBus
        // replaces this text later.
        integrateText.setText(String.valueOf(LoginManager.getUserLogined(activity).getPoints()));
        // bPrice is divided by 100 for display, and 0 stays 0.0. For example, 250 becomes 2.5 and
        // 300 becomes 3.0, which is how the float appears in the text.
        float bPrices = 0f;
        if (bPrice != 0) {
            bPrices = bPrice / 100f;
        }

        // effectType picks what each row shows. 0 prices both rows, 1 marks the first row
        // exchanged and prices the second, 4 and 6 price the first and mark the second, and 5 and
        // 7 mark both.
        switch (effectType) {
            case 0:
                // An amount of zero or less hides the first row and turns its button into
                // redownload instead of showing a price.
                if (aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    // Reads as points, then yuan, e.g. aMoney 50 and aPrice 3 give 50积分或3元.
                    commonMarkIntegrateText.setText(aMoney + "积分或" + aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                if (bMoney <= 0) {
                    twoLayout.setVisibility(View.GONE);
                    buyOneButton.setText(R.string.redownload);
                    buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    // Uses the converted bPrices, e.g. bMoney 80 and bPrice 250 give 80积分或2.5元.
                    notMarkIntegrateText.setText(bMoney + "积分或" + bPrices + "元");
                    buyOneButton.setText(R.string.exchange);
                    buyOneButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                break;
            // The first row is shown as already exchanged whatever aMoney is; only the second row
            // depends on its amount.
            case 1:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                if (bMoney <= 0) {
                    twoLayout.setVisibility(View.GONE);
                    buyOneButton.setText(R.string.redownload);
                    buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    notMarkIntegrateText.setText(bMoney + "积分或" + bPrices + "元");
                    buyOneButton.setText(R.string.exchange);
                    buyOneButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                break;
            // Mirror of case 1: the first row depends on aMoney, and the second is always shown as
            // exchanged.
            case 4:
                if (aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    commonMarkIntegrateText.setText(aMoney + "积分或" + aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            case 5:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            // Same settings as case 4.
            case 6:
                if (aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    commonMarkIntegrateText.setText(aMoney + "积分或" + aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            // Same settings as case 5.
            case 7:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            // Any other effectType leaves the rows as the inflated layout defines them.
            default:
                break;
        }

        // 设置弹出窗体的View
        this.setContentView(popupView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);

        this.setAnimationStyle(R.style.popwin_anim_style);
        // The transparent background lets taps outside the popup and the Back key dismiss it on
        // older platform versions, which runs the overridden dismiss.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击弹出内容上方区域时关闭
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_UP above the top of download_pop_layout closes the popup. For
                // example, with that layout's top at 400, a release at y 120 dismisses and one at
                // y 500 does not.
                View popView = popupView.findViewById(R.id.download_pop_layout);

                int height = popView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true;
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity and registers again if an earlier dismiss had unregistered, so a
        // window shown again after dismiss receives events again.
        ViewUtils.backgroundAlpha(activity, 0.7f);
        if (!registered) {
            HermesEventBus.getDefault().register(this);
            registered = true;
        }

        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores full opacity and unregisters; the flag skips the unregister call once it has
        // already been made.
        ViewUtils.backgroundAlpha(activity, 1f);
        if (registered) {
            HermesEventBus.getDefault().unregister(this);
            registered = false;
        }
        super.dismiss();
    }

    @Subscribe
    public void onEvent(Boolean flag) {
    }

    /**
     * Repaints both rows from bus with the same per-type rules and bPrice conversion as the
     * constructor, so the two must stay in step for the display to agree. Runs on the main thread
     * because it touches views, and fires only while the window is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyDownloadEveBus bus) {
        float bPrices = 0f;
        if (bus.bPrice != 0) {
            bPrices = bus.bPrice / 100f;
        }

        // bus.type takes the values listed for effectType in the constructor, e.g. type 5 marks
        // both rows exchanged.
        switch (bus.type) {
            case 0:
                // Same test as in the constructor: an amount of zero or less hides the row and
                // shows redownload.
                if (bus.aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    commonMarkIntegrateText.setText(bus.aMoney + "积分或" + bus.aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                if (bus.bMoney <= 0) {
                    twoLayout.setVisibility(View.GONE);
                    buyOneButton.setText(R.string.redownload);
                    buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    notMarkIntegrateText.setText(bus.bMoney + "积分或" + bPrices + "元");
                    buyOneButton.setText(R.string.exchange);
                    buyOneButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                break;
            case 1:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                if (bus.bMoney <= 0) {
                    twoLayout.setVisibility(View.GONE);
                    buyOneButton.setText(R.string.redownload);
                    buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    notMarkIntegrateText.setText(bus.bMoney + "积分或" + bPrices + "元");
                    buyOneButton.setText(R.string.exchange);
                    buyOneButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                break;
            case 4:
                if (bus.aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    commonMarkIntegrateText.setText(bus.aMoney + "积分或" + bus.aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            case 5:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            case 6:
                if (bus.aMoney <= 0) {
                    oneLayout.setVisibility(View.GONE);
                    buyZeroButton.setText(R.string.redownload);
                    buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                } else {
                    commonMarkIntegrateText.setText(bus.aMoney + "积分或" + bus.aPrice + "元");
                    buyZeroButton.setText(R.string.exchange);
                    buyZeroButton.setBackgroundResource(R.drawable.small_button_selector);
                }
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            case 7:
                commonMarkIntegrateText.setText(R.string.have_exchanged);
                buyZeroButton.setText(R.string.redownload);
                buyZeroButton.setBackgroundResource(R.drawable.trail_button_color_state);
                notMarkIntegrateText.setText(R.string.have_exchanged);
                buyOneButton.setText(R.string.redownload);
                buyOneButton.setBackgroundResource(R.drawable.trail_button_color_state);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdatePointEveBus bus) {
        // Replaces the points text with bus.point, on the main thread since it sets a view.
        integrateText.setText(String.valueOf(bus.point));
    }

}
