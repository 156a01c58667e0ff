/*
 * Lists folder names in a ListView from one of two lists, chosen by listType. fillData stores
 * story folders and fillData2 stores dynamic folders; each also sets listType and redraws.
 * getCount, getItem and getView all read the list that listType selects: 1 for story folders, any
 * other value for dynamic folders. Rows are recycled through the view's tag, and
 * ViewHolder.bindStory or bindDynamic redraws each row in its own style.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.StorySubModel;

import java.util.List;

public class StoryResortListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Both lists stay held after a switch. Calling fillData2 after fillData keeps storyList, but
     * it is not shown again until listType is set back to 1.
     */
    private List<StorySubModel.DataBean.TempBean> storyList;
    private List<DynamicModel.TempBean> dynamicList;
    private int listType;
    private Activity activity;

    public StoryResortListAdapter(Activity activity) {
       this.inflater = LayoutInflater.from(activity);
        this.activity=activity;
    }

    public void fillData(List<StorySubModel.DataBean.TempBean> temp,int listType) {
        this.storyList = temp;
        this.listType=listType;
        notifyDataSetChanged();
    }
    public void fillData2(List<DynamicModel.TempBean> temp,int listType) {
        this.dynamicList = temp;
        this.listType=listType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so the adapter can be attached before either fill method
        // runs.
        return listType == 1 ? (storyList==null?0:storyList.size()) : (dynamicList==null?0:dynamicList.size());
    }

    @Override
    public Object getItem(int position) {
        return listType==1?storyList.get(position):dynamicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On first use a row is inflated and its holder stored in the tag; recycled rows reuse
        // that holder and skip the view lookups.
        if (convertView==null) {
            convertView=inflater.inflate(R.layout.story_resort_list_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        if (listType == 1) { //攻略的文件夹列表
            StorySubModel.DataBean.TempBean tempBean = storyList.get(position);
            viewHolder.bindStory(activity,tempBean);
        } else { //动态的文件夹列表
            DynamicModel.TempBean tempBean = dynamicList.get(position);
            viewHolder.bindDynamic(activity,tempBean,position);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.resort_image)
        ImageView resortImage;
        @InjectView(R.id.resort_name_text)
        TextView resortNameText;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.del_image)
        ImageView delImage;
        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }

        /**
         * Sets every view's visibility explicitly, because the recycled row may last have been
         * bound by bindDynamic.
         */
        public void bindStory(Activity activity,StorySubModel.DataBean.TempBean tempBean) {
            nameText.setVisibility(View.VISIBLE);
            resortNameText.setVisibility(View.GONE);
            resortImage.setVisibility(View.GONE);
            nameText.setText(tempBean.getName());
            if (tempBean.isNotCanDel()) { //不可删除的项隐藏删除按钮
                delImage.setVisibility(View.GONE);
            } else {
                delImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The resort image is shown only at position 0, so in a list [A, B, C] only A carries it.
         * The delete icon and the plain name text are hidden for every dynamic row.
         */
        public void bindDynamic(Activity activity,DynamicModel.TempBean tempBean,int position) {
            delImage.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            resortNameText.setVisibility(View.VISIBLE);

            resortNameText.setText(tempBean.getName());
            if (position==0) {
                resortImage.setVisibility(View.VISIBLE);
            } else {
                resortImage.setVisibility(View.GONE);
            }
        }
    }
}
