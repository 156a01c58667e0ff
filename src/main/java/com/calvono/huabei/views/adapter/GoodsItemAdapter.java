/*
 * Shows a list of store products, one reusable row per product, in an AdapterView. fillData
 * supplies the list and triggers a redraw. getView inflates a row only when no recycled one is
 * offered, and keeps a ViewHolder on each row as its tag. ViewHolder.bind then fills the cover
 * image, title and prices, and sets a click handler that opens a different screen depending on the
 * product type.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class GoodsItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Stays null until fillData is called, and getCount reports zero rows in that case.
     */
    private List<MainStoreModel.DataBean.ProductBean> products;

    public GoodsItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference and notifies observers so the list redraws; passing null
     * empties the view.
     */
    public void fillData(List<MainStoreModel.DataBean.ProductBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (products == null) ? 0 : products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids only identify a row within the current list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // With attachToRoot false, the parent supplies layout params while the list itself
        // attaches the row; the holder is stored as the tag so recycled rows skip the view
        // lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.main_shop_goods_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every call rebinds the full product, because a recycled row still shows whatever it held
        // before.
        final MainStoreModel.DataBean.ProductBean product = products.get(i);
        holder.bind(activity, product);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.goods_cover_Image)
        ImageView goodsCoverImage;
        @InjectView(R.id.goods_name_text)
        TextView goodsNameText;
        @InjectView(R.id.goods_price_text)
        TextView goodsPriceText;
        @InjectView(R.id.old_price_text)
        TextView oldPriceText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final MainStoreModel.DataBean.ProductBean product) {
            // The x400 image is loaded only when both the pic object and its x400 value are
            // present; otherwise the default card is set directly.
            if (product.getPic() != null && product.getPic().getX400() != null) {
                ImageUtils.showNetworkImg(activity, goodsCoverImage, product.getPic().getX400(), R.drawable.default_card);
            } else {
                goodsCoverImage.setImageResource(R.drawable.default_card);
            }
            goodsNameText.setText(product.getTitle());
            goodsPriceText.setText("￥" + product.getPrice());
            // Both branches set the visibility because rows are reused: an original cost of 0
            // hides the old price with GONE, and any other value shows it struck through. setFlags
            // replaces all paint flags with these two.
            if (product.getOriginal_cost() != 0) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText("￥" + product.getOriginal_cost());
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            } else {
                oldPriceText.setVisibility(View.GONE);
            }
            // A new listener replaces the previous one on each bind, capturing this row's product
            // so a reused row opens the right item.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product.getType() != null) {
                        // A type of "product" and a null type both open the YouZan screen with the
                        // URL and 3, "insurance" opens the detail page, and "insurance_list" opens
                        // the list; any other type does nothing.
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
        }
    }
}
