/*
 * Lists provinces in an `AdapterView` and highlights one row as selected. `fillData` swaps in a
 * new list and redraws. `setSelectedPosition` records which index counts as selected. `getView`
 * reuses row views through a holder kept in each view's tag, and `bind` colours the row by
 * comparing its position with that index.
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
import com.calvono.huabei.model.ProvinceCityModel;

import java.util.List;

public class ClubProvinceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<ProvinceCityModel.DataBean.ProvincesBean> provinces;
    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int selectedPosition;

    public ClubProvinceAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
    }

    public void fillData(List<ProvinceCityModel.DataBean.ProvincesBean> provinces) {
        this.provinces =provinces;
        notifyDataSetChanged();
    }

    /**
     * Only records the index; rows already drawn keep their colours until the adapter redraws
     * them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing before `fillData`.
        return provinces==null ? 0: provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to new provinces after `fillData` swaps the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row view is inflated and given a holder; a recycled view brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.club_province_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProvinceCityModel.DataBean.ProvincesBean provincesBean = provinces.get(position);
        viewHolder.bind(activity,provincesBean,selectedPosition,position);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.province_text)
        TextView provinceText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, ProvinceCityModel.DataBean.ProvincesBean bean, int selectedPosition, int position) {
            provinceText.setText(bean.getProvince());
            // Both colour pairs are set explicitly, because a recycled row may still carry the
            // highlight of its previous position.
            if (selectedPosition==position){
                provinceText.setBackgroundColor(activity.getResources().getColor(R.color.color_eef1f2));
                provinceText.setTextColor(activity.getResources().getColor(R.color.common_text));
            }else {
                provinceText.setBackgroundColor(activity.getResources().getColor(R.color.white));
                provinceText.setTextColor(activity.getResources().getColor(R.color.hint_text));
            }
        }
    }
}
