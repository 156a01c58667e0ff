/*
 * Feeds a ListView with one row per day of a weather forecast. fillData skips the first model and
 * triggers a redraw; getView reuses row views through a tagged holder, and the holder turns each
 * model into week day, month/day, icon, wind level, high and low temperature and an optional
 * snowfall line. Where the day half of a model lacks a value, the night half is used in its place.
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
import com.calvono.huabei.model.WeatherListModel;
import com.calvono.huabei.utils.FileUtil;

import java.util.List;

/**
 * 逐日天气列表适配器
 */
public class WeatherDayListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<WeatherListModel> models;
    private Activity activity;

    public WeatherDayListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Keeps models 1 to size-1 as a view on the caller's list, e.g. size 8 gives 7 rows; size must
     * be from 1 up to the list length or subList throws.
     */
    public void fillData(List<WeatherListModel> models, int size) {
        this.models = models.subList(1, size);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row inflates the layout and builds a holder; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weather_day_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WeatherListModel model = models.get(position);
        holder.bindData(activity, model);
        return convertView;
    }


    /**
     * Its fields are filled by the matching ViewInjector class when ButterKnife.inject runs.
     */
    static class ViewHolder {
        @InjectView(R.id.week_text)
        TextView weekText;
        @InjectView(R.id.date_text)
        TextView dateText;
        @InjectView(R.id.weather_image)
        ImageView weatherImage;
        @InjectView(R.id.wind_text)
        TextView windText;
        @InjectView(R.id.highest_temp_text)
        TextView highestTempText;
        @InjectView(R.id.lowest_temp_text)
        TextView lowestTempText;
        @InjectView(R.id.fall_text)
        TextView fallText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindData(Activity activity, WeatherListModel model) {
            // Shortens the week day, e.g. "星期一" becomes "周一" and "星期天" becomes "周日".
            weekText.setText(model.getDayOfWeek().replace("星期", "周").replace("天", "日"));
            // Needs at least ten characters laid out with two '-' separators; the second and third
            // parts are shown as "part2/part3".
            String date = model.getValidDate().substring(0, 10);
            String dates[] = date.split("-");
            dateText.setText(dates[1] + "/" + dates[2]);
            String iconText = "";
            String highestTemp = "--";
            String lowestTemp = "--";
            String speed = "";
            String snowRange = "";
            // Falls back from day to night icon, and to "" when both are null, before mapping to a
            // drawable.
            if (model.getDay().getIcon() != null) {
                iconText = model.getDay().getIcon();
            } else if (model.getNight().getIcon() != null) {
                iconText = model.getNight().getIcon();
            }
            // Null or empty temperatures leave "--", so the text reads "--°".
            if (model.getDay().getTemperature() != null && !model.getDay().getTemperature().equals("")) {
                highestTemp = model.getDay().getTemperature();
            }
            if (model.getNight().getTemperature() != null && !model.getNight().getTemperature().equals("")) {
                lowestTemp = model.getNight().getTemperature();
            }
            if (model.getDay().getWindSpeed() != null) {
                speed = model.getDay().getWindSpeed();
            } else if (model.getNight().getWindSpeed() != null) {
                speed = model.getNight().getWindSpeed();
            }
            if (model.getDay().getSnowRange() != null) {
                snowRange = model.getDay().getSnowRange();
            } else if (model.getNight().getSnowRange() != null) {
                snowRange = model.getNight().getSnowRange();
            }
            weatherImage.setImageResource(FileUtil.getFieldValue("drawable", FileUtil.getWeatherIconResource(iconText), activity));
            // A wind speed from day or night is cut to its whole part before being turned into a
            // level. When both are missing or it is unparsable, "--" is shown.
            try {
                double windSpeed = Double.parseDouble(speed.trim());
                windText.setText(FileUtil.getWindLevel((int) windSpeed) + "级");
            } catch (NumberFormatException e) {
                windText.setText("--");
            }
            highestTempText.setText(highestTemp + "°");
            lowestTempText.setText(lowestTemp + "°");
            // snowRange is never null at this point; an empty value hides the snowfall line
            // instead of showing "cm".
            if (snowRange == null || snowRange.equals("")) {
                fallText.setVisibility(View.GONE);
            } else {
                fallText.setVisibility(View.VISIBLE);
                fallText.setText(snowRange + "cm");
            }
        }
    }
}
