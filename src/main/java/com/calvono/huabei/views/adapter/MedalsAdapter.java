/*
 * Feeds medals to an AdapterView through BaseAdapter, reusing row views through a holder kept in
 * each view's tag. fillData swaps the list and refreshes. getView binds the medal at a position,
 * and each row's icon opens the medal detail screen. Owned medals open it with the whole list and
 * their own position, while other medals open it with a list holding only themselves.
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
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章列表适配器
 */
public class MedalsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Null until fillData is called. getCount treats null as zero rows, so getView and getItem are
     * not reached before then.
     */
    private List<MedalModel.DataBean.MedalsBean> medals;
    private int type;

    public MedalsAdapter(Activity activity, int type) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.type = type;
    }

    /**
     * 设置数据源
     *
     * @param medals 数据源
     */
    public void fillData(List<MedalModel.DataBean.MedalsBean> medals) {
        this.medals = medals;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when fillData supplies a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and stores its holder in the tag, while a recycled row
        // takes the holder back from its tag. Injection therefore happens once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.medal_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MedalModel.DataBean.MedalsBean bean = medals.get(position);
        // The full list and the position are passed so that clicking an owned medal opens the
        // detail screen at this medal within the whole list.
        holder.bind(activity, bean, medals, position, type);

        return convertView;
    }

    /**
     * 勋章item的ViewHolder
     */
    static class ViewHolder {
        @InjectView(R.id.medal_image)
        ImageView medalImage; //勋章图标
        @InjectView(R.id.new_medal_image)
        ImageView newMedalImage; //新勋章标记
        @InjectView(R.id.name_text)
        TextView nameText; //勋章名字

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Both branches give the icon a fresh listener on every bind, so a recycled row never
         * keeps the click target of a medal it showed before.
         */
        public void bind(final Activity activity, final MedalModel.DataBean.MedalsBean bean, final List<MedalModel.DataBean.MedalsBean> medals, final int position, final int type) {
            if (bean.isMine()) {
                if (bean.getImage() != null && bean.getImage().getUrl() != null) {
                    ImageUtils.showNetworkImg(activity, medalImage, bean.getImage().getUrl(), R.drawable.default_medal);
                } else {
                    medalImage.setImageResource(R.drawable.default_medal);
                }

                //点击勋章跳转
                medalImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleActivityUtils.toMedalDetailActivity(activity, medals, position, type);
                        // Hiding the new-medal mark changes only this view; bean.is_new() is
                        // untouched, so a later bind shows the mark again while it stays true.
                        newMedalImage.setVisibility(View.GONE);
                    }
                });
            } else {
                if (bean.getImage_gray() != null && bean.getImage_gray().getUrl() != null) {
                    ImageUtils.showNetworkImg(activity, medalImage, bean.getImage_gray().getUrl(), R.drawable.default_medal);
                } else {
                    medalImage.setImageResource(R.drawable.default_medal);
                }

                medalImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MedalModel.DataBean.MedalsBean> singleMedalList = new ArrayList<MedalModel.DataBean.MedalsBean>();
                        singleMedalList.add(bean);
                        // Index 0, because this list holds only the one medal.
                        ToggleActivityUtils.toMedalDetailActivity(activity, singleMedalList, 0, type);
                        newMedalImage.setVisibility(View.GONE);
                    }
                });
            }

            // Visibility is set in both cases, because a recycled row may still show the previous
            // medal's mark.
            if (bean.is_new()) {
                newMedalImage.setVisibility(View.VISIBLE);
            } else {
                newMedalImage.setVisibility(View.GONE);
            }

            nameText.setText(bean.getName());
        }
    }
}
