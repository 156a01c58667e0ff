/*
 * Shows a bottom list of names and, on a tap, posts the tapped name as a SelectSnowSeasonEventBus
 * on the default HermesEventBus before closing. The choice therefore reaches whoever subscribes to
 * that event rather than a callback.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectSnowSeasonEventBus;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SelectSnowSeasonPopupWindow extends BottomPopWindow {

    public SelectSnowSeasonPopupWindow(Activity activity, final List<String> names) {
        super(activity, R.layout.list_pop_window);
        ListView listView = popList();
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.list_pop_item, R.id.item_text, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the name string itself, not the row position, so subscribers don't need
                // the list.
                HermesEventBus.getDefault().post(new SelectSnowSeasonEventBus(names.get(position)));
                dismiss();
            }
        });
    }
}
