/*
 * Lists instructor levels as plain rows of icon and name, using the same row layout as the
 * selectable adapter. fillData swaps in a list and redraws. getView reuses row views through the
 * holder tag, and bindSystemItemBasic hides the checkbox and detail arrow. No click listener is
 * attached, so rows here carry no selection state or action.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class TeachSystemAdapter2 extends BaseAdapter {

    private Activity activity;
    private List<InstructorLevelsBean> items;
    private final LayoutInflater inflater;

    public TeachSystemAdapter2(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Holds no selection to reset; a null list simply yields zero rows.
     */
    public void fillData(List<InstructorLevelsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, valid only for the current list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views carry their holder in the tag, so inflation and view lookup happen once
        // per row view.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.teach_system_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InstructorLevelsBean item = items.get(position);
        // Each bind overwrites icon and text, so a recycled row never shows the previous item.
        holder.bindSystemItemBasic(activity, item);

        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife; the checkbox and arrow are bound only to be
     * hidden.
     */
    static class ViewHolder {
        @InjectView(R.id.system_box)
        CheckBox systemBox;
        @InjectView(R.id.icon_image)
        ImageView iconImage;
        @InjectView(R.id.system_name_text)
        TextView systemNameText;
        @InjectView(R.id.go_detail_image)
        ImageView goDetailImage;
        @InjectView(R.id.teach_system_item)
        RelativeLayout teachSystemItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Both controls are hidden because these rows have no action. The icon falls back to the
         * bundled trail image when the logo or its X700 URL is null; otherwise the URL is loaded
         * with default_card as the fallback drawable.
         */
        public void bindSystemItemBasic(final Activity activity, final InstructorLevelsBean bean) {
            systemBox.setVisibility(View.GONE);
            goDetailImage.setVisibility(View.GONE);
            if (bean.getFull_logo() == null || bean.getFull_logo().getX700() == null) {
                iconImage.setImageResource(R.drawable.huabei_trail_icon);
            } else {
                ImageUtils.showNetworkImg(activity, iconImage, bean.getFull_logo().getX700(), R.drawable.default_card);
            }
            systemNameText.setText(bean.getSystem_name());
        }
    }
}
