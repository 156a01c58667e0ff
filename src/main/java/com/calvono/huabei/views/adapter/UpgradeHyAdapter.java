/*
 * Lists upgrade applications through a BaseAdapter. fillData replaces or extends the list and
 * redraws, and getView reuses row views and passes each entry to ViewHolder.bind. bind writes the
 * board type and level. When a vote counter equals its total, it also shows that side's portraits
 * in the grid, the decision time and a success or failure image. Taps on the row area or its
 * detail button open the dynamic detail screen for the entry's uuid.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.UpgradeHistoryModel;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.NoScrollGridView;

import java.util.List;

public class UpgradeHyAdapter extends BaseAdapter {

    private Activity activity;
    private final LayoutInflater inflater;

    private List<UpgradeHistoryModel.DataBean.UpgradesBean> upgrades;

    public UpgradeHyAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * First fill or refresh takes the given list as is. Otherwise entries not already present by
     * equals are appended, so overlapping pages do not duplicate rows.
     */
    public void fillData(List<UpgradeHistoryModel.DataBean.UpgradesBean> upgrades, boolean refresh) {
        if (this.upgrades == null || refresh) {
            this.upgrades = upgrades;
        } else {
            for (UpgradeHistoryModel.DataBean.UpgradesBean upgradesBean : upgrades) {
                if (!this.upgrades.contains(upgradesBean)) {
                    this.upgrades.add(upgradesBean);
                }
            }

        }


        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return upgrades == null ? 0 : upgrades.size();
    }

    @Override
    public Object getItem(int position) {
        return upgrades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated only when no view is recycled, and the holder is kept on the
            // tag, so scrolled rows reuse their looked-up views.
            convertView = inflater.inflate(R.layout.upgrade_history_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UpgradeHistoryModel.DataBean.UpgradesBean upgrade = upgrades.get(position);
        holder.bind(activity, upgrade);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.level_text)
        TextView levelText;
        @InjectView(R.id.detail_button)
        Button detailButton;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.upgrade_image)
        ImageView upgradeImage;
        @InjectView(R.id.upgrade_gv)
        NoScrollGridView upgradeGv;
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;
        /**
         * Reset to null and rebuilt on each bind, so a reused row never keeps the previous entry's
         * portrait adapter.
         */
        private PortraitImage2Adapter portraitAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final UpgradeHistoryModel.DataBean.UpgradesBean upgrade) {

            // Board type 1 gives "单板" and 2 gives "双板", followed by the skill level and "级". For
            // example, type 2 with level 3 shows "双板3级". Any other type leaves the text from the
            // row's previous use.
            switch (upgrade.getBoard_type()) {
                case 1:
                    levelText.setText("单板" + String.valueOf(upgrade.getSkill_level()) + "级");
                    break;
                case 2:
                    levelText.setText("双板" + String.valueOf(upgrade.getSkill_level()) + "级");
                    break;
            }

            // These resets come first so that, when neither counter equals its total, a recycled
            // row shows an empty grid, time and image instead of another entry's result.
            portraitAdapter = null;
            upgradeGv.setAdapter(null);
            timeText.setText("");
            upgradeImage.setImageDrawable(null);

            // A counter of 0 against a total of 0 also counts as equal and shows the success
            // block.
            if (upgrade.getAgreements_counter() == upgrade.getAgreement_total()) {

                portraitAdapter = new PortraitImage2Adapter(activity);
                upgradeGv.setAdapter(portraitAdapter);
                portraitAdapter.fillData(upgrade.getAgreements());

                timeText.setText(upgrade.getAgreement_success_time());
                upgradeImage.setImageResource(R.drawable.apply_grade_success);
            }
            // This check is independent of the one above. If both counts equal their totals, this
            // block runs last and sets the grid, time and image. If neither does, those three stay
            // cleared.
            if (upgrade.getDisagreements_counter() == upgrade.getDisagreement_total()) {
                portraitAdapter = new PortraitImage2Adapter(activity);
                upgradeGv.setAdapter(portraitAdapter);
                portraitAdapter.fillData(upgrade.getDisagreements());

                timeText.setText(upgrade.getAgreement_failed_time());
                upgradeImage.setImageResource(R.drawable.apply_grade_failure);
            }

            allInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toDynamicDetailActivity(activity,upgrade.getUuid());
                }
            });

            // The detail button and the whole info area open the same screen.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toDynamicDetailActivity(activity,upgrade.getUuid());
                }
            });


        }
    }
}
