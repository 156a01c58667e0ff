/*
 * Bottom sheet that lists the names of the given InstructorLevelsBean items. Tapping a row posts a
 * SelectSysEveBus with that item and the caller's slot on the event bus, then closes the window.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.InstructorLevelsBean;
import com.calvono.huabei.model.SelectSysEveBus;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SystemListPopWindow extends BottomPopWindow {

    public SystemListPopWindow(Activity activity, final List<InstructorLevelsBean> systems, final int slot) {
        super(activity, R.layout.list_pop_window);
        ListView listView = popList();
        // names is built in the same order as systems, so a row position indexes straight back
        // into systems.
        List<String> names = new ArrayList<>();
        for (InstructorLevelsBean system : systems) {
            names.add(system.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.list_pop_item, R.id.item_text, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // slot is passed through unchanged, so the receiver knows which selection this
                // choice fills.
                HermesEventBus.getDefault().post(new SelectSysEveBus(systems.get(position), slot));
                dismiss();
            }
        });
    }
}
