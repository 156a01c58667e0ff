/*
 * Lists picture folders, one row per FileTraversal, and marks one row as selected. fillData swaps
 * in the folder list and the selected index together, then asks the list to redraw. getView
 * inflates or reuses a row, keeps its ViewHolder in the view's tag, and hands the folder, its
 * index and the selected index to ViewHolder.bind. bind then fills the cover, name, count and
 * selection mark.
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
import com.calvono.huabei.utils.FileTraversal;
import com.calvono.huabei.utils.ImageUtils;

import java.util.List;

public class PictureFileAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<FileTraversal> files;
    private Activity activity;
    /**
     * Index of the row that shows the selected mark; a value outside 0..getCount()-1 leaves every
     * row unmarked.
     */
    private int selectedPosition;

    public PictureFileAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * getCount returns 0 while files is null, so the list asks for no rows before this has been
     * called.
     */
    public void fillData(List<FileTraversal> files, int position) {
        this.files = files;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picture_file_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored in the branch above, so no new lookup is
            // needed. bind must then overwrite every view, because the row may still show another
            // folder.
            holder = (ViewHolder) convertView.getTag();
        }

        FileTraversal fileTraversal = files.get(position);
        holder.bind(activity, fileTraversal, files,selectedPosition,position);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.cover_image)
        ImageView coverImage;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.count_text)
        TextView countText;
        @InjectView(R.id.selected_image)
        ImageView selectedImage;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(Activity activity, FileTraversal fileTraversal, List<FileTraversal> files, int selectedPosition,int positon) {

            // The first entry's path is the cover. An empty or null content list, a null first
            // entry or a null path all fall back to default_card. A folder with 3 entries reads
            // "3张"; a null list reads "0张".
            if (fileTraversal.filecontent != null && fileTraversal.filecontent.size() > 0) {


                if (fileTraversal.filecontent.get(0) != null &&
                        fileTraversal.filecontent.get(0).getPath() != null) {

                    ImageUtils.showNetworkImg(activity, coverImage,
                            fileTraversal.filecontent.get(0).getPath(), R.drawable.default_card);
                } else {
                    coverImage.setImageResource(R.drawable.default_card);
                }

            } else {
                coverImage.setImageResource(R.drawable.default_card);
            }

            nameText.setText(fileTraversal.filename);
            countText.setText(String.valueOf((fileTraversal.filecontent == null ? 0
                    : fileTraversal.filecontent.size()) + "张"));
            // Visibility is set in both branches, so a recycled row drops a mark left over from
            // another position.
            if(selectedPosition==positon){
                selectedImage.setVisibility(View.VISIBLE);
            }else{
                selectedImage.setVisibility(View.GONE);
            }

        }
    }
}
