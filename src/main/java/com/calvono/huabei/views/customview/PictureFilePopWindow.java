/*
 * Shows a bottom pop-up listing picture folders, one marked as selected. A tap posts the tapped
 * row position as a SelectedFileEveBus on the default HermesEventBus and then dismisses. The event
 * carries only the index, not the folder, so subscribers have to read it against the same files
 * list.
 */
package com.calvono.huabei.views.customview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SelectedFileEveBus;
import com.calvono.huabei.utils.FileTraversal;
import com.calvono.huabei.views.adapter.PictureFileAdapter;

import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PictureFilePopWindow extends BottomPopWindow {

    public PictureFilePopWindow(Activity activity, List<FileTraversal> files, int selectedIndex) {
        super(activity, R.layout.list_pop_window);
        ListView listView = popList();
        PictureFileAdapter adapter = new PictureFileAdapter(activity);
        adapter.fillData(files, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HermesEventBus.getDefault().post(new SelectedFileEveBus(position));
                dismiss();
            }
        });
    }
}
