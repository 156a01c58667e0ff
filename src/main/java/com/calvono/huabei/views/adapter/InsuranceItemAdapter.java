/*
 * Lists insurance products from MainStoreModel, one row per HbInsuranceBean set through fillData.
 * Each row's ViewHolder fills in the title, type label, cover range, age, term, starting price and
 * a sales line. It also builds a nested NoScrollListView whose InsuranceProductItemAdapter shows
 * the highlights of each shown AxProductsBean. A click on the row or on any nested item opens the
 * bean's detail URL through ToggleActivityUtils.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Activity activity;

    private List<MainStoreModel.DataBean.HbInsuranceBean> insuranceList;

    public InsuranceItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<MainStoreModel.DataBean.HbInsuranceBean> list) {
        insuranceList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView, which index the list directly, are
        // not reached before fillData.
        return insuranceList == null ? 0 : insuranceList.size();
    }

    @Override
    public Object getItem(int position) {
        return insuranceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows inflate the layout. A reused row already has its ViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_shop_insurance_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainStoreModel.DataBean.HbInsuranceBean bean = insuranceList.get(position);
        holder.bind(activity, bean);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.type_text)
        TextView typeText;
        @InjectView(R.id.line_one_view)
        View lineOneView;
        @InjectView(R.id.scope_text)
        TextView scopeText;
        @InjectView(R.id.age_text)
        TextView ageText;
        @InjectView(R.id.time_limit_text)
        TextView timeLimitText;
        @InjectView(R.id.type_price_list)
        NoScrollListView typePriceList;
        @InjectView(R.id.line_two_view)
        View lineTwoView;
        @InjectView(R.id.price_text)
        TextView priceText;
        @InjectView(R.id.sale_count_text)
        TextView saleCountText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;
        /**
         * Holds the adapter from the latest bind that had products. Each such bind replaces it.
         */
        private InsuranceProductItemAdapter productAdapter;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final MainStoreModel.DataBean.HbInsuranceBean bean) {
            titleText.setText(bean.getTitle() + "- ");
            // Maps title_highline codes 0 to 4 to a label. Any other code leaves typeText as the
            // layout or a previous bind of this reused row left it.
            switch (bean.getTitle_highline()) {
                case "0":
                    typeText.setText("儿童");
                    break;
                case "1":
                    typeText.setText("成人");
                    break;
                case "2":
                    typeText.setText("赛事");
                    break;
                case "3":
                    typeText.setText("领队");
                    break;
                case "4":
                    typeText.setText("境外");
                    break;
            }
            scopeText.setText("承保范围：" + bean.getCover_range());
            ageText.setText("承保年龄：" + bean.getCover_age());
            timeLimitText.setText("保障期限：" + bean.getCover_days());
            priceText.setText(bean.getStart_price() + "元起");
            // An online value of 0 shows the sold count in hint color, 1 shows 即将上线... in
            // color_f00707, and 2 shows 暂停销售 in hint color. Other values keep the previous text
            // and color.
            switch (bean.getOnline()) {
                case "0":
                    saleCountText.setTextColor(ContextCompat.getColor(activity, R.color.hint_text));
                    saleCountText.setText("已售：" + bean.getSold_counter() + "份");
                    break;
                case "1":
                    saleCountText.setTextColor(ContextCompat.getColor(activity, R.color.color_f00707));
                    saleCountText.setText("即将上线...");
                    break;
                case "2":
                    saleCountText.setTextColor(ContextCompat.getColor(activity,R.color.hint_text));
                    saleCountText.setText("暂停销售");
                    break;
            }
            // Example: one shown AxProductsBean with three highlights and one hidden one give a
            // nested list of three rows. If products exist but none is shown, the list is still
            // made visible, with no rows.
            if (bean.getAx_products() != null && bean.getAx_products().size() > 0) {
                typePriceList.setFocusable(false);
                typePriceList.setVisibility(View.VISIBLE);
                List<MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean.TempBean> list = new ArrayList<>();
                for (MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean item : bean.getAx_products()) {
                    if (item.isIs_shown()) {
                        list.addAll(item.getInsurance_highlights());
                    }
                }
                // A fresh adapter on each bind means a reused row drops the previous bean's
                // highlights instead of adding to them.
                productAdapter = new InsuranceProductItemAdapter(activity);
                typePriceList.setAdapter(productAdapter);
                productAdapter.fillData(list);
            } else {
                typePriceList.setVisibility(View.GONE);
            }
            // Both listeners capture this bind's bean, so on a reused row they open the current
            // product's detail URL.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toInsuranceDetailActivity(activity, bean.getDetail_url());
                }
            });
            // Any nested row, whatever its position, opens the same detail URL as the whole item.
            typePriceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ToggleActivityUtils.toInsuranceDetailActivity(activity, bean.getDetail_url());
                }
            });

        }
    }
}
