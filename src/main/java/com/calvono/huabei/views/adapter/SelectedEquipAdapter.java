/*
 * Lists equipment brands whose checked state comes from a list of names saved through
 * SaveModelToSP. fillData keeps the given list and refreshes, getView reuses rows through
 * ViewHolder, and bindData draws each row, syncs the bean's selected flag with the saved names and
 * attaches a click handler that toggles the name in that saved list. At most six names can be
 * saved; a further selection is refused with a toast.
 */
package com.calvono.huabei.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.EquipModel;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.SaveModelToSP;
import com.calvono.huabei.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedEquipAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * This is the very list passed to fillData, and it is null before the first call, when
     * getCount reports zero.
     */
    private List<EquipModel.DataBean.SelectedBrandsBean> brands;

    public SelectedEquipAdapter(Activity activity){
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Passed to bindData for logo loading and for the limit toast.
     */
    private Activity activity;

    public void fillData(List<EquipModel.DataBean.SelectedBrandsBean> brands){

        this.brands = brands;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return brands == null? 0 : brands.size();

    }

    @Override
    public Object getItem(int position) {

        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.equip_list_item,parent,false);

            viewHolder = new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        }else{

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // The holder is reused across positions, so bindData resets every view it touches for this
        // bean.
        EquipModel.DataBean.SelectedBrandsBean brandsBean = brands.get(position);


        viewHolder.bindData(activity,brandsBean);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.catalog)
        TextView catalog;
        @InjectView(R.id.check_image)
        ImageView checkImage;
        @InjectView(R.id.logo_image)
        ImageView logoImage;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.ll_layout)
        LinearLayout llLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bindData(Activity activity,EquipModel.DataBean.SelectedBrandsBean bean){

            // Every bind draws the row and marks the bean from the stored selected-equipment list,
            // so a row unchecked by a click stays unchecked once it is rebound.
            catalog.setVisibility(View.GONE);

            List<String> storedEquip = SaveModelToSP.getSelectedEquip();

            // A null saved list counts as nothing selected.
            boolean stored = storedEquip != null && storedEquip.contains(bean.getName());

            checkImage.setImageResource(stored ? R.drawable.upload_photo_checked
                    : R.drawable.upload_photo_unchecked);

            // The click handler toggles from this flag, so it must match the saved list before any
            // click.
            bean.setSelected(stored);

            nameText.setText(bean.getName());

            // With no logo URL the default image is set directly; otherwise ImageUtils gets the
            // URL along with the default.
            if(bean.getLogo() != null){

                ImageUtils.showNetworkImg(activity,logoImage,bean.getLogo(),R.drawable.default_logo);

            }else{

                logoImage.setImageResource(R.drawable.default_logo);
            }

            llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reread at click time so names saved from other rows are kept; a null result
                    // starts an empty list.
                    List<String> selectedEquip = SaveModelToSP.getSelectedEquip();

                    if(selectedEquip == null){

                        selectedEquip = new ArrayList<>();

                    }

                    if(bean.isSelected() ){

                        checkImage.setImageResource(R.drawable.upload_photo_unchecked);

                        bean.setSelected(false);

                        selectedEquip.remove(bean.getName());

                    }else{


                        // Checks the saved count before adding: with six names saved, a seventh
                        // selection shows the toast and returns without changing the image, the
                        // flag or storage.
                        if(SaveModelToSP.getSelectedEquip() != null && SaveModelToSP.getSelectedEquip().size() >= 6){

                            ToastUtils.show(activity,"最多只能选择6个雪具");

                            return;

                        }

                        checkImage.setImageResource(R.drawable.upload_photo_checked);

                        bean.setSelected(true);

                        // Skips the add if the name is already saved, so no name appears twice.
                        if(!selectedEquip.contains(bean.getName())){

                            selectedEquip.add(bean.getName());
                        }

                    }

                    // Saves the whole list after either a removal or an addition.
                    SaveModelToSP.saveSelectedEquip(selectedEquip);
                }

            });

        }

    }
}
