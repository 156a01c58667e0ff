/*
 * Feeds a RecyclerView with up to 24 hourly weather cells, each showing hour, icon, temperature
 * and wind level. The constructor picks the models once and keeps them as a view on the caller's
 * list.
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
import com.calvono.huabei.model.WeatherInfoModel;
import com.calvono.huabei.utils.FileUtil;

import java.util.List;

/**
 * 逐时天气列表适配器
 */
public class WeatherHourListAdapter extends RecyclerView.Adapter<WeatherHourListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<WeatherInfoModel> models;
    private Activity activity;

    public WeatherHourListAdapter(Activity activity, List<WeatherInfoModel> models) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Skips the first entry and keeps up to 24 after it, e.g. 30 models give indices 1 to 24
        // and 10 models give 9 rows; an empty list makes subList throw.
        if (models.size() <= 24) {
            this.models = models.subList(1, models.size());
        } else {
            this.models = models.subList(1, 25);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weather_hour_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(activity, models.get(position));
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.time_text)
        TextView timeText;
        @InjectView(R.id.weather_image)
        ImageView weatherImage;
        @InjectView(R.id.temperature_text)
        TextView temperatureText;
        @InjectView(R.id.wind_text)
        TextView windText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, WeatherInfoModel model) {
            // Takes characters 11 and 12 as the hour and parses them so a leading zero drops, e.g.
            // "08" shows "8时"; shorter strings leave the text unchanged.
            if (model.getProcessTime() != null && model.getProcessTime().length() > 13) {
                timeText.setText(Integer.parseInt(model.getProcessTime().substring(11, 13)) + "时");
            }
            weatherImage.setImageResource(FileUtil.getFieldValue("drawable", FileUtil.getWeatherIconResource(model.getIcon()), activity));
            temperatureText.setText(model.getTemperature() + "°");
            // A missing or unparsable wind speed shows --级.
            windText.setText(FileUtil.getWindLevel(model.getWindSpeed()) + "级");

        }
    }
}
