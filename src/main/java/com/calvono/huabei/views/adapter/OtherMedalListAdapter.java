/*
 * Shows a user's medals as images in an adapter-backed view and opens the medals screen for that
 * user when any image is tapped. The uuid given to the constructor decides whose medals screen
 * opens. fillData supplies the medal list, and getView reuses rows through a holder kept in the
 * view's tag.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.MedalModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class OtherMedalListAdapter extends BaseAdapter {
    private List<MedalModel.DataBean.MedalsBean> medals;
    private Activity activity;
    private String userUuid;

    private final LayoutInflater inflater;

    public OtherMedalListAdapter(Activity activity, String uuid) {
        inflater = LayoutInflater.from(activity);

        this.activity = activity;
        // Fixed for the adapter's life; every row's tap uses it, whatever medal the row shows.
        userUuid = uuid;
    }

    public void fillData(List<MedalModel.DataBean.MedalsBean> medals) {
        // Replaces the list outright; a null list keeps getCount at zero.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.other_medal_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MedalModel.DataBean.MedalsBean medalsBean = medals.get(position);
        // Both the image object and its url must be present to load from the network; otherwise
        // default_medal is set, the same drawable passed to the network load.
        if (medalsBean.getImage() != null && medalsBean.getImage().getUrl() != null) {
            ImageUtils.showNetworkImg(activity, viewHolder.medalImage, medalsBean.getImage().getUrl(), R.drawable.default_medal);
        } else {
            viewHolder.medalImage.setImageResource(R.drawable.default_medal);
        }

        // A listener is set on each getView, yet all of them open the same screen, since the medal
        // itself is not passed.
        viewHolder.medalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToggleActivityUtils.toMedalsActivity(activity, userUuid);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.medal_image)
        ImageView medalImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
