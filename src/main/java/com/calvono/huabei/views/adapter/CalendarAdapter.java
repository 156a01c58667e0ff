/*
 * Lays out the cells of a month calendar. Each DayModel becomes a weekday heading, a date of the
 * shown month, or a blank filler for a date outside it. Dates are matched against the month's
 * races and recorded tracks. A race day shows a dark snow icon that opens race info on the
 * activity, a track day tints the number and opens the trail detail screen, and a day with both
 * shows a light snow icon. The month data is fixed when the adapter is built, while fillData swaps
 * only the day list.
 */
package com.calvono.huabei.views.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DayModel;
import com.calvono.huabei.model.HistoryTrailModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.activity.HistoryTrailActivity;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private HistoryTrailActivity activity;
	private List<DayModel> days;
	private HistoryTrailModel.DataBean.CurrentMonthBean currentMonth;
	
	public CalendarAdapter(HistoryTrailActivity context, HistoryTrailModel.DataBean.CurrentMonthBean currentMonth) {
		inflater = LayoutInflater.from(context);
		activity = context;
		// Starts empty so getCount is zero before fillData. A later null passed to fillData is
		// also read as zero rows.
		days = new ArrayList<>();
		this.currentMonth = currentMonth;
	}

	public void fillData(List<DayModel> days) {
		this.days = days;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return days == null ? 0 : days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.calendar_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DayModel model = days.get(position);
		holder.bindData(activity, model, currentMonth);
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.snow_image)
		ImageView snowImage;
		@InjectView(R.id.day_num_text)
		TextView dayNumText;
		@InjectView(R.id.current_day_view)
		View currentDayView;

		/**
		 * Text colors and clickability are read once from the freshly inflated cell. Each bind
		 * uses them to undo the tint and the click handler that a track day may have left on a
		 * recycled cell.
		 */
		private ColorStateList defaultDayColors;
		private boolean defaultDayClickable;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
			defaultDayColors = dayNumText.getTextColors();
			defaultDayClickable = dayNumText.isClickable();
		}

		/**
		 * Set anew for every date of the shown month, these record whether the current day matched
		 * a race and whether it matched a track.
		 */
		private boolean hasRaceDay;
		private boolean hasTrackDay;

		public void bindData(HistoryTrailActivity activity, DayModel model, HistoryTrailModel.DataBean.CurrentMonthBean currentMonth) {
			dayNumText.setTextColor(defaultDayColors);
			dayNumText.setOnClickListener(null);
			dayNumText.setClickable(defaultDayClickable);
			if (model.isWeekDay) {
				dayNumText.setVisibility(View.VISIBLE);
				snowImage.setVisibility(View.GONE);
				// Heading cells show model.week as text with no icon.
				dayNumText.setText(String.valueOf(model.week));
			} else {
				if (model.isSelfMonthDate) {
					hasRaceDay = false;
					hasTrackDay = false;
					dayNumText.setVisibility(View.VISIBLE);
					dayNumText.setText(String.valueOf(model.day));
					snowImage.setVisibility(View.GONE);
					//赛事
					if (currentMonth != null && currentMonth.getOnline_games() != null && currentMonth.getOnline_games().size() > 0) {
						for (final HistoryTrailModel.DataBean.CurrentMonthBean.OnlineGamesBean race : currentMonth.getOnline_games()) {
							// start_at is multiplied by 1000L, so the product is computed as a
							// long before DateUtil.getDay. The result is compared only with
							// model.day.
							if (model.day == DateUtil.getDay(race.getStart_at() * 1000L)) {
								snowImage.setVisibility(View.VISIBLE);
								dayNumText.setVisibility(View.GONE);
								snowImage.setImageResource(R.drawable.small_snow_dark);
								hasRaceDay = true;
								// If several races match the same day, the listener from the last
								// match replaces the earlier ones.
								snowImage.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										activity.showRaceInfo(race, currentMonth.getToday());
									}
								});
							}
						}
					}

					//轨迹
					if (currentMonth != null && currentMonth.getRecorded_days_tracks() != null && currentMonth.getRecorded_days_tracks().size() > 0) {
						for (final HistoryTrailModel.DataBean.TracksBean track : currentMonth.getRecorded_days_tracks()) {
							if (model.day == DateUtil.getDay(track.getStart_at() * 1000L)) {
								dayNumText.setTextColor(activity.getResources().getColor(R.color.color_25b8c9));
								hasTrackDay = true;
								dayNumText.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										ToggleActivityUtils.toTrailDetailActivity(activity, track.getDetail_url(), track.getShare_url(), track.getStart_at());
									}
								});
							}
						}
					}

					// A day with both a race and a track switches to the light icon and keeps the
					// number hidden. Only the snow icon's race click remains reachable on that
					// cell.
					if (hasRaceDay && hasTrackDay) {
						snowImage.setImageResource(R.drawable.small_snow_light);
						dayNumText.setVisibility(View.GONE);
					}
				} else {
					// INVISIBLE rather than GONE keeps the text's space in a filler cell while
					// showing nothing.
					dayNumText.setVisibility(View.INVISIBLE);
					snowImage.setVisibility(View.GONE);
				}
			}
			// Runs for every cell type, heading cells included, so the marker follows
			// model.isNowDate alone.
			if (model.isNowDate) {
				currentDayView.setVisibility(View.VISIBLE);
			} else {
				currentDayView.setVisibility(View.GONE);
			}
		}
	}
}
