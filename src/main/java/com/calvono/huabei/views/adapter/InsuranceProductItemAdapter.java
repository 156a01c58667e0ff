/*
 * Shows a list of TempBean highlights set through fillData, each as a name and an amount.
 * InsuranceItemAdapter creates one of these for each insurance row's nested list. Rows reuse their
 * views through a ViewHolder kept in the view tag, and each bind either fills both texts or hides
 * them.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MainStoreModel;

import java.util.List;

public class InsuranceProductItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Activity activity;

    private List<MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean.TempBean> productList;

    public InsuranceProductItemAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean.TempBean> list) {
        productList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView rely on this, since they index the list
        // without checking for null.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.insurance_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean.TempBean bean = productList.get(position);
        holder.bind(activity,bean);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.price_text)
        TextView priceText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, MainStoreModel.DataBean.HbInsuranceBean.AxProductsBean.TempBean bean) {
            // Hidden entries still take a row position, and only their two texts are set to GONE.
            // Shown entries make both texts visible again, because a reused row may have hidden
            // them.
            if (bean.isIs_shown()) {
                nameText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                nameText.setText(bean.getTitle());
                priceText.setText(bean.getAmount());
            }else {
                nameText.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
            }
        }
    }
}
