/*
 * Supplies one TextView item for each string label to a CustomAdapter-based view. Inflated item
 * views are reused through a holder kept in each view's tag. The adapter shows nothing until
 * fillData installs an array and notifies the view to redraw.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.custom.vg.list.CustomAdapter;
import com.calvono.huabei.R;

public class LabelWordsAdapter extends CustomAdapter {
    private final LayoutInflater inflater;
    private String[] labels;
    private Activity activity;

    public LabelWordsAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public void fillData(String[] labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array, as before the first fillData call, counts as zero items.
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new view gets a holder, which is stored as its tag. A reused view returns the holder
        // stored when it was created, which skips another view lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.label_words_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String label = labels[i];
        holder.bindText(activity, label);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.hot_text)
        TextView hotText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindText(Activity activity, String label) {
            this.hotText.setText(label);
        }
    }
}
