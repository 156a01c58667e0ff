/*
 * Lets the user rate an instructor by tapping stars, then submit the score. onCreate inflates the
 * layout and injects views. init then reads the teach record from the intent, fills in the
 * instructor's avatar, gender-colored border, first level logo and names, sets up the star grid
 * and creates the presenter; bindListeners wires the clicks. A star tap stores a score of 1 or
 * more in starScore. The submit text sends that score, with the record's consultation user id,
 * through the presenter, whose progress and messages come back through the CommonInter methods
 * below.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.VideoDetailModel;
import com.calvono.huabei.presenters.Presenter_EditVideo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.adapter.RanchComStarAdapter2;
import com.calvono.huabei.views.baseview.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeachEvaluateActivity extends BaseActivity implements View.OnClickListener,CommonInter {

    /**
     * Intent extra key under which the caller puts a serializable VideoDetailModel.DataBean; init
     * reads it back with the same key.
     */
    public static final String TAG_TEACH_DATA = "TeachEvaluateActivity.tag_teach_data";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.portrait_image)
    CircleImageView portraitImage;
    @InjectView(R.id.teacher_name_text)
    TextView teacherNameText;
    @InjectView(R.id.logo_image)
    ImageView logoImage;
    @InjectView(R.id.logo_name_text)
    TextView logoNameText;
    @InjectView(R.id.teacher_name_layout)
    LinearLayout teacherNameLayout;
    @InjectView(R.id.star_grid)
    GridView starGrid;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.activity_teach_evaluate)
    LinearLayout activityTeachEvaluate;

    private RanchComStarAdapter2 starAdapter;

    private VideoDetailModel.DataBean teachData;
    private Presenter_EditVideo presenter;
    /**
     * -1 means no star has been chosen yet; onClick refuses to submit while it stays at -1.
     */
    private int starScore=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_evaluate);
        ButterKnife.inject(this);
        init();
        bindListeners();
    }

    private void init() {
        // A missing extra leaves teachData null. That skips every instructor field below and makes
        // the later submit click do nothing.
        teachData= (VideoDetailModel.DataBean) getIntent().getExtras().getSerializable(TAG_TEACH_DATA);

        if ((teachData!=null)&&(teachData.getAccept_user()!=null)){
            if ((teachData.getAccept_user().getAvatar()!=null)&&(teachData.getAccept_user().getAvatar().getX200()!=null)){
                ImageUtils.showNetworkImg(this,
                        portraitImage,
                        teachData.getAccept_user().getAvatar().getX200(),
                        R.drawable.default_portrait);
            }else {
                portraitImage.setImageResource(R.drawable.default_portrait);
            }

            // Gender code 1 gives the color_2196f3 border and 2 gives the color_e858fd border; any
            // other value keeps the view's default border color.
            switch (teachData.getAccept_user().getGender()){
                case 1:
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_2196f3));
                    break;
                case 2:
                    portraitImage.setBorderColor(ContextCompat.getColor(this, R.color.color_e858fd));
                    break;
            }

            // Only the first entry of the level list is shown. Both names are set inside this
            // check, so with an empty or null level list teacherNameText and logoNameText stay
            // unset.
            if ((teachData.getAccept_user().getInstructor_levels()!=null)&&(teachData.getAccept_user().getInstructor_levels().size()>0)){
                if ((teachData.getAccept_user().getInstructor_levels().get(0).getFull_logo()!=null)&&
                        (teachData.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl()!=null)){
                    ImageUtils.showNetworkImg(this,
                            logoImage,teachData.getAccept_user().getInstructor_levels().get(0).getFull_logo().getUrl(),
                            R.drawable.default_portrait);
                }else {
                    logoImage.setImageResource(R.drawable.default_portrait);
                }

                logoNameText.setText(teachData.getAccept_user().getInstructor_levels().get(0).getSystem_name());
                teacherNameText.setText(teachData.getAccept_user().getNickname());
            }
        }

        themeNameText.setText("评价");
        filterNameText.setText("提交");

        starAdapter=new RanchComStarAdapter2(this);
        starGrid.setAdapter(starAdapter);
        // Draws the grid with a value of 0, the same call the item click makes with the tapped
        // star count.
        starAdapter.fillData(0);

        // Created once per activity instance; onClick relies on it being non-null.
        if (presenter==null){
            presenter=new Presenter_EditVideo(this,this);
        }
    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        filterNameText.setOnClickListener(this);

        starGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position is zero-based, so tapping the third star (position 2) fills and stores
                // a score of 3.
                starAdapter.fillData(position+1);
                starScore=position+1;
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_back_button:
                finish();
                break;
            // The submit text checks the score first. With a score but no teach record, the click
            // is silently ignored.
            case R.id.filter_name_text:
                if (starScore==-1){
                    ToastUtils.show(this,"您还未做出评价");
                }else {
                    if (teachData!=null){
                        presenter.evaluteTeach(teachData.getConsultation_user_id(),starScore);
                    }
                }

                break;
        }
    }

    @Override
    public void showProgressBar() {
        // progressBar is null once ButterKnife.reset has run in onDestroy, so a late presenter
        // callback simply does nothing.
        if (progressBar!=null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar!=null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this,msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
