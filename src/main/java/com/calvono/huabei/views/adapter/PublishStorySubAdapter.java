/*
 * Fills a list either with history strings or with StorySubModel.DataBean.TempBean items, and mode
 * picks both the list and how each row looks. Mode 1 shows history rows and mode 2 shows each
 * bean's name. Mode 4 shows titles as fixed, non-clickable rows with the hot icon, and any other
 * mode shows titles with hot and new-add markers. In mode 2 and the last case, tapping a row posts
 * a SelectStorySubEveBus on HermesEventBus and finishes the activity. Rows are recycled across
 * these looks, so each bind first restores the holder's default style and visibilities and then
 * applies its own.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectStorySubEveBus;
import com.calvono.huabei.model.StorySubModel;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PublishStorySubAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept apart from historyList. Filling one list does not clear the other, and mode decides
     * which one is read.
     */
    private List<StorySubModel.DataBean.TempBean> tempBeans;
    private Activity activity;
    private List<String> historyList;
    /**
     * Starts at 0, which reads tempBeans, and is set only through fillData or fillData2.
     */
    private int mode;

    public PublishStorySubAdapter(Activity activity) {

        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<StorySubModel.DataBean.TempBean> tempBeans, int mode) {

        this.tempBeans = tempBeans;
        this.mode = mode;
        notifyDataSetChanged();

    }

    /**
     * Only the mode 1 path reads historyList, so it is shown only when mode 1 is passed here.
     */
    public void fillData2(List<String> historyList, int mode) {

        this.historyList = historyList;
        this.mode = mode;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        int count = 0;

        // A null list for the current mode counts as zero rows.
        if (mode == 1) {

            if (null != historyList) {

                count = historyList.size();
            }
        } else {

            if (null != tempBeans) {

                count = tempBeans.size();

            }
        }

        return count;
    }

    @Override
    public Object getItem(int position) {

        // Follows the same mode split as getCount, so the item is a String in mode 1 and a
        // TempBean otherwise.
        if (mode == 1) {

            return historyList.get(position);
        } else {
            return tempBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publish_stroy_pub_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Mode decides both which list is indexed and which bind method runs.
        if (mode == 1) {

            final String history = historyList.get(position);
            holder.bindHistory(activity, history);

        } else {
            final StorySubModel.DataBean.TempBean bean = tempBeans.get(position);
            holder.bindBean(activity, bean, mode);
        }


        return convertView;

    }


    static class ViewHolder {
        @InjectView(R.id.history_image)
        ImageView historyImage;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.hot_image)
        ImageView hotImage;
        @InjectView(R.id.sub_item_layout)
        RelativeLayout subItemLayout;
        @InjectView(R.id.new_add_text)
        TextView newAddText;

        /**
         * These defaults are captured right after injection, before any bind changes them.
         * resetStyle uses them to undo mode 4's smaller text, colour and 30dp height on a recycled
         * row.
         */
        private final float defaultTextSize;
        private final ColorStateList defaultTextColors;
        private final ViewGroup.LayoutParams defaultParams;

        ViewHolder(View view) {

            ButterKnife.inject(this, view);
            // getTextSize returns pixels, which is why resetStyle restores the size with
            // COMPLEX_UNIT_PX.
            defaultTextSize = contentText.getTextSize();
            defaultTextColors = contentText.getTextColors();
            // Mode 4 installs a new params object instead of editing this one, so the saved
            // reference keeps the original values.
            defaultParams = subItemLayout.getLayoutParams();

        }

        private void resetStyle() {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            contentText.setTextColor(defaultTextColors);
            subItemLayout.setLayoutParams(defaultParams);
        }

        public void bindBean(Activity activity, final StorySubModel.DataBean.TempBean bean, final int mode) {

            // The history icon and new-add label are hidden first, and only the last branch may
            // show the label again.
            historyImage.setVisibility(View.GONE);
            newAddText.setVisibility(View.GONE);
            resetStyle();


            if (mode == 2) {

                hotImage.setVisibility(View.GONE);
                contentText.setText(bean.getName());
                subItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Mode 2 posts the bean tagged 1, then closes the activity the list
                        // belongs to.
                        SelectStorySubEveBus subEveBus = new SelectStorySubEveBus(bean, 1);
                        HermesEventBus.getDefault().post(subEveBus);
                        activity.finish();

                    }
                });


            } else {

                contentText.setText(bean.getTitle());

                if (mode == 4) {

                    hotImage.setVisibility(View.VISIBLE);
                    // setOnClickListener makes a view clickable even when it is given null, so
                    // clickable is turned off afterwards to leave the row inert.
                    subItemLayout.setOnClickListener(null);
                    subItemLayout.setClickable(false);

                    // This setTextSize overload uses sp, so the row shows 13sp text until
                    // resetStyle runs.
                    contentText.setTextSize(13);
                    contentText.setTextColor(ContextCompat.getColor(activity, R.color.common_text));

                    // Full width, with a height of 30dp converted to pixels by dp2px.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ImageUtils.dp2px(activity, 30));

                    subItemLayout.setLayoutParams(params);

                } else {


                    // Both markers are set explicitly in each direction, because the recycled view
                    // may already show them.
                    if (bean.isHot()) {
                        hotImage.setVisibility(View.VISIBLE);
                    } else {
                        hotImage.setVisibility(View.GONE);
                    }

                    if (bean.isNewAdd()) {
                        newAddText.setVisibility(View.VISIBLE);
                    } else {
                        newAddText.setVisibility(View.GONE);
                    }

                    subItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Works like mode 2, but the bean is tagged 2 and the row shows the
                            // title instead of the name.
                            SelectStorySubEveBus subEveBus = new SelectStorySubEveBus(bean, 2);
                            HermesEventBus.getDefault().post(subEveBus);
                            activity.finish();

                        }
                    });
                }
            }

        }

        /**
         * History rows are display-only. The listener is cleared and clickability turned off as in
         * mode 4, but the default style is kept.
         */
        public void bindHistory(Activity activity, final String history) {

            historyImage.setVisibility(View.VISIBLE);
            hotImage.setVisibility(View.GONE);
            newAddText.setVisibility(View.GONE);
            subItemLayout.setOnClickListener(null);
            subItemLayout.setClickable(false);
            resetStyle();
            contentText.setText(history);

        }
    }

}
