/*
 * Supplies rows for a list of promotional products. fillData stores the list and redraws, getCount
 * and getView serve rows from it, and each row's ViewHolder fills in the cover, title, prices,
 * status badge, countdown and click target. Rows are recycled: a holder is created and stored as
 * the view's tag only when no old view is passed in, and bind then rewrites the row for the new
 * position. A row's phase (not started, running, ended) is worked out from the current time at
 * bind time. It therefore changes only when the row is bound again, which each holder's
 * countdown-end callback triggers through the adapter.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

/**
 * @description 优惠活动列表适配器
 */
public class SpecialGoodsItemAdapter extends BaseAdapter {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * The caller's list is kept by reference. It is null until fillData runs, which getCount
     * reports as zero rows.
     */
    private List<MainStoreModel.DataBean.ProductBean> products;

    public SpecialGoodsItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<MainStoreModel.DataBean.ProductBean> products) {
        this.products = products;
        // Redraws every visible row, so each holder re-reads the current time as well as the new
        // data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than products after a new
        // fillData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means nothing is available to reuse. The inflated row gets a fresh holder
        // saved in its tag, which later calls read back instead of looking the views up again.
        if (view == null) {
            view = inflater.inflate(R.layout.main_shop_special_goods_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MainStoreModel.DataBean.ProductBean product = products.get(i);
        // The adapter is handed over so that the holder can ask for a redraw when its countdown
        // finishes.
        holder.bind(activity, product, i, this);
        return view;
    }


    static class ViewHolder implements CountdownView.OnCountdownEndListener {
        @InjectView(R.id.goods_cover_Image)
        ImageView goodsCoverImage;
        @InjectView(R.id.status_image)
        ImageView statusImage;
        @InjectView(R.id.start_text)
        TextView startText;
        @InjectView(R.id.show_timer_text)
        CountdownView showTimerText;
        @InjectView(R.id.timer_layout)
        RelativeLayout timerLayout;
        @InjectView(R.id.cover_image)
        RelativeLayout coverImage;
        @InjectView(R.id.go_detail_text)
        TextView goDetailText;
        @InjectView(R.id.goods_name_text)
        TextView goodsNameText;
        @InjectView(R.id.goods_price_text)
        TextView goodsPriceText;
        @InjectView(R.id.old_price_text)
        TextView oldPriceText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;
        /**
         * Set on every bind. onEnd ignores the callback while this is still null.
         */
        private SpecialGoodsItemAdapter adapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final MainStoreModel.DataBean.ProductBean product, int i, SpecialGoodsItemAdapter adapter) {
            this.adapter = adapter;
            // With no picture or no x400 URL, the placeholder is set directly. This also replaces
            // whatever image the recycled row was showing.
            if (product.getPic() != null && product.getPic().getX400() != null) {
                ImageUtils.showNetworkImg(activity, goodsCoverImage, product.getPic().getX400(), R.drawable.default_card);
            } else {
                goodsCoverImage.setImageResource(R.drawable.default_card);
            }

            goodsNameText.setText(product.getTitle());
            // Pads a one-digit fraction to two digits. For example, a price of 12.5 becomes
            // "￥12.5", which splits into "￥12" and "5", and gains a "0" to give "￥12.50".
            String price = "￥" + product.getPrice();
            String[] splits = price.split("\\.");
            if (splits[1].length() <= 1) {
                price += "0";
            }
            SpannableStringBuilder promotionPricespannableString = new SpannableStringBuilder(price);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(ImageUtils.dp2px(activity, 12));
            // Shrinks the last two characters to the pixel size that ImageUtils.dp2px gives for
            // 12. In "￥12.50" (length 6) the span covers indices 4 to 6, so only the "50" after
            // the point is smaller.
            promotionPricespannableString.setSpan(ass, price.length() - 2, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodsPriceText.setText(promotionPricespannableString);

            // An original cost of zero hides the struck-through old price rather than showing
            // "￥0".
            if (product.getOriginal_cost() != 0) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("￥" + product.getOriginal_cost());
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing. This is reapplied on every bind because the row may have been
                // recycled.
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                oldPriceText.setVisibility(View.GONE);
            }

            long currentTime = DateUtil.getCurrentTime();
            // The end time is scaled by 1000L to compare with currentTime as milliseconds. The L
            // makes the product long, so a value near 1,700,000,000 times 1000 does not wrap as
            // int arithmetic would.
            if (currentTime >= product.getEnd_at() * 1000L) {
                //已结束
                goDetailText.setBackgroundResource(R.drawable.color_999999_28px_solid_shape);
                goDetailText.setText("查看详情");
                timerLayout.setBackgroundResource(R.drawable.shop_hide_timer);
                startText.setText("已结束");
                showTimerText.setVisibility(View.GONE);
                // Only categories 2, 3 and 4 set a badge. Any other category leaves statusImage as
                // the recycled row last showed it, and the same holds for the text switches below.
                switch (product.getCategory()) {
                    case 2:
                        statusImage.setImageResource(R.drawable.tuangou_dark);
                        break;
                    case 3:
                        statusImage.setImageResource(R.drawable.miasha_dark);
                        break;
                    case 4:
                        statusImage.setImageResource(R.drawable.qianggou_dark);
                        break;
                }

            } else {
                timerLayout.setBackgroundResource(R.drawable.shop_show_timer);
                goDetailText.setBackgroundResource(R.drawable.color_ff4444_28px_solid_shape);
                showTimerText.setVisibility(View.VISIBLE);
                switch (product.getCategory()) {
                    case 2:
                        statusImage.setImageResource(R.drawable.tuangou_light);
                        break;
                    case 3:
                        statusImage.setImageResource(R.drawable.miasha_light);
                        break;
                    case 4:
                        statusImage.setImageResource(R.drawable.qianggou_light);
                        break;
                }
                // Not started yet, so the countdown runs to the start time. For example, a
                // start_at of 1000 with currentTime 940000 starts a 60000 ms countdown.
                if (currentTime < product.getStart_at() * 1000L) {
                    // The tag is what lets onEnd act on this countdown. The same "timer" +
                    // position form is used in both running branches.
                    showTimerText.setTag("timer" + i);
                    showTimerText.start(product.getStart_at() * 1000L - currentTime);
                    goDetailText.setText("查看详情");
                    switch (product.getCategory()) {
                        case 2:
                            startText.setText("距开团");
                            break;
                        case 3:
                            startText.setText("距开始");
                            startText.setText("距开始");
                            break;
                        case 4:
                            startText.setText("距开始");
                            break;
                    }
                } else {        //抢购中
                    // Already started, so the countdown now runs to the end time, and the button
                    // invites the user to buy.
                    showTimerText.setTag("timer" + i);
                    showTimerText.start(product.getEnd_at() * 1000L - currentTime);
                    startText.setText("仅剩");
                    switch (product.getCategory()) {
                        case 2:
                            goDetailText.setText("去开团");
                            break;
                        case 3:
                            goDetailText.setText("立即秒杀");
                            goDetailText.setText("立即抢购");
                            break;
                        case 4:
                            goDetailText.setText("立即抢购");
                            break;
                    }
                }
            }
            // A new listener replaces the recycled row's old one, so a tap always uses the product
            // captured by this bind.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null type or "product" opens toYouZanActivity with the product URL and 3.
                    // "insurance" and "insurance_list" open the insurance screens, and any other
                    // type makes the tap do nothing.
                    if (product.getType() != null) {
                        switch (product.getType()) {
                            case "product":
                                ToggleActivityUtils.toYouZanActivity(activity, product.getUrl(), 3);
                                break;
                            case "insurance":
                                ToggleActivityUtils.toInsuranceDetailActivity(activity, product.getUrl());
                                break;
                            case "insurance_list":
                                ToggleActivityUtils.toInsuranceListActivity(activity);
                                break;
                        }
                    } else {
                        ToggleActivityUtils.toYouZanActivity(activity, product.getUrl(), 3);
                    }
                }
            });
            // Re-registers this holder on every bind so that the end of the current countdown
            // reaches onEnd.
            showTimerText.setOnCountdownEndListener(this);
        }

        @Override
        public void onEnd(CountdownView cv) {
            // A countdown that never received a tag, or a holder that was never bound, is ignored.
            // Otherwise the whole list redraws, and each row's phase is recomputed from the
            // current time.
            if (cv.getTag() == null || adapter == null) return;
            adapter.notifyDataSetChanged();
        }
    }


}
