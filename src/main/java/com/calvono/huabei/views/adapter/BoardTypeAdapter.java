/*
 * Shows board types as single-choice radio rows and remembers which one the user picked. getView
 * records each row's radio button in a map keyed by position. A click stores that type's value in
 * selectedItem and unchecks every other mapped button, so only the clicked one stays checked.
 * getSelectedItem returns -1 until the first click.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.TeachUploadConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<TeachUploadConfig.DataBean.SkiStylesBean.BoardTypeBean> boardTypes;
    /**
     * Maps a position to the button last bound there; entries are overwritten per position and
     * never removed.
     */
    private Map<Integer, RadioButton> radioButtons = new HashMap<>();
    /**
     * Holds a board type's value, not a row position; -1 means nothing has been clicked yet.
     */
    private int selectedItem = -1;

    public BoardTypeAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<TeachUploadConfig.DataBean.SkiStylesBean.BoardTypeBean> boardTypes) {
        this.boardTypes = boardTypes;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return boardTypes == null ? 0 : boardTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return boardTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.board_type_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        radioButtons.put(i, holder.typeBox);
        final TeachUploadConfig.DataBean.SkiStylesBean.BoardTypeBean boardType = boardTypes.get(i);

        // Row 0 is shown checked until a button is clicked; this does not change selectedItem.
        if (selectedItem == -1) {
            holder.typeBox.setChecked(i == 0);
        } else {
            // Compares each type's value with the stored one. For example, after the row whose
            // type has value 3 is clicked, that row shows checked wherever it is rebound and all
            // other rows show unchecked.
            holder.typeBox.setChecked(boardType.getValue() == selectedItem);
        }
        holder.typeText.setText(boardType.getKey());
        holder.typeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem = boardType.getValue();
                for (Integer integer : radioButtons.keySet()) {
                    // The key is unboxed for the comparison with i, so positions are compared by
                    // value rather than by reference.
                    if (integer == i) {
                        radioButtons.get(integer).setChecked(true);
                    } else {
                        radioButtons.get(integer).setChecked(false);
                    }
                }
            }
        });
        return view;
    }


    public int getSelectedItem() {
        return selectedItem;
    }

    static class ViewHolder {
        @InjectView(R.id.type_box)
        RadioButton typeBox;
        @InjectView(R.id.type_text)
        TextView typeText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
