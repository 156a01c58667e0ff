/*
 * Lists the cities handed in by fillData, one TextView row each, recycling rows through a tag-held
 * ViewHolder that sets the city name. The list is replaced wholesale, never merged, and the count
 * is zero until the first fill.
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

public class ClubCityAdapter extends BaseAdapter {
    private Activity activity;
    private final LayoutInflater inflater;
    private List<ProvinceCityModel.DataBean.ProvincesBean.CitiesBean> cities;

    public ClubCityAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<ProvinceCityModel.DataBean.ProvincesBean.CitiesBean> cities){
        // Stores the caller's list as it is; passing null empties the grid because getCount treats
        // null as zero.
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (cities == null) ? 0 : cities.size();
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled, and the holder stored in its tag saves the
        // view lookups on reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.club_city_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 取出该item数据
        ProvinceCityModel.DataBean.ProvincesBean.CitiesBean bean = cities.get(i);
        viewHolder.bind(activity, bean);
        return view;
    }

    /**
     * Static, since it needs nothing from the adapter beyond what bind receives.
     */
    static class ViewHolder {
        @InjectView(R.id.city_text)
        TextView cityText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, ProvinceCityModel.DataBean.ProvincesBean.CitiesBean bean) {
            cityText.setText(bean.getCity());
        }
    }
}
