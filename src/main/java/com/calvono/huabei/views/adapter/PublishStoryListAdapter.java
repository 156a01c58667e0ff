/*
 * Shows a list of PublishStoryModel items, one row each, with a cover image, an editable title and
 * move-up, move-down and delete controls. The adapter only renders the list and never changes it.
 * Row actions are posted on HermesEventBus: StoryContentEveBus for title edits and
 * ItemChangePositionEveBus for moves and deletes. The shown rows change only when the list is
 * replaced through fillData, or when the list is changed and the adapter notified. Each row's
 * ViewHolder lives in the row view's tag and is rebound on every getView, so its listeners act on
 * the row currently shown.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ItemChangePositionEveBus;
import com.calvono.huabei.model.NativePhotoModel;
import com.calvono.huabei.model.PublishStoryModel;
import com.calvono.huabei.model.StoryContentEveBus;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.CusImageview;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class PublishStoryListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Holds the caller's list itself, not a copy, and is null until fillData is first called.
     */
    private List<PublishStoryModel> stories;

    public PublishStoryListAdapter(Activity activity) {

        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws. Passing null shows an empty list, because getCount treats
     * null as zero rows.
     */
    public void fillData(List<PublishStoryModel> stories) {

        this.stories = stories;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        return stories == null ? 0 : stories.size();
    }

    @Override
    public Object getItem(int position) {

        // Indexes directly with no null check, so position must be below getCount.
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Uses the row position as the id, so an item's id changes when it moves up or down.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is kept in the tag. Otherwise the holder saved there is reused, which avoids repeating
        // the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publish_story_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PublishStoryModel model = stories.get(position);
        // Passes the whole list to bind so that a picture tap can open a viewer over every item.
        holder.bind(activity, model, stories, position);

        return convertView;

    }


    static class ViewHolder {
        @InjectView(R.id.all_info_layout)
        RelativeLayout allInfoLayout;
        @InjectView(R.id.cover_image)
        CusImageview coverImage;
        @InjectView(R.id.play_icon_image)
        ImageView playIconImage;
        @InjectView(R.id.image_layout)
        RelativeLayout imageLayout;
        @InjectView(R.id.title_edit)
        EditText titleEdit;
        @InjectView(R.id.move_up_Image)
        TextView moveUpImage;
        @InjectView(R.id.move_down_Image)
        TextView moveDownImage;
        @InjectView(R.id.del_text)
        ImageView delText;
        /**
         * Updated on each bind. The shared titleWatcher reads it when it fires, so edits are
         * reported for the row this recycled view currently shows.
         */
        private int position;

        /**
         * There is one watcher per holder, removed and added again around each bind instead of
         * being recreated, so a recycled EditText never carries two watchers.
         */
        TextWatcher titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the EditText rather than s and trims the text. For example, typing " Day 1
                // " into row 2 posts position 2 with "Day 1". One event is posted per change, so
                // every keystroke sends one.
                String title = titleEdit.getText().toString().trim();
                HermesEventBus.getDefault().post(new StoryContentEveBus(position, title));
            }
        };

        ViewHolder(View view) {

            ButterKnife.inject(this, view);

        }

        public void bind(Activity activity, final PublishStoryModel model, final List<PublishStoryModel> stories, final int position) {

            this.position = position;

            // With no path the default card is shown. Otherwise a "Video" item loads its cover
            // from getVideoPath and any other type from getPath, both with default_card as the
            // placeholder.
            if (null != model.getPath()) {

                if (model.getType().equals("Video")) {
                    ImageUtils.showNetImgSoure(activity, coverImage, model.getVideoPath(), R.drawable.default_card);
                } else {
                    ImageUtils.showNetImgSoure(activity, coverImage, model.getPath(), R.drawable.default_card);
                }

            } else {
                coverImage.setImageResource(R.drawable.default_card);
            }

            // Only "Video" items show the play icon. Any other type sets it to GONE, so a recycled
            // row does not keep it.
            if (model.getType().equals("Video")) {
                playIconImage.setVisibility(View.VISIBLE);
            } else {
                playIconImage.setVisibility(View.GONE);
            }

            // The watcher is detached before setText, because setText would otherwise run
            // afterTextChanged and post a StoryContentEveBus for text the user did not type.
            titleEdit.removeTextChangedListener(titleWatcher);

            // A null or empty title clears the field explicitly, so text from the row this view
            // showed before does not remain.
            if (null != model.getTitle() && !model.getTitle().equals("")) {
                titleEdit.setText(model.getTitle());
            } else {
                titleEdit.setText("");
            }


            // Listeners are replaced on every bind and capture this bind's model, list and
            // position.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For a picture, builds one NativePhotoModel per story in list order, so index
                    // i matches row i and position opens the viewer on the tapped item. Video
                    // items add their video path to that list. Any type other than "Picture" goes
                    // to the video screen instead.
                    if (model.getType().equals("Picture")) {

                        List<NativePhotoModel> photos = new ArrayList<>();
                        for (int i = 0; i < stories.size(); i++) {
                            NativePhotoModel photoModel = new NativePhotoModel();
                            if (stories.get(i).getType().equals("Video")) {
                                photoModel.setPath(stories.get(i).getVideoPath());
                            } else {
                                photoModel.setPath(stories.get(i).getPath());
                            }

                            photos.add(photoModel);
                        }

                        ToggleActivityUtils.toDyPhotoScanActivity(activity, photos, position, 3);

                    } else {

                        // Passes this model's getPath, width and height, with the last argument
                        // fixed at 0L.
                        ToggleActivityUtils.toShowVideoActivity(activity, model.getPath(), model.getWidth(), model.getHeight(), 0L);

                    }
                }
            });

            moveUpImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Move up posts false, true. Move down posts false, false and delete posts
                    // true, false. So the first flag is true only for a delete, and the second is
                    // true only for moving up.
                    HermesEventBus.getDefault().post(new ItemChangePositionEveBus(false, true, position, model));

                }
            });

            moveDownImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HermesEventBus.getDefault().post(new ItemChangePositionEveBus(false, false, position, model));
                }
            });


            delText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HermesEventBus.getDefault().post(new ItemChangePositionEveBus(true, false, position, model));
                }
            });

            // Reattached only after the text has been set, so from here on only user edits post
            // events.
            titleEdit.addTextChangedListener(titleWatcher);


        }


    }


}
