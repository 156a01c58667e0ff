/*
 * Shows a list of ski resorts in a RecyclerView, one name per row, and passes a resort's uuid to
 * ToggleActivityUtils.toSnowResortDetailActivity when its name is tapped. The constructor keeps
 * the activity and the list. onCreateViewHolder inflates a row whose holder binds its name view.
 * onBindViewHolder hands the activity and the resort at that position to the holder's bind.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.HomePageModel;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

public class MyResortAdapter extends RecyclerView.Adapter<MyResortAdapter.ViewHolder> {

    private Activity activity;
    private List<HomePageModel.DataBean.SkiRanchesBean> resorts;
    private LayoutInflater inflater;

    public MyResortAdapter(Activity activity, List<HomePageModel.DataBean.SkiRanchesBean> resorts) {
        this.activity = activity;
        this.resorts = resorts;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.my_resort_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(activity, resorts.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so the adapter can be built before data arrives, and
        // onBindViewHolder is not asked for any row.
        return resorts == null ? 0: resorts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.resort_name)
        TextView resortName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final HomePageModel.DataBean.SkiRanchesBean resort) {
            resortName.setText(resort.getName());

            // Each bind sets a new listener that replaces the one from the row's previous resort,
            // so a recycled row opens the resort it now shows.
            resortName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToggleActivityUtils.toSnowResortDetailActivity(activity, resort.getUuid());
                }
            });
        }
    }
}
