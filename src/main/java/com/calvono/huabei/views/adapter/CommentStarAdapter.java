/*
 * Shows a rating string as a row of star icons. fillData turns the rating into codes (1 full, 2
 * half, 3 empty), and getView maps each code to a drawable through ViewHolder.bind.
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

public class CommentStarAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    private List<Integer> stars;

    public CommentStarAdapter(Activity activity){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        stars = new ArrayList<>();
    }

    /**
     * Reads only characters 0 and 2, so the input must look like "3.5"; a shorter string or
     * non-digits make substring or parseInt throw. "3.5" gives three 1s, then a 2 because 5 >= 5,
     * then one 3. "3.4" gives three 1s and two 3s.
     */
    public void fillData(String star){
        int i = Integer.parseInt(star.substring(0,1));//整数部分
        int j = Integer.parseInt(star.substring(2,3));//小数部分
        stars.clear();
        for(int index = 0; index < i; index++){
            stars.add(1);
        }
        if(j != 0){
            if(j >= 5){
                stars.add(2);
            }
        }
        // Pads with empty stars up to five entries; if the list already holds five or more,
        // nothing is added.
        for(int a = stars.size(); a < 5; a++){
            stars.add(3);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stars == null ? 0 : stars.size();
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
        if(convertView == null){
            convertView = inflater.inflate(R.layout.comment_star_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Integer star = stars.get(position);
        viewHolder.bind(activity, star);

        return convertView;
    }

    static class ViewHolder{

        @InjectView(R.id.star_image)
        ImageView starImage;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }

        /**
         * Any code other than 1 or 2 shows the empty star.
         */
        public void bind(Activity activity, Integer star){
             if(star == 1){
                 starImage.setImageResource(R.drawable.full_star);
             }else if(star == 2){
                 starImage.setImageResource(R.drawable.half_star);
             }else{
                 starImage.setImageResource(R.drawable.no_star);
             }
        }
    }
}
