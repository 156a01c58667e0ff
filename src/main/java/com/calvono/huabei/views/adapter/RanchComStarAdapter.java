/*
 * Shows a row of star images for a rating. fillData turns a count into a list of 5 (lit) and 0
 * (dark) values with at least five entries. getView binds each value to a new or recycled row, and
 * the row's holder sets the matching drawable.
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

import java.util.ArrayList;
import java.util.List;

public class RanchComStarAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<Integer> stars;

    public RanchComStarAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        stars = new ArrayList<>();
    }

    /**
     * Rebuilds the list in place: first the lit entries, then dark ones until the list holds five.
     * For example, count 3 gives [5,5,5,0,0], and a count of 0 or less gives five dark stars.
     */
    public void fillData(int count) {
        if (stars != null)
            stars.clear();

        for (int i = 0; i < count; i++) {
            stars.add(5);
        }

        // The loop starts from the current size, so it adds 5 minus count dark entries, and none
        // once count reaches five.
        for (int i = stars.size(); i < 5; i++) {
            stars.add(0);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (stars == null) ? 0 : stars.size();
    }

    @Override
    public Object getItem(int position) {
        return stars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.ranch_comment_star_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Integer star = stars.get(position);
        viewHolder.setStar(activity, star);

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.star_image)
        ImageView starImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void setStar(Activity activity, Integer star) {
            // Integer.equals compares values, so the boxed 5 and 0 stored by fillData match here.
            // fillData stores no other values.
            if (star.equals(5))
                starImage.setImageResource(R.drawable.big_light_star);
            else if (star.equals(0))
                starImage.setImageResource(R.drawable.big_dark_star);
        }
    }
}
