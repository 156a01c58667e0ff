/*
 * Supplies instructor-level rows (InstructorLevelsBean) to a list, each showing an icon, a system
 * name and either a checkbox or a detail arrow. In selectable mode a tap marks exactly one row and
 * records its id, name and logo X700 URL for getSelectedId, getName and getSelectedPath. Otherwise
 * a tap opens the teacher-selection screen for that level. checkedStates, keyed by row position,
 * is shared between getView and the click listeners, and fillData resets it with the rest of the
 * selection.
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
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachSystemAdapter extends BaseAdapter {

    private String selectedName;
    private Activity activity;
    private List<InstructorLevelsBean> items;
    private final LayoutInflater inflater;
    private boolean selectable;
    /**
     * Checked flag per row position; getView stores false for each unchecked row it draws, so the
     * keys cover only rows drawn since the last fillData.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * -1 means no row chosen yet; fillData puts it back.
     */
    private int selectedId = -1;
    /**
     * Passed through to toSelectTeacherActivity in non-selectable rows.
     */
    private int sourceType;
    private String selectedPath;

    public TeachSystemAdapter(Activity activity, int sourceType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sourceType = sourceType;
    }

    /**
     * Selection is cleared because positions from the old list would point at different items in
     * the new one; a null list yields zero rows.
     */
    public void fillData(List<InstructorLevelsBean> items, boolean selectable) {
        this.items = items;
        this.selectable = selectable;
        checkedStates.clear();
        selectedId = -1;
        selectedName = null;
        selectedPath = null;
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
        // Row ids are just positions, so they change whenever fillData replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are reused: a new view gets a holder stored in its tag, and a recycled view hands
        // back its holder.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.teach_system_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final InstructorLevelsBean item = items.get(position);
        // Binding must come first, since bindSystemItem clears the row listener in selectable
        // mode; setting the selection listener before it would get it wiped.
        holder.bindSystemItem(activity, item, selectable, sourceType);
        boolean isChecked = false;
        // A missing entry counts as unchecked and is stored as false, so the clearing loop in
        // onClick reaches it later.
        if (checkedStates.get(position) != null && checkedStates.get(position)) {
            isChecked = true;
        } else {
            checkedStates.put(position, false);
        }
        holder.systemBox.setChecked(isChecked);
        // A tap clears every known row, then marks this one and redraws. Example: after row 0 was
        // chosen, tapping row 2 leaves {0:false, 1:false, 2:true} and selectedId set to row 2's
        // id.
        if (selectable) holder.teachSystemItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Integer rowPosition : checkedStates.keySet()) {
                    checkedStates.put(rowPosition, false);
                }
                checkedStates.put(position, true);
                selectedId = item.getId();
                selectedName = item.getSystem_name();
                // A row without a logo leaves selectedPath null.
                selectedPath = item.getFull_logo() != null ? item.getFull_logo().getX700() : null;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public String getName() {
        return selectedName;
    }

    /**
     * Holds one row's views; ButterKnife fills them from the layout ids.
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
         * In selectable mode the checkbox shows and the row listener is cleared for getView to
         * replace. Otherwise the arrow shows and a tap opens the teacher-selection screen with the
         * bean's uuid, system name and sourceType.
         */
        public void bindSystemItem(final Activity activity, final InstructorLevelsBean bean, boolean selectable, final int sourceType) {
            if (selectable) {
                systemBox.setVisibility(View.VISIBLE);
                goDetailImage.setVisibility(View.GONE);
                teachSystemItem.setOnClickListener(null);
            } else {
                systemBox.setVisibility(View.GONE);
                goDetailImage.setVisibility(View.VISIBLE);
                teachSystemItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToggleActivityUtils.toSelectTeacherActivity(activity, bean.getUuid(), bean.getSystem_name(), sourceType);
                    }
                });
            }

            // Uses the bundled trail icon when there is no logo or no X700 URL; otherwise it loads
            // the URL, with default_card passed as the fallback drawable.
            if (bean.getFull_logo() == null || bean.getFull_logo().getX700() == null) {
                iconImage.setImageResource(R.drawable.huabei_trail_icon);
            } else {
                ImageUtils.showNetworkImg(activity, iconImage, bean.getFull_logo().getX700(), R.drawable.default_card);
            }
            systemNameText.setText(bean.getSystem_name());
        }
    }

    /**
     * Stays null until a row with a logo is tapped.
     */
    public String getSelectedPath() {
        return selectedPath;
    }
}
