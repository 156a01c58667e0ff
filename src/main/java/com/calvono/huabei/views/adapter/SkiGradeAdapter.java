/*
 * Feeds a list view with skill-level rows. fillData hands over the list, getView inflates or
 * recycles a row and passes its item to the row's ViewHolder, and bindData shows panels chosen by
 * the item's agreement status and wires the row's buttons. Clicks either post a GradeShareEveBus
 * or VideoPermissionEveBus on the HermesEventBus, or open a detail screen through
 * ToggleActivityUtils. sourceType is fixed at construction and is copied unchanged into every
 * posted event.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.GradeShareEveBus;
import com.calvono.huabei.model.SkiGradeModel;
import com.calvono.huabei.model.VideoPermissionEveBus;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.customview.NoScrollGridView;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SkiGradeAdapter extends BaseAdapter {

    /**
     * Created once from the activity and reused for every row inflation.
     */
    private final LayoutInflater inflater;
    /**
     * Null until fillData runs; getCount reports that as zero rows.
     */
    private List<SkiGradeModel.DataBean.SkillLevelsBean> skillLevels;
    private Activity activity;
    /**
     * Copied into every event posted from a row; the adapter itself never branches on it.
     */
    private int sourceType;

    public SkiGradeAdapter(Activity activity,int sourceType) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.sourceType = sourceType;
    }

    /**
     * Keeps the caller's list by reference, so changes made to that list later appear only after
     * another notifyDataSetChanged; passing null empties the view.
     */
    public void fillData(List<SkiGradeModel.DataBean.SkillLevelsBean> skillLevels) {
        this.skillLevels = skillLevels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return skillLevels == null ? 0 : skillLevels.size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount.
        return skillLevels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when fillData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // No row to recycle: inflate with attachToRoot false so the parent's layout params apply
        // while the list adds the row itself, then keep the holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ski_grade_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no lookups are repeated; bindData must
            // overwrite every view the previous item may have changed.
            holder = (ViewHolder) convertView.getTag();
        }

        SkiGradeModel.DataBean.SkillLevelsBean levelsBean = skillLevels.get(position);

        holder.bindData(activity, levelsBean,sourceType);

        return convertView;
    }

    /**
     * Holds one row's views and rebinds them for each item; activity and portraitAdapter are
     * replaced on each bindData call.
     */
    static class ViewHolder {

        @InjectView(R.id.grade_image)
        ImageView gradeImage;
        @InjectView(R.id.grade_text)
        TextView gradeText;
        @InjectView(R.id.desc_layout)
        LinearLayout descLayout;
        @InjectView(R.id.one_line)
        View oneLine;

        @InjectView(R.id.approve_button)
        Button approveButton;
        @InjectView(R.id.approve_layout)
        RelativeLayout approveLayout;

        @InjectView(R.id.approve_gv)
        NoScrollGridView approveGv;
        @InjectView(R.id.gv_layout)
        LinearLayout gvLayout;

        @InjectView(R.id.detail_upgrading)
        Button detailUpgrading;
        @InjectView(R.id.share_button)
        ImageButton shareButton;
        @InjectView(R.id.approving_layout)
        RelativeLayout approvingLayout;

        @InjectView(R.id.detail_success)
        Button detailSuccess;
        @InjectView(R.id.re_send_button)
        Button reSendButton;
        @InjectView(R.id.success_button)
        Button successButton;
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.success_layout)
        RelativeLayout successLayout;

        @InjectView(R.id.upgrade_image)
        ImageView upgradeImage;
        @InjectView(R.id.agree_progress_text)
        TextView agreeProgressText;
        @InjectView(R.id.agree_progress)
        ProgressBar agreeProgress;
        @InjectView(R.id.disagree_progress_text)
        TextView disagreeProgressText;
        @InjectView(R.id.disagree_progress)
        ProgressBar disagreeProgress;
        /**
         * Set by bindData and read by showBoardHint, so the dialog uses the activity from the
         * latest bind.
         */
        private Activity activity;
        /**
         * Replaced with a new instance whenever the status shows the portrait grid; otherwise it
         * keeps the one from an earlier bind.
         */
        private PortraitImageAdapter portraitAdapter;

        ViewHolder(View convertView) {
            // Fills every @InjectView field before the holder is used.
            ButterKnife.inject(this, convertView);
        }

        public void bindData(final Activity activity, final SkiGradeModel.DataBean.SkillLevelsBean skillLevel, final int sourceType) {
            this.activity = activity;
            // Falls back to the default logo when the cover or its getX200 URL is missing; the
            // else branch also replaces an image left in a recycled row.
            if (skillLevel.getCover() != null && skillLevel.getCover().getX200() != null) {
                ImageUtils.showNetworkImg(activity,gradeImage,skillLevel.getCover().getX200(), R.drawable.default_logo);
            } else {
                this.gradeImage.setImageResource(R.drawable.default_logo);
            }
            this.gradeText.setText(skillLevel.getDesc());

            // The status decides which of the approve, approving, grid and success panels are
            // shown. Every case sets all four, so a recycled row never keeps the previous item's
            // panels. Values other than 1, 2 and 3 hide all four.
            switch (skillLevel.getAgreement_status()){
                case 1:
                    this.approveLayout.setVisibility(View.VISIBLE);
                    this.approvingLayout.setVisibility(View.GONE);
                    this.gvLayout.setVisibility(View.GONE);
                    this.successLayout.setVisibility(View.GONE);
                    break;
                // Status 3 shows the success panel with the share button, the success image and
                // the success time, and fills the grid with the agreements.
                case 3:
                    this.approveLayout.setVisibility(View.GONE);
                    this.approvingLayout.setVisibility(View.GONE);
                    this.gvLayout.setVisibility(View.VISIBLE);
                    this.successLayout.setVisibility(View.VISIBLE);
                    this.successButton.setVisibility(View.VISIBLE);
                    this.reSendButton.setVisibility(View.GONE);
                    this.upgradeImage.setImageResource(R.drawable.apply_grade_success);
                    this.timeText.setText(skillLevel.getAgreement_success_time());
                    portraitAdapter = new PortraitImageAdapter(activity);
                    approveGv.setAdapter(portraitAdapter);
                    portraitAdapter.fillData(skillLevel.getAgreements());
                    break;
                // Status 2 counts as still under review unless the rejections have reached their
                // total. Example: 3 of 3 disagreements takes the failure branch, which shows the
                // resend button and puts the disagreements in the grid; 1 of 3 stays in progress.
                case 2:
                    this.approveLayout.setVisibility(View.GONE);
                    if(skillLevel.getDisagreements_counter() >= skillLevel.getDisagreement_total()) {
                        this.approvingLayout.setVisibility(View.GONE);
                        this.gvLayout.setVisibility(View.VISIBLE);
                        this.successLayout.setVisibility(View.VISIBLE);
                        this.successButton.setVisibility(View.GONE);
                        this.reSendButton.setVisibility(View.VISIBLE);
                        this.upgradeImage.setImageResource(R.drawable.apply_grade_failure);
                        this.timeText.setText(skillLevel.getAgreement_failed_time());
                        portraitAdapter = new PortraitImageAdapter(activity);
                        approveGv.setAdapter(portraitAdapter);
                        portraitAdapter.fillData(skillLevel.getDisagreements());
                    } else {
                        // In progress: the voting bars are shown, and the grid lists the
                        // agreements.
                        this.approvingLayout.setVisibility(View.VISIBLE);
                        this.gvLayout.setVisibility(View.VISIBLE);
                        this.successLayout.setVisibility(View.GONE);
                        portraitAdapter = new PortraitImageAdapter(activity);
                        approveGv.setAdapter(portraitAdapter);
                        portraitAdapter.fillData(skillLevel.getAgreements());
                        // 认可进度条
                        this.agreeProgress.setMax(skillLevel.getAgreement_total());
                        // The max is set before the progress because setProgress clamps to the
                        // current max; with 2 agreements out of 5 the text reads 2/5.
                        this.agreeProgress.setProgress(skillLevel.getAgreements_counter());
                        this.agreeProgressText.setText(String.valueOf(skillLevel.getAgreements_counter()) + "/" + String.valueOf(skillLevel.getAgreement_total()));
                        // 驳回进度条
                        this.disagreeProgress.setMax(skillLevel.getDisagreement_total());
                        // Same order for rejections; 1 of 3 gives a third-full bar and the text
                        // 1/3.
                        this.disagreeProgress.setProgress(skillLevel.getDisagreements_counter());
                        this.disagreeProgressText.setText(String.valueOf(skillLevel.getDisagreements_counter()) + "/" + String.valueOf(skillLevel.getDisagreement_total()));
                    }
                    break;
                // Status 4 hides every panel, the same as the default.
                case 4:
                    this.approveLayout.setVisibility(View.GONE);
                    this.approvingLayout.setVisibility(View.GONE);
                    this.gvLayout.setVisibility(View.GONE);
                    this.successLayout.setVisibility(View.GONE);
                    break;
                default:
                    this.approveLayout.setVisibility(View.GONE);
                    this.approvingLayout.setVisibility(View.GONE);
                    this.gvLayout.setVisibility(View.GONE);
                    this.successLayout.setVisibility(View.GONE);
                    break;

            }
            // 【申请认证】
            this.approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String boardTitle;
                    // Board type 1 gets one title prefix and any other value gets the other; the
                    // prefixed title is carried in the dialog's event.
                    if (skillLevel.getBoard_type() == 1) {
                        boardTitle = "单板" + skillLevel.getTitle();
                    } else {
                        boardTitle = "双板" + skillLevel.getTitle();
                    }
                    showBoardHint("请选择一个你的滑行视频发布到动态中\n让各位大神帮你认可一下吧~",boardTitle,sourceType);
                }
            });
            // 【分享】
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts a share event with the flag false; the success button posts the same
                    // data with true.
                    HermesEventBus.getDefault().post(new GradeShareEveBus(skillLevel.getActivity_uuid(),skillLevel.getShare_url(),false,sourceType));
                }
            });
            // 【成功分享】
            this.successButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HermesEventBus.getDefault().post(new GradeShareEveBus(skillLevel.getActivity_uuid(),skillLevel.getShare_url(),true,sourceType));
                }
            });
            // 【查看详情】审核中
            this.detailUpgrading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both detail buttons open the same detail screen, keyed by the item's
                    // activity UUID.
                    ToggleActivityUtils.toDynamicDetailActivity(activity,skillLevel.getActivity_uuid());
                }
            });
            // 【查看详情】认证成功
            this.detailSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleActivityUtils.toDynamicDetailActivity(activity,skillLevel.getActivity_uuid());
                }
            });
            // 【重新发起】
            this.reSendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same title and shows the same dialog as the approve button, so a
                    // failed review can be started again.
                    String boardTitle;
                    if (skillLevel.getBoard_type() == 1) {
                        boardTitle = "单板" + skillLevel.getTitle();
                    } else {
                        boardTitle = "双板" + skillLevel.getTitle();
                    }
                    showBoardHint("请选择一个你的滑行视频发布到动态中\n让各位大神帮你认可一下吧~",boardTitle,sourceType);
                }
            });
        }

        /**
         * 弹出提示框 发布视频到动态
         */
        private void showBoardHint(String hint, final String boardTitle, final int sourceType) {
            // Inflated with no parent; the view is passed to showKnowDiaog together with the hint
            // and the button label.
            View view = View.inflate(activity, R.layout.know_dialog_hint_layout,null);
            ViewUtils.showKnowDiaog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any click first closes the dialog; only the know button goes on to post the
                    // event with the board title and sourceType.
                    ViewUtils.closeKnowDiaog();
                    if (v.getId() == R.id.know_button){
                        HermesEventBus.getDefault().post(new VideoPermissionEveBus(0,boardTitle,sourceType));
                    }
                }
            },activity,view,hint,activity.getResources().getString(R.string.know));
        }
    }
}
