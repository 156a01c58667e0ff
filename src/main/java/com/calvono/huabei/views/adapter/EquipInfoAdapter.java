/*
 * Shows the logos of a user's selected brands as a list. fillData swaps the list and triggers a
 * redraw. getView inflates a row or takes the ViewHolder stored in its tag, then bindLogo loads
 * the brand's logo or falls back to default_logo.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class EquipInfoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The field is null until fillData is called, and getCount reports 0 in that case.
     */
    private List<PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean> brands;
    private Activity activity;

    public EquipInfoAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * The list is kept by reference, and the whole list is replaced on each call.
     */
    public void fillData(List<PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean> brands) {
        this.brands = brands;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.equip_logo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean brandsBean = brands.get(position);
        // The holder does the image work, and getView only picks the brand for this position.
        holder.bindLogo(activity, brandsBean);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.logo_image)
        ImageView logoImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindLogo(Activity activity, PersonalCenterInfo.DataBean.UserBean.FavorsBean.SelectedBrandsBean brandsBean) {
            // A null logo sets default_logo directly. This matters for recycled rows, which would
            // otherwise keep the previous brand's image; for a non-null logo, default_logo is the
            // placeholder.
            if (brandsBean.getLogo() != null) {
                ImageUtils.showNetworkImg(activity, logoImage, brandsBean.getLogo(), R.drawable.default_logo);
            } else {
                logoImage.setImageResource(R.drawable.default_logo);
            }
        }
    }


}
