/*
 * Shows one category of search results, chosen by the type string given at construction, in a
 * list. fillData either replaces the result list or merges a new page into it, then redraws.
 * getView reuses rows through a tagged ViewHolder, and bindItem picks the image, name and tap
 * action for that category. Taps call into ToggleActivityUtils with the ids that category needs.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.SearchModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToggleActivityUtils;
import com.calvono.huabei.views.customview.CircleImageView;

import java.util.List;

public class SearchPartAdapter extends BaseAdapter {

    private Activity activity;
    private List<SearchModel> models;
    private LayoutInflater inflater;
    /**
     * Category key passed to every bindItem call; it must match one of the case strings there to
     * bind anything.
     */
    private String type;
    public SearchPartAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * With refresh, or before any list is held, the given list replaces the current one. Otherwise
     * each new item is appended unless an equal one is already held, as decided by SearchModel's
     * equals: holding [A, B] and receiving [B, C] gives [A, B, C], while refresh gives [B, C].
     */
    public void fillData(List<SearchModel> models,boolean refresh) {
        if (this.models==null||refresh){
            this.models = models;
        }else{
            // Appends into the held list object itself, so that list must accept additions.
            for (SearchModel model: models){
                if (!this.models.contains(model)){
                    this.models.add(model);
                }
            }
        }

        // Runs on both paths so the list view re-reads getCount and rebinds visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until the first fillData, so the list stays empty rather than reading a null
        // list.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row and stores its holder as the tag only when nothing is recycled; a
        // reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_part_item_layout,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SearchModel model = models.get(position);
        // Every row is bound with the adapter's single type, so all rows show the same category.
        viewHolder.bindItem(activity, model,type);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.portrait_image)
        CircleImageView portraitImage;
        @InjectView(R.id.content_text)
        TextView contentText;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.content_layout)
        RelativeLayout contentLayout;
        @InjectView(R.id.parent_layout)
        RelativeLayout parentLayout;

        /**
         * Writes only through the case matching type; any other string binds nothing and a
         * recycled row keeps its last content. Each case sets default_portrait directly when any
         * link in its image path is null, and replaces contentLayout's tap listener so a tap acts
         * on the item now shown.
         */
        public void bindItem(final Activity activity, final SearchModel model,String type) {
            // type: users 平常用户; clubs 雪会; ski_ranches 雪场;
            // activities 动态; huabei_tvs 华贝电视; events 赛事
            switch (type){
                // Users use the avatar's x200 image and the nickname, and a tap passes the user's
                // uuid.
                case "users":
                    if (model.getAvatar()!=null&&model.getAvatar().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage, model.getAvatar().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    nameText.setText(model.getNickname());
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toPersonalCenterActivity(activity,model.getUuid());
                        }
                    });
                    break;
                // Ski ranches use the cover image and name; a tap passes photo_wall_able_type_uuid
                // rather than uuid.
                case "ski_ranches":
                    if (model.getCover()!=null&&model.getCover().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage, model.getCover().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    nameText.setText(model.getName());
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toSnowResortDetailActivity(activity,
                                    model.getPhoto_wall_able_type_uuid());
                        }
                    });
                    break;
                // Clubs show like ski ranches, but the tap passes photo_wall_able_type_uuid, name
                // and uuid together.
                case "clubs":
                    if (model.getCover()!=null&&model.getCover().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage, model.getCover().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    nameText.setText(model.getName());
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toClubDetailActivity(activity,
                                    model.getPhoto_wall_able_type_uuid(),
                                    model.getName(),
                                    model.getUuid());
                        }
                    });
                    break;
                // Activities take the avatar and nickname from the nested user. The text shows
                // the nested activity's description, or is cleared when that is empty. A tap opens
                // the activity by its uuid.
                case "activities":
                    if (model.getUser()!=null&&model.getUser().getAvatar()!=null&&model.getUser().getAvatar().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage,
                                model.getUser().getAvatar().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    // A missing user gives an empty name. Only this case writes contentText.
                    nameText.setText(model.getUser()!=null?model.getUser().getNickname():"");
                    if (model.getActivity().getDesc()!=null&&!model.getActivity().getDesc().equals("")){
                        contentText.setText(model.getActivity().getDesc());
                    }else{
                        contentText.setText("");
                    }
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toDynamicDetailActivity(activity,model.getActivity().getUuid());
                        }
                    });
                    break;
                // TV items take the image from the video's cover and use the title as name; a tap
                // passes getId.
                case "huabei_tvs":
                    if (model.getVideo()!=null&&model.getVideo().getCover()!=null&&
                            model.getVideo().getCover().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage, model.getVideo().getCover().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    nameText.setText(model.getTitle());
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toVideoDetailActivity(activity,model.getId());
                        }
                    });
                    break;
                // Events use the poster image and name, and a tap passes both id and uuid.
                case "events":
                    if (model.getPoster()!=null&&model.getPoster().getX200()!=null){
                        ImageUtils.showNetworkImg(activity,portraitImage, model.getPoster().getX200(),R.drawable.default_portrait);
                    }else{
                        portraitImage.setImageResource(R.drawable.default_portrait);
                    }
                    nameText.setText(model.getName());
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleActivityUtils.toRaceDetailActivity(activity,model.getId(),model.getUuid());
                        }
                    });
                    break;
            }

        }

        /**
         * Binding happens here, so the fields are set before getView first calls bindItem.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
