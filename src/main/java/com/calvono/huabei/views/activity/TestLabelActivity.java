/*
 * Shows one image at full screen width and pins labels onto it at stored positions. init reads the
 * image path, its pixel size and a serialized list from the intent. It then loads the image or a
 * default card and sizes showLayout to the image's aspect ratio. For each TagItem it creates a
 * LabelView, places it inside showLayout scaled to the layout's measured size, and starts its
 * wave.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ViewUtils;
import com.calvono.huabei.views.baseview.BaseActivity;
import com.calvono.huabei.views.customview.StickLabel.LabelView;
import com.calvono.huabei.views.customview.StickLabel.TagItem;

import java.util.ArrayList;
import java.util.List;

public class TestLabelActivity extends BaseActivity {

    public static final String TAG_IMAGE_PATH="TestLabelActivity.tag_image_path";
    public static final String TAG_IMAGE_WIDTH="TestLabelActivity.tag_image_width";
    public static final String TAG_IMAGE_HEIGHT="TestLabelActivity.tag_image_height";
    public static final String TAG_DATA_LIST="TestLabelActivity.tag_data_list";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.show_image)
    ImageView showImage;
    @InjectView(R.id.show_layout)
    RelativeLayout showLayout;
    @InjectView(R.id.activity_test_label)
    RelativeLayout activityTestLabel;

    private String imagePath;
    private int imageWidth;
    private int imageHeight;
    /**
     * Starts empty, so the label loop runs zero times when the intent carries no list.
     */
    private List<TagItem> tagItems=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_label);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        Intent intent=getIntent();

        imagePath=intent.getStringExtra(TAG_IMAGE_PATH);
        imageWidth=intent.getIntExtra(TAG_IMAGE_WIDTH,0);
        imageHeight=intent.getIntExtra(TAG_IMAGE_HEIGHT,0);
        // The extra is a list whose first element is itself the TagItem list. Only element 0 is
        // used, through an unchecked cast.
        ArrayList data= (ArrayList) intent.getSerializableExtra(TAG_DATA_LIST);
        if ((data!=null)&&(data.size()>0)){
            tagItems= (List<TagItem>) data.get(0);
        }

        // An empty path is treated like null and shows the default card.
        if ((imagePath!=null)&&(!imagePath.equals(""))){
            ImageUtils.showNetImgScale2(this,showImage,imagePath, R.drawable.default_card,imageWidth,imageHeight);
        }else {
            showImage.setImageResource(R.drawable.default_card);
        }

        int screenWidth= ViewUtils.getWindowsWidth(this);
        ViewUtils.getWindowsHeight(this);

        // Keeps the image's aspect ratio at full screen width. For example, 1000x750 on a
        // 1080-wide screen gives a height of 750/1000*1080 = 810. A missing width
        // (0) leaves the height to the content.
        int height=imageWidth>0?(int)((float)imageHeight/imageWidth*screenWidth)
                :RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(screenWidth,height);
        showLayout.setLayoutParams(params);

        for ( TagItem item:tagItems){
            LabelView labelView=new LabelView(this);
            labelView.init(item);
            // Measuring with 0,0, meaning unspecified, gives showLayout a measured size before
            // layout has run, which the scaling on the next line needs.
            showLayout.measure(0,0);
            // Stored coordinates are divided by 1242.0 and multiplied by the measured size. For
            // example, x 621 in a 1080-wide layout lands at 621*1080/1242 = 540.
            labelView.draw(showLayout, (int) (item.getX()*(showLayout.getMeasuredWidth()/1242.0)),(int) (item.getY()*(showLayout.getMeasuredHeight()/1242.0)), item.isLeft());
            labelView.wave();
        }
    }
}
