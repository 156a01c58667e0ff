// Stand-in for custom.vg.list's CustomAdapter (no registry serves it): the framework's BaseAdapter feeds CustomListView.
package com.custom.vg.list;

import android.widget.BaseAdapter;

public abstract class CustomAdapter extends BaseAdapter {
}
