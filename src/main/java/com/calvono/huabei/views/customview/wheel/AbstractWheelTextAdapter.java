/*
 * Base for wheel adapters: subclasses supply the item count and the text for each index, and
 * getItem fills a view for an index. The text is in the large size for the current item fixed at
 * construction and in the small size for every other item. Each distinct text view filled is
 * remembered so that callers can resize them later as the selection moves.
 */
package com.calvono.huabei.views.customview.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds the wheel's item views from a layout, the current item in the large text size and the
 * others in the small one.
 */
public abstract class AbstractWheelTextAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int itemResourceId;
    /**
     * Zero means the item view itself is the TextView, with no lookup inside it.
     */
    private int itemTextResourceId;
    /**
     * Fixed at construction, so turning the wheel does not change which index getItem enlarges;
     * callers resize through getTextViews instead.
     */
    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Grows by one entry per distinct text view and is never cleared.
     */
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem,
                                       int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The text views made so far, for resizing the selected one.
     */
    public ArrayList<View> getTextViews() {
        return textViews;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes, including any index when there are no items, give null rather than
        // a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // A resource id of 0 builds a bare TextView instead of inflating a layout.
            view = itemResourceId != 0 ? inflater.inflate(itemResourceId, parent, false) : new TextView(context);
        }
        // A non-zero text id must name a TextView inside the item layout, because the result is
        // cast and written to directly.
        TextView textView = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        textView.setText(getItemText(index));
        // The int sizes are taken as scaled pixels (sp), the unit TextView.setTextSize uses when
        // no unit is given.
        textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
        // The contains check keeps a reused convertView from being listed twice.
        if (!textViews.contains(textView)) {
            textViews.add(textView);
        }
        return view;
    }
}
