/*
 * Shows a list of instructor levels in a ListView, each row a logo and a system name. fillData
 * swaps in the list and triggers a redraw. getView reuses rows through a holder kept in the view's
 * tag, and loads each logo from its url or falls back to a local drawable.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class OtherGradeListAdapter extends BaseAdapter {
    private List<PersonalCenterInfo.DataBean.UserBean.InstructorLevelsBean> grades;
    private Activity activity;
    private Presenter_CareAndUnCare presenter;

    private final LayoutInflater inflater;

    public OtherGradeListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);

        this.activity = activity;
        presenter = new Presenter_CareAndUnCare(this.activity);
    }

    public void fillData(List<PersonalCenterInfo.DataBean.UserBean.InstructorLevelsBean> levels) {
        // The given list is kept as is; a null argument shows as empty through getCount.
        this.grades = levels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return grades == null ? 0 : grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only new rows are inflated and bound through ButterKnife; recycled ones already bring
        // their holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.other_grade_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PersonalCenterInfo.DataBean.UserBean.InstructorLevelsBean instructorLevelsBean = grades.get(position);
        // A logo counts as present only when both full_logo and its url are non-null, and
        // otherwise the medal drawable is set directly. The network path passes default_logo,
        // whereas a missing logo shows default_medal.
        if (instructorLevelsBean.getFull_logo() != null && instructorLevelsBean.getFull_logo().getUrl() != null) {
            ImageUtils.showNetworkImg(activity, viewHolder.gradeImage, instructorLevelsBean.getFull_logo().getUrl(), R.drawable.default_logo);
        } else {
            viewHolder.gradeImage.setImageResource(R.drawable.default_medal);
        }

        // The name is set on every call, so a recycled row never keeps the previous level's text.
        viewHolder.gradeName.setText(instructorLevelsBean.getSystem_name());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.grade_image)
        ImageView gradeImage;
        @InjectView(R.id.grade_name)
        TextView gradeName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
