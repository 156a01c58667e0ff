/*
 * Shows DyListTypeModel entries as single-text rows and gives selected entries a different text
 * color. fillData swaps in a new list and triggers a redraw. getView inflates or reuses a row,
 * then sets the color from isSelect and the text from name.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DyListTypeModel;

import java.util.List;

public class DynamicTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The field is null until fillData is called, and getCount reports 0 in that case.
     */
    private List<DyListTypeModel> types;
    private Activity activity;

    public DynamicTypeAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is kept by reference, so changing an entry's isSelect takes effect on the next
     * redraw.
     */
    public void fillData(List<DyListTypeModel> types) {
        this.types = types;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dynamic_type_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DyListTypeModel model = types.get(position);
        // The color is set on both branches, because a recycled row may still show the color of
        // the other state.
        if (model.isSelect) {
            holder.typeText.setTextColor(ContextCompat.getColor(activity, R.color.color_25b8c9));
        } else {
            holder.typeText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));
        }
        holder.typeText.setText(model.name);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.type_text)
        TextView typeText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
