/*
 * Lists SortModel equipment entries under letter headers, each row with a logo, a name and a check
 * mark the user can toggle. A row shows its header only when it is the first row whose sort letter
 * matches its own, which getSectionForPosition and getPositionForSection work out together, so
 * rows that share a letter need to be adjacent. Tapping a row flips the model's select flag and
 * its check image. It also rewrites the list of selected names stored through SaveModelToSP, and
 * refuses a new selection once six names are stored.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SortModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EquipAdapter extends BaseAdapter implements SectionIndexer {
    private final LayoutInflater inflater;
    /**
     * The field is null until fillData is called, and getCount reports 0 in that case. Select
     * flags are changed directly on these models.
     */
    private List<SortModel> sorts;
    private Activity activity;

    public EquipAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<SortModel> sorts) {
        this.sorts = sorts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sorts == null ? 0 : sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return sorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.equip_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SortModel sort = sorts.get(position);
        // Worked example with sort letters A, A, B. Position 0 gets section 65 and
        // getPositionForSection(65) returns 0, so the header shows. Position 1 also maps to 0, so
        // its header is hidden. Position 2 gets 66, which maps to 2, so it shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(sort.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.nameText.setText(sort.getName());

        // 图片
        if (sort.getLogo() != null) {
            // default_logo serves as the placeholder for the network load and also as the image
            // when no logo is set.
            ImageUtils.showNetworkImg(activity, holder.logoImage, sort.getLogo(), R.drawable.default_logo);
        } else {
            holder.logoImage.setImageResource(R.drawable.default_logo);
        }

        // Both branches set the image, so a recycled row never keeps the previous row's check
        // state.
        if (sort.isSelect()) {
            holder.checkImage.setImageResource(R.drawable.upload_photo_checked);
        } else {
            holder.checkImage.setImageResource(R.drawable.upload_photo_unchecked);
        }

        // 点击事件
        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored names are read afresh on each tap, and a null result starts an empty
                // list.
                List<String> selectedEquip = SaveModelToSP.getSelectedEquip();
                if (selectedEquip == null) {
                    selectedEquip = new ArrayList<>();
                }
                // The model flag and the image change at once, with no redraw needed.
                if (sort.isSelect()) {
                    holder.checkImage.setImageResource(R.drawable.upload_photo_unchecked);
                    sort.setSelect(false);
                    selectedEquip.remove(sort.getName());
                } else {
                    // The limit is checked against the stored list: with six names saved, another
                    // selection only shows a toast and changes nothing.
                    if (SaveModelToSP.getSelectedEquip() != null && SaveModelToSP.getSelectedEquip().size() >= 6) {
                        ToastUtils.show(activity, "最多只能选择6个雪具");
                        return;
                    } else {
                        holder.checkImage.setImageResource(R.drawable.upload_photo_checked);
                        sort.setSelect(true);
                        // The contains check keeps each name at most once in the saved list.
                        if (!selectedEquip.contains(sort.getName())) {
                            selectedEquip.add(sort.getName());
                        }
                    }
                }

                // Runs after either branch; the early return above skips the save when the limit
                // is hit.
                SaveModelToSP.saveSelectedEquip(selectedEquip);
            }
        });

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, for example 'B' gives 66. An
        // empty sort string throws here.
        return sorts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose uppercased first sort letter equals section. getView
        // calls this for every row it binds.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sorts.get(i).getSortLetters();
            char fistChar = sortStr.toUpperCase().charAt(0);
            if (fistChar == section) {
                return i;
            }
        }
        // Returned when no row matches.
        return -1;
    }

    private String firstLetter(String pingyin) {
        // Trims, takes the first character and uppercases it. It returns that character for A to Z
        // and "#" otherwise, for example " ski" gives "S" and "3d" gives "#". An empty or
        // all-blank string throws.
        String c = pingyin.trim().substring(0, 1).toUpperCase();
        Pattern pattern = Pattern.compile("[A-Z]");
        Matcher matcher = pattern.matcher(c);
        if (matcher.matches()) {
            return c;
        } else {
            return "#";
        }
    }

    static class ViewHolder {
        @InjectView(R.id.catalog)
        TextView catalog;
        @InjectView(R.id.logo_image)
        ImageView logoImage;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.check_image)
        ImageView checkImage;
        @InjectView(R.id.ll_layout)
        LinearLayout llLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
