/*
 * A RecyclerView adapter that lists other users, with each row showing an avatar, a nickname,
 * follow and unfollow buttons, and skill levels. fillData replaces or extends the list and redraws
 * it. onBindViewHolder passes each row's UserBean to LikeViewHolder.bindItem, together with the
 * shared follow presenter and the logged-in user id read once in the constructor. Follow clicks
 * update the row at once, call the presenter, and write the new state back into the bean so that
 * later rebinds show it.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.PersonalCenterInfo;
import com.calvono.huabei.model.UserBean;
import com.calvono.huabei.presenters.Presenter_CareAndUnCare;
import com.calvono.huabei.presenters.mvpmanager.LoginManager;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DyUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Activity activity;
	private final LayoutInflater inflater;
	/**
	 * Stays 0 when no user is logged in, so then only a user whose id is 0 has both follow buttons
	 * hidden.
	 */
	private int currentUserId;
	private Presenter_CareAndUnCare carePresenter;
	private List<DynamicModel.OtherUserBean> users;

	public DyUserListAdapter(Activity context) {
		inflater = LayoutInflater.from(context);
		this.activity = context;
		carePresenter = new Presenter_CareAndUnCare(activity);
		PersonalCenterInfo.DataBean.UserBean userLogined = LoginManager.getUserLogined(context);
		if (userLogined != null) {
			currentUserId = userLogined.getId();
		}
	}

	/**
	 * 填充数据
	 * @param users 新数组
	 * @param isFirst 是否是第一页 -> 清空数组重新填充
	 */
	public void fillData(List<DynamicModel.OtherUserBean> users, boolean isFirst) {
		// The first page, or a list that does not exist yet, stores the passed list itself, and
		// later pages add into that same list object.
		if(this.users == null || isFirst) {
			this.users = users;
		} else {
			for (DynamicModel.OtherUserBean user : users) {
				// Duplicates are skipped through contains, which uses the bean's equals and scans
				// the whole current list for each incoming user.
				if (!this.users.contains(user)) {
					this.users.add(user);
				}
			}
		}
		// Both branches redraw every row instead of notifying only the inserted range.
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.users_info_list_item, parent, false);
		LikeViewHolder viewHolder = new LikeViewHolder(itemView);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		LikeViewHolder viewHolder = (LikeViewHolder) holder;
		final UserBean user = users.get(position).getUser();
		viewHolder.bindItem(activity, user, carePresenter, currentUserId);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row position, so an item gets a new id whenever its index changes.
		return position;
	}

	@Override
	public int getItemCount() {
		return users == null ? 0 : users.size();
	}

	public static class LikeViewHolder extends RecyclerView.ViewHolder {

		CircleImageView portrait;
		TextView nameText;
		Button careButton;
		Button caredButton;
		TextView skiLevelText;// 滑雪等级
		TextView snowLevelText;// 滑板等级
		RelativeLayout infoLayout;
		private final int defaultBorderColor;

		public LikeViewHolder(View itemView) {
			super(itemView);

			portrait = (CircleImageView) itemView.findViewById(R.id.portrait_imageview);
			nameText = (TextView) itemView.findViewById(R.id.user_name_text);
			skiLevelText = (TextView) itemView.findViewById(R.id.two_board_text);
			snowLevelText = (TextView) itemView.findViewById(R.id.one_board_text);
			caredButton = (Button) itemView.findViewById(R.id.cared_button);
			careButton = (Button) itemView.findViewById(R.id.care_button);
			infoLayout = (RelativeLayout) itemView.findViewById(R.id.all_info_layout);
			// Read before any bind changes it, so a recycled row whose user has a gender other
			// than 1 or 2 goes back to the layout's own border color.
			defaultBorderColor = portrait.getBorderColor();
		}

		public void bindItem(final Activity activity, final UserBean user, final Presenter_CareAndUnCare care, int currentUserId) {

			if (user.getAvatar() != null && user.getAvatar().getX200() != null) {
				ImageUtils.showNetworkImg(activity, portrait, user.getAvatar().getX200(), R.drawable.default_portrait);
			} else {
				portrait.setImageResource(R.drawable.default_portrait);
			}

			switch (user.getGender()) {
				case 1:
					portrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_2196f3));
					break;
				case 2:
					portrait.setBorderColor(ContextCompat.getColor(activity, R.color.color_e858fd));
					break;
				default:
					portrait.setBorderColor(defaultBorderColor);
					break;
			}

			nameText.setText(user.getNickname());

			// 0: 未关注, 1: 已关注
			switch (user.getFollowed()) {
				case 0:
					careButton.setVisibility(View.VISIBLE);
					caredButton.setVisibility(View.GONE);
					break;
				case 1:
					caredButton.setVisibility(View.VISIBLE);
					careButton.setVisibility(View.GONE);
					break;
			}

			// Runs after the follow switch, so the user's own row never shows either button,
			// whatever its followed value.
			if (user.getId() == currentUserId) {
				careButton.setVisibility(View.GONE);
				caredButton.setVisibility(View.GONE);
			}

			// When both levels are 0, preference decides which label shows "0级": 1 shows the
			// snowboard text and 2 shows the ski text. Otherwise each nonzero level shows itself,
			// so snow=3 and ski=0 gives "3级" on the snowboard text with the ski text hidden.
			if (user.getSnow_skill_level() == 0 && user.getSki_skill_level() == 0) {
				switch (user.getPreference()) {
					case 1:
						snowLevelText.setVisibility(View.VISIBLE);
						skiLevelText.setVisibility(View.GONE);

						snowLevelText.setText("0级");
						break;
					case 2:
						skiLevelText.setVisibility(View.VISIBLE);
						snowLevelText.setVisibility(View.GONE);

						skiLevelText.setText("0级");
						break;
					default:
						snowLevelText.setVisibility(View.GONE);
						skiLevelText.setVisibility(View.GONE);
						break;
				}
			} else {

				if (user.getSnow_skill_level() != 0) {
					snowLevelText.setVisibility(View.VISIBLE);
					snowLevelText.setText(String.valueOf(user.getSnow_skill_level()) + "级");
				} else {
					snowLevelText.setVisibility(View.GONE);
				}

				if (user.getSki_skill_level() != 0) {
					skiLevelText.setVisibility(View.VISIBLE);
					skiLevelText.setText(String.valueOf(user.getSki_skill_level()) + "级");
				} else {
					skiLevelText.setVisibility(View.GONE);
				}
			}

			// Listeners are set again on every bind and replace the earlier ones, so a recycled
			// row always acts on the user it currently shows.
			infoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToggleActivityUtils.toPersonalCenterActivity(activity, user.getUuid());
				}
			});

			careButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The buttons switch before the request is made. setFollowed(1) keeps the bean
					// in step, so scrolling away and back still shows the followed state.
					caredButton.setVisibility(View.VISIBLE);
					careButton.setVisibility(View.GONE);

					care.toCare(user.getId());
					user.setFollowed(1);
				}
			});

			caredButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					caredButton.setVisibility(View.GONE);
					careButton.setVisibility(View.VISIBLE);

					// Mirrors the follow click, with setFollowed(0) so that a rebind shows the
					// follow button again.
					care.toUnCare(user.getId());
					user.setFollowed(0);
				}
			});
		}
	}
}
