/*
 * Supplies rows for a list of story drafts. fillData stores the list and redraws, and getView
 * reuses or inflates a row before handing the draft to the holder's bind. bind chooses a cover
 * image from the draft's type string, shows the title and creation time, and sets a tap to open
 * the publish-story screen for that draft.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.ResortStrategyModel;
import com.calvono.huabei.utils.DateUtil;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;

import java.util.List;

/**
 * @description 故事草稿箱列表适配器
 */
public class StoryDraftListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference and null until fillData runs, which getCount reports as zero rows.
     */
    private List<ResortStrategyModel> drafts;

    public StoryDraftListAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    public void fillData(List<ResortStrategyModel> drafts) {
        this.drafts = drafts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public Object getItem(int i) {
        return drafts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than drafts after a new
        // fillData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a new row. Its holder is stored as the tag so that recycled rows reuse
        // it instead of looking the views up again.
        if (view == null) {
            view = inflater.inflate(R.layout.story_draft_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ResortStrategyModel model = drafts.get(i);
        viewHolder.bind(activity, model);
        return view;
    }


    static class ViewHolder {

        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.title_text)
        TextView titleText;
        @InjectView(R.id.author_info_text)
        TextView authorInfoText;
        @InjectView(R.id.item_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final ResortStrategyModel model) {
            // The type is matched exactly and case-sensitively. "Picture" uses the picture's x400
            // URL, "Video" the cover's x400 URL, and "Track" the track_image value as the URL
            // itself. Any other non-null type, or a missing URL, falls back to the placeholder.
            if (model.getType() != null) {
                switch (model.getType()) {
                    case "Picture":
                        if (model.getPicture() != null && model.getPicture().getX400() != null) {
                            ImageUtils.showNetworkImg(activity, coverImage, model.getPicture().getX400(), R.drawable.default_card);
                        } else {
                            coverImage.setImageResource(R.drawable.default_card);
                        }
                        break;
                    case "Video":
                        if (model.getCover() != null && model.getCover().getX400() != null) {
                            ImageUtils.showNetworkImg(activity, coverImage, model.getCover().getX400(), R.drawable.default_card);
                        } else {
                            coverImage.setImageResource(R.drawable.default_card);
                        }
                        break;
                    case "Track":
                        if (model.getTrack_image() != null) {
                            ImageUtils.showNetworkImg(activity, coverImage, model.getTrack_image(), R.drawable.default_card);

                        } else {
                            coverImage.setImageResource(R.drawable.default_card);
                        }
                        break;
                    default:
                        coverImage.setImageResource(R.drawable.default_card);
                        break;
                }
            } else {
                // With no type the image is cleared and only the background colour shows.
                coverImage.setImageDrawable(null);
                coverImage.setBackgroundResource(R.color.color_323236);
            }
            // A null title clears the title text.
            if (model.getTitle() != null) {
                titleText.setText(model.getTitle());
            } else {
                titleText.setText("");
            }
            // created_at is scaled by 1000L into milliseconds and then formatted with
            // DateUtil.FORMAT_LONG. The long multiplier keeps large values from wrapping.
            authorInfoText.setText(DateUtil.formatDateLong(model.getCreated_at() * 1000L, DateUtil.FORMAT_LONG));
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the draft's uuid and story id with the constant 4. A new listener is
                    // set on each bind, so a recycled row opens the draft bound last.
                    ToggleActivityUtils.toPublishStoryActivity(activity, model.getUuid(), model.getStory_id(), 4);
                }
            });
        }
    }
}
