/*
 * Shows short strings as rows of a CustomAdapter, drawn from one of two lists. tagMode picks the
 * source: zero uses wordList, set by fillData, and nonzero uses labelList, set with tagMode by
 * fillData2. getCount, getItem and getView all branch on tagMode the same way. bind then shows
 * hotText or labelText to match.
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

import java.util.List;

/**
 * 热点大家搜索
 */
public class HotWordsAdapter extends CustomAdapter {

    private Activity activity;
    private List<String> wordList;
    private List<String> labelList;
    /**
     * Starts at 0, and only fillData2 changes it. fillData alone leaves the adapter on wordList.
     */
    private int tagMode;
    private boolean topicSaved;
    private final LayoutInflater inflater;

    public HotWordsAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Does not touch tagMode, so after fillData2 with a nonzero mode the new words stay hidden
     * until tagMode is 0 again.
     */
    public void fillData(List<String> list) {
        wordList = list;
        notifyDataSetChanged();
    }

    public void fillData2(List<String> list, int tagMode) {
        labelList = list;
        this.tagMode = tagMode;
        notifyDataSetChanged();
    }

    /**
     * Only sets true, and bind reads it for label rows at position 0.
     */
    public void setTopicSaveStatus() {
        topicSaved = true;
    }

    @Override
    public int getCount() {
        if (tagMode != 0) {
            return labelList == null ? 0 : labelList.size();
        } else {
            return wordList == null ? 0 : wordList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (tagMode != 0) {
            return labelList.get(position);
        } else {
            return wordList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A fresh row keeps its holder in the tag, and a recycled row reuses it.
        if (convertView == null) {
            view = inflater.inflate(R.layout.hot_words_item, parent, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        String word;
        if (tagMode != 0) {
            word = labelList.get(position);
        } else {
            word = wordList.get(position);
        }
        holder.bind(activity, word, tagMode, topicSaved, position);

        return view;
    }

    static class ViewHolder {

        @InjectView(R.id.hot_text)
        TextView hotText;
        @InjectView(R.id.label_text)
        TextView labelText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Hides whichever view the mode does not use, so a recycled row never shows both.
         */
        public void bind(Activity activity, String word, int tagMode, boolean topicSaved, int position) {
            if (tagMode != 0) {
                hotText.setVisibility(View.GONE);
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(word);
                // Once the topic is saved, the first label row loses all compound drawables. Other
                // rows keep theirs.
                if (topicSaved && position == 0) {
                    labelText.setCompoundDrawables(null, null, null, null);
                }
            } else {
                hotText.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.GONE);
                hotText.setText(word);
            }
        }
    }
}
