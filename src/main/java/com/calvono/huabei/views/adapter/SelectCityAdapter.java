/*
 * Lists cities to pick from: each row shows a city name, and a tap posts that name in a
 * CityKeyEveBus event over HermesEventBus and finishes the activity. fillData replaces the list
 * and redraws; getView recycles rows, keeping each ViewHolder in its row's tag.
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
import com.calvono.huabei.model.CityKeyEveBus;
import com.calvono.huabei.model.CityModel;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelectCityAdapter extends BaseAdapter{
    private Activity activity;
    private final LayoutInflater inflater;
    private List<CityModel.DataBean.DatasBean> cities;

    public SelectCityAdapter(Activity activity){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    /**
     * Stores the caller's list reference, not a copy; null is allowed and shows no rows.
     */
    public void fillData(List<CityModel.DataBean.DatasBean> models){
        cities=models;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return cities==null?0:cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and given a holder; recycled rows reuse the tagged holder and
        // are just rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.city_list_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CityModel.DataBean.DatasBean city = cities.get(position);
        viewHolder.bindCity(activity, city);
        return convertView;
    }
    static class ViewHolder{
        @InjectView(R.id.location_info_text)
        TextView locationInfoText;
        public ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
        /**
         * Both the text and the listener are reset on every bind, so a recycled row never posts
         * the city of a previous position.
         */
        public void bindCity(final Activity activity, final CityModel.DataBean.DatasBean city){
            locationInfoText.setText(city.getName());
            locationInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second CityKeyEveBus argument is always empty here.
                    HermesEventBus.getDefault().post(new CityKeyEveBus(city.getName(),""));
                    activity.finish();
                }
            });
        }
    }
}
