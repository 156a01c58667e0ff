/*
 * Shows point amounts as selectable packages with at most one highlighted, and posts the chosen
 * amount on the event bus. fillData sets the amounts and preselects index 4. getView paints each
 * row from selectedStates, and a tap marks only that row, posts a PayPointEveBus with its amount
 * and redraws.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PayPointEveBus;

import java.util.HashMap;
import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PayPointAdapter extends BaseAdapter {
    private String[] points;
    private Activity activity;
    /**
     * Maps each position to its selected flag and is shared by getView and the click listeners;
     * getView unboxes the value, so each shown position needs an entry.
     */
    private Map<Integer, Boolean> selectedStates = new HashMap<>();

    private final LayoutInflater inflater;

    public PayPointAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);

        this.activity = activity;
    }

    public void fillData(String[] medals) {
        this.points = medals;
        // Every index gets an entry and index 4 starts selected; with fewer than five amounts no
        // row starts highlighted.
        for (int i = 0; i < this.points.length; i++) {
            if (i == 4) {
                selectedStates.put(i, true);
            } else {
                selectedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return points == null ? 0 : points.length;
    }

    @Override
    public Object getItem(int position) {
        return points[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.point_set_meal_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String point = points[position];
        // The background is set on both branches, so a recycled row loses an old highlight.
        if (selectedStates.get(position)) {
            viewHolder.pointLayout.setBackgroundResource(R.drawable.button_bg_color_before_shape);
        } else {
            viewHolder.pointLayout.setBackgroundResource(R.drawable.button_search_color_shape);
        }
        viewHolder.bindPoint(activity, point);
        viewHolder.pointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewrites every entry so only the tapped position is true, and posts the event
                // once, at that position. For example, with five amounts, tapping position 1 sets
                // 0 false, 1 true, 2 to 4 false, and posts points[1].
                for (int i = 0; i < points.length; i++) {
                    if (i == position) {
                        selectedStates.put(i, true);
                        HermesEventBus.getDefault().post(new PayPointEveBus(points[position]));
                    } else {
                        selectedStates.put(i, false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.point_layout)
        RelativeLayout pointLayout;
        @InjectView(R.id.point_text)
        TextView pointText;
        @InjectView(R.id.money_text)
        TextView moneyText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindPoint(Activity activity, String point) {
            // The same amount string appears twice, once with a points suffix and once in
            // full-width parentheses with a currency suffix, so points and money always show the
            // same number.
            pointText.setText(point + "积分");
            moneyText.setText("（" + point + "元）");
        }
    }
}
