/*
 * Feeds a list of city names into a list view, one text row per city. fillData replaces the list
 * and asks the view to redraw. getView reuses rows through a holder kept in each view's tag.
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

import java.util.List;

public class ResortCityAdapter extends BaseAdapter {
    private Activity activity;
    private final LayoutInflater inflater;
    private List<String> cities;

    public ResortCityAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * The list is stored as given, replacing any earlier one. Passing null empties the view,
     * because getCount then returns 0.
     */
    public void fillData(List<String> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag. A recycled row returns that holder, so the views are looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.club_city_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String city = cities.get(position);
        holder.bindCity(activity, city);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.city_text)
        TextView cityText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindCity(Activity activity, String city) {
            cityText.setText(city);
        }

    }
}
