// Stand-in for custom.vg.list's OnItemLongClickListener (no registry serves it); parent is null, CustomListView is no AdapterView.
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
