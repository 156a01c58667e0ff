/*
 * Shows a row of star images for a rating, using its own row layout and its own light and dark
 * star drawables. fillData turns a count into lit 5 entries followed by dark 0 entries. getView
 * binds each entry to a new or recycled row through the holder kept in the view tag.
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

public class RanchComStarAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<Integer> stars;

    public RanchComStarAdapter2(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        stars = new ArrayList<>();
    }

    /**
     * Clears and refills the same list object. For example, count 4 gives [5,5,5,5,0], and a
     * negative count adds no lit entries.
     */
    public void fillData(int count) {
        if (stars != null)
            stars.clear();

        for (int i = 0; i < count; i++) {
            stars.add(5);
        }

        // Pads with dark entries up to five. With a count of five or more this loop adds nothing,
        // and the list has as many entries as count.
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
            // Rows are inflated only when nothing is recycled, and their holder is stored in the
            // tag for later reuse.
            convertView = inflater.inflate(R.layout.ranch_comment_star_item2, parent, false);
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
            // Only the values 5 and 0 reach this method, because fillData adds no others.
            if (star.equals(5))
                starImage.setImageResource(R.drawable.teach_big_start_light);
            else if (star.equals(0))
                starImage.setImageResource(R.drawable.teach_big_start_dark);
        }
    }
}
