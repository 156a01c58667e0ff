/*
 * Lists instructor levels with a cover image and a name, and lets the user pick one with a radio
 * mark. fillData replaces the list or appends to it without duplicates. getView binds each reused
 * row and checks its radio only for selectedPosition. A row click records the level's id, name and
 * position, which getSelectedId and getNickName then return.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<InstructorLevelsBean> levels;
    private Activity activity;
    private int selectedId;
    private String selectedName;
    /**
     * Points at the radio of the row currently drawn as selected. It is refreshed whenever getView
     * binds that row, since row views are reused while scrolling.
     */
    private View selectedRadio;
    /**
     * -1 means nothing has been chosen, so no row is checked until the first click.
     */
    private int selectedPosition = -1;

    public SchoolListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<InstructorLevelsBean> data, boolean refresh) {
        // With an existing list and refresh false, items not already contained are added to that
        // same list. Otherwise the given list replaces it.
        if (levels != null && !refresh) {
            for (InstructorLevelsBean item : data) {
                if (!levels.contains(item)) {
                    levels.add(item);
                }
            }
        } else {
            levels = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return levels == null ? 0 : levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.school_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InstructorLevelsBean level = levels.get(position);
        holder.bind(activity, level);

        // Runs after bind, which always unchecks the radio, so a reused row ends up checked only
        // when it is at the selected position.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
            selectedRadio = holder.radioButton;
        } else {
            holder.radioButton.setChecked(false);
        }

        final ViewHolder itemHolder = holder;
        holder.schoolListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values come from this row's final level and position, so the listener set on a
                // reused view reports the row it now shows.
                selectedId = level.getId();
                selectedName = level.getName();
                selectedPosition = position;
                // selectedRadio is the button last checked for the chosen row; unchecking it first
                // keeps one radio checked among the rows on screen.
                if (selectedRadio != null)
                    ((RadioButton) selectedRadio).setChecked(false);
                itemHolder.radioButton.setChecked(true);
                selectedRadio = itemHolder.radioButton;
            }
        });

        return convertView;
    }

    /**
     * Stays 0 until a row is clicked.
     */
    public int getSelectedId() {
        return selectedId;
    }
    /**
     * Returns the chosen level's name, which is null until a row is clicked.
     */
    public String getNickName(){return selectedName;}

    static class ViewHolder {
        @InjectView(R.id.school_name_text)
        TextView schoolNameText;
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.radio_button)
        RadioButton radioButton;
        @InjectView(R.id.school_list_item)
        RelativeLayout schoolListItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, InstructorLevelsBean level) {
            radioButton.setChecked(false);
            if (level.getLogo() != null && level.getLogo().getX700() != null) {
                ImageUtils.showNetworkImg(activity, coverImage, level.getLogo().getX700(), R.drawable.default_card);
            } else
                coverImage.setImageResource(R.drawable.default_card);
            schoolNameText.setText(level.getName());
        }
    }
}
