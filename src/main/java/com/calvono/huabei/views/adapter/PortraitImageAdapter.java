/*
 * Shows the users of ski grade agreements as round portraits that open the user's personal page on
 * tap. fillData replaces the list and redraws. getView reuses or inflates a portrait_image_item
 * row and keeps its ViewHolder in the tag. bind loads the avatar, colors the border by gender and
 * sets the click listener.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SkiGradeModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PortraitImageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<SkiGradeModel.DataBean.SkillLevelsBean.AgreementsBean> agreements;

    public PortraitImageAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Replaces the held list by reference and redraws; passing null empties the view because
     * getCount treats null as 0 rows.
     */
    public void fillData(List<SkiGradeModel.DataBean.SkillLevelsBean.AgreementsBean> agreements) {
        this.agreements = agreements;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return agreements == null ? 0 : agreements.size();
    }

    @Override
    public Object getItem(int position) {
        return agreements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.portrait_image_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SkiGradeModel.DataBean.SkillLevelsBean.AgreementsBean agreement = agreements.get(position);
        holder.bind(activity, agreement);

        return convertView;

    }

    static class ViewHolder {
        @InjectView(R.id.portrait_imageview)
        CircleImageView portraitImageview;
        /**
         * Border color the inflated layout gave the view. It is read once in the constructor,
         * before any bind can change it, so the default gender case can put it back.
         */
        private final int defaultBorderColor;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // This must run after inject, because portraitImageview stays null until inject has
            // set it.
            defaultBorderColor = portraitImageview.getBorderColor();
        }

        public void bind(final Activity activity, final SkiGradeModel.DataBean.SkillLevelsBean.AgreementsBean agreement) {

            // The user and its avatar come from the agreement. A missing avatar shows
            // default_portrait, which also overwrites a recycled row's old image.
            if (agreement.getUser().getAvatar() != null) {
                ImageUtils.showNetworkImg(activity, portraitImageview, agreement.getUser().getAvatar().getX200(), R.drawable.default_portrait);
            } else {
                portraitImageview.setImageResource(R.drawable.default_portrait);
            }
            // Only gender 1 and 2 set a gender border color. Any other value restores the layout's
            // default border color.
            switch (agreement.getUser().getGender()) {
                case 1:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImageview.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
                    break;
                default:
                    portraitImageview.setBorderColor(defaultBorderColor);
                    break;

            }

            // The listener captures this agreement, and each bind replaces the previous listener,
            // so a recycled row opens the uuid of its current user.
            portraitImageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toPersonalCenterActivity(activity, agreement.getUser().getUuid());

                }
            });
        }
    }
}
