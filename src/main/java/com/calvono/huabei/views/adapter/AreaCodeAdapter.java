/*
 * Lists countries with their Chinese and English names and dialling code, grouped under letter
 * headers, and returns the chosen code to whoever listens. fillData replaces the list. getView
 * shows a row's header only at the first row of its letter, found by pairing getSectionForPosition
 * with getPositionForSection, which assumes the list is sorted by sort letter. Tapping a row posts
 * the shown code on HermesEventBus and closes the activity.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.AreaCodeEveBus;
import com.calvono.huabei.model.AreaCodeModel;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 描述：选择地区的适配器
 */

public class AreaCodeAdapter extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater inflater;
    private List<AreaCodeModel> areaCodeList;
    private Activity activity;

    public AreaCodeAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Replaces the whole list; headers mark groups correctly only when the list is already sorted
     * by sort letter.
     */
    public void fillData(List<AreaCodeModel> list) {
        this.areaCodeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaCodeList == null ? 0 : areaCodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaCodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.area_code_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AreaCodeModel model = areaCodeList.get(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        int section = getSectionForPosition(position);
        // For example, with sort letters A, A, B, row 2 has section 66 and the first B is at 2, so
        // it shows header B. Row 1 has section 65, but the first A is at 0, so its header is
        // hidden.
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(model.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.cnNameText.setText(model.getCountry_name_cn());
        holder.enNameText.setText(model.getCountry_name_en());
        // The shown code carries a leading +, and that text is what the click sends.
        holder.areaCodeText.setText("+" + model.getCountry_code());

        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text view at click time, so the posted value is the code this row
                // shows, such as +86; the screen closes right after.
                HermesEventBus.getDefault().post(new AreaCodeEveBus(holder.areaCodeText.getText().toString()));
                activity.finish();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.catalog)
        TextView catalog;
        @InjectView(R.id.cn_name_text)
        TextView cnNameText;
        @InjectView(R.id.en_name_text)
        TextView enNameText;
        @InjectView(R.id.area_code_text)
        TextView areaCodeText;
        @InjectView(R.id.ll_layout)
        RelativeLayout llLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, e.g. 'A' gives 65. It is
        // uppercased here, as getPositionForSection compares uppercased letters, so a lowercase
        // letter finds its row.
        return areaCodeList.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /**
     * 根据分类的首字符的Char ascii的值来获取Position
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first row whose uppercased first sort letter matches, or
        // -1 when none does. Each call costs a pass over the list, and getView calls it for every
        // row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = areaCodeList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getFirstLetter(String str) {
        // Trims the string, takes one character and uppercases it; for example, " japan" gives J
        // and "1abc" gives #.
        String first = str.trim().substring(0, 1).toUpperCase();
        //正则表达式，判断首字母是否是英文字母
        if (first.matches("[A-Z]")) {
            return first;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
