/*
 * Shows a list of province names, one text row each, and marks one row as selected. fillData swaps
 * in the list and asks the list view to redraw. getView reuses a row view when it is given one,
 * keeping the ViewHolder in the view tag. bind colours each row by comparing its position with
 * selectedPosition.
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

public class ResortProvinceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<String> provinces;
    private final Activity activity;
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ResortProvinceAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<String> data) {
        provinces = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first fillData the list is null and the adapter reports zero rows.
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index and requests no redraw, so rows show the new selection the next time
     * getView runs for them.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.club_province_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String province = provinces.get(position);
        holder.bind(activity, province, selectedPosition, position);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.province_text)
        TextView provinceText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, String province, int selectedPosition, int position) {
            provinceText.setText(province);
            // Both branches set both colours, so a reused row view never keeps the look of the row
            // it showed before.
            if (selectedPosition == position) {
                provinceText.setBackgroundColor(activity.getResources().getColor(R.color.color_eef1f2));
                provinceText.setTextColor(activity.getResources().getColor(R.color.common_text));
            } else {
                provinceText.setBackgroundColor(activity.getResources().getColor(R.color.white));
                provinceText.setTextColor(activity.getResources().getColor(R.color.hint_text));
            }
        }
    }
}
