/*
 * Lists cities in a search screen: each row shows a city name, and tapping it posts that name over
 * HermesEventBus and closes the hosting activity. fillData swaps in a new list and triggers a
 * redraw. getView reuses recycled rows through a tagged ViewHolder, which binds the text and the
 * tap handler.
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

public class SearchCityAdapter extends BaseAdapter{
    private Activity activity;
    private final LayoutInflater inflater;
    private List<CityModel.DataBean.DatasBean> cities;

    public SearchCityAdapter(Activity activity){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    /**
     * Keeps the given list itself rather than a copy; passing null empties the list view because
     * getCount then returns 0.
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
        // A fresh row is inflated and its holder stored as the tag, so a recycled row skips the
        // lookup and is only rebound.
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
        public void bindCity(final Activity activity, final CityModel.DataBean.DatasBean city){
            locationInfoText.setText(city.getName());
            // The listener is replaced on every bind, so a recycled row always reports the city it
            // currently shows.
            locationInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HermesEventBus.getDefault().post(new CityKeyEveBus(city.getName(),""));
                    // Finishes only after posting, so the event is sent before the screen goes
                    // away.
                    activity.finish();
                }
            });
        }
    }
}
