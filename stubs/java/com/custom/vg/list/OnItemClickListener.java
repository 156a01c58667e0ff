// Stand-in for custom.vg.list's OnItemClickListener (no registry serves it); parent is null, CustomListView is no AdapterView.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
