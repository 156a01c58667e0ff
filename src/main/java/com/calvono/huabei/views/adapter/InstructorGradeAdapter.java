/*
 * Shows one row per group of InstructorGradeModel entries, held in an Integer-keyed map set by
 * fillData. Each row shows the first entry's logo and adds one text to ll_grade1 for each entry's
 * describe value. Its detail button passes the first entry's desc to the Inter_ShowCerDetail
 * callback, or 暂无介绍 when that desc is null or empty.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorGradeModel;
import com.calvono.huabei.presenters.mvpinterface.Inter_ShowCerDetail;
import com.calvono.huabei.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstructorGradeAdapter extends BaseAdapter{

    private final LayoutInflater inflater;

    /**
     * Rows are fetched with their position as the key, so the keys are expected to run from 0 to
     * size minus 1.
     */
    private HashMap<Integer,ArrayList<InstructorGradeModel>> gradeMap;

    private final Activity activity;

    private Inter_ShowCerDetail detailCallback;

    public InstructorGradeAdapter(Activity activity,Inter_ShowCerDetail showCerDetail) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        detailCallback = showCerDetail;
    }

    public void fillData(HashMap<Integer,ArrayList<InstructorGradeModel>> maps) {
        gradeMap = maps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gradeMap == null ? 0 : gradeMap.size();
    }

    @Override
    public List<InstructorGradeModel> getItem(int position) {
        // Looks up by key, not by order: position 2 returns the list stored under key 2, or null
        // if there is none.
        return gradeMap == null ? null : gradeMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instructor_grade_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row list must be non-null and hold at least one entry, since the logo and the detail
        // text both come from its first element.
        final List<InstructorGradeModel> items = getItem(position);

        ImageUtils.showNetworkImg(activity,holder.instructorIcon1, items.get(0).getLogoUrl(),R.drawable.dynamic_default_image);
        // Cleared first because a reused row still holds the grade texts of the row it showed
        // before.
        holder.llGrade1.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these margins are 8 px, not 8 dp.
            params.setMargins(8, 8, 8, 8);
            TextView gradeText = new TextView(activity);
            gradeText.setText(items.get(i).getDescribe());
            gradeText.setTextColor(ContextCompat.getColor(activity , R.color.common_text));
            // A bare float size is read as sp.
            gradeText.setTextSize(15.0f);
            gradeText.setLayoutParams(params);
            holder.llGrade1.addView(gradeText);
        }
        // The listener captures this row's list, so a reused button shows the details of the row
        // now on screen.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (items.get(0).getDesc() == null || items.get(0).getDesc().equals("")) {
                     detailCallback.showDetailDatas("暂无介绍");
                 }else {
                     detailCallback.showDetailDatas(items.get(0).getDesc());
                 }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.instructor_icon1)
        ImageView instructorIcon1;
        @InjectView(R.id.ll_grade1)
        LinearLayout llGrade1;
        @InjectView(R.id.detail_button)
        Button detailButton;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
