/*
 * Shows a resort's ski lift kinds in a RecyclerView, one cell per SkiLiftsKindsBean with its image
 * and quantity. fillData swaps in the list and redraws. onCreateViewHolder inflates
 * snow_lift_item, and onBindViewHolder hands the bean at a position to ViewHolder.bind.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortDetailModel;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class SnowLiftAdapter extends RecyclerView.Adapter<SnowLiftAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Null until fillData runs; getItemCount treats null as empty.
     */
    private List<ResortDetailModel.DataBean.SkiLiftsKindsBean> liftKinds;

    public SnowLiftAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(List<ResortDetailModel.DataBean.SkiLiftsKindsBean> liftKinds) {
        this.liftKinds = liftKinds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.snow_lift_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResortDetailModel.DataBean.SkiLiftsKindsBean bean = liftKinds.get(position);
        holder.bind(activity, bean);
    }

    @Override
    public int getItemCount() {
        return liftKinds == null ? 0 : liftKinds.size();
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id, so ids change meaning whenever fillData replaces the list.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.lift_image)
        ImageView liftImage;
        @InjectView(R.id.lift_count_text)
        TextView liftCountText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, ResortDetailModel.DataBean.SkiLiftsKindsBean bean) {
            // A missing path shows default_card directly; otherwise default_card is passed to
            // ImageUtils along with the URL.
            if (bean.getPath() != null) {
                ImageUtils.showNetworkImg(activity, liftImage, bean.getPath(), R.drawable.default_card);
            } else {
                liftImage.setImageResource(R.drawable.default_card);
            }
            // String.valueOf is needed here, since setText with a bare int would look it up as a
            // string resource id.
            liftCountText.setText(String.valueOf(bean.getQuantity()));
        }

    }
}
