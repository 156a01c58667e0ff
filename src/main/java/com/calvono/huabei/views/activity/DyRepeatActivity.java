/*
 * Screen for reposting a dynamic item with an optional comment. The item arrives as a serialized
 * DynamicModel in the intent. init fills a preview (author, description, cover picked by content
 * type) and creates the presenter. The send label's click listener passes the target id and the
 * typed text to the presenter. The presenter reports back through the CommonInter progress and
 * toast methods. A TextWatcher keeps the comment within 200 characters, truncating longer input.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.DynamicModel;
import com.calvono.huabei.model.StoryNetModel;
import com.calvono.huabei.presenters.Presenter_DyRepeat;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.ImageUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 转发动态
 */
public class DyRepeatActivity extends BaseActivity implements CommonInter {

    /**
     * Intent extra key under which the caller puts the Serializable DynamicModel to repost.
     */
    public static final String TAG_DYNAMIC_DATA = "DyRepeatActivity.tag_dynamic_data";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.filter_name_text)
    TextView filterNameText;
    @InjectView(R.id.repeat_edit)
    EditText repeatEdit;
    @InjectView(R.id.text_size_limit)
    TextView textSizeLimit;
    @InjectView(R.id.cover_image)
    ImageView coverImage;
    @InjectView(R.id.user_name_text)
    TextView userNameText;
    @InjectView(R.id.content_text)
    TextView contentText;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Created in init, so it exists before any listener set in setListeners can fire.
     */
    private Presenter_DyRepeat presenter;
    /**
     * Null when the intent lacks the extra; the preview then stays empty and the send label does
     * nothing.
     */
    private DynamicModel dynamic;

    /**
     * Injection must come before init, which writes to the views. setListeners comes after init
     * because its listeners read presenter and dynamic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy_repeat);
        ButterKnife.inject(this);

        init();  //展示页面数据
        setListeners();
    }

    /**
     * 展示页面数据
     */
    private void init() {
        // Content type that picks the cover branch below; it comes from whichever item supplies
        // the preview.
        String type = null;  //对象类型
        dynamic = (DynamicModel) getIntent().getSerializableExtra(TAG_DYNAMIC_DATA);  //动态model

        if (presenter == null)
            presenter = new Presenter_DyRepeat(this, this);  //初始化presenter

        themeNameText.setText("转发");  //页面主题
        filterNameText.setText("发送");  //筛选区

        if (dynamic != null) {
            // Stays null when the chosen item has no activityable; that case falls to the
            // temporary-dynamic branch further down.
            DynamicModel.ActivityableBean activityable = null;
            //如果活动对象的类型为Activity, 则从nested_activityable中获取
            if (!dynamic.getActivityable_type().equals("Activity")) {
                activityable = dynamic.getActivityable();  //活动对象
                type = dynamic.getActivityable_type();  //对象类型
                userNameText.setText(dynamic.getUser().getNickname());  //用户名
                if (dynamic.getDesc() != null)
                    contentText.setText(dynamic.getDesc());  //描述
            } else {
                // An item of type "Activity" is itself a repost, so the preview shows the nested
                // original's content, author and type instead.
                activityable = dynamic.getNested_activityable().getActivityable();

                type = dynamic.getNested_activityable().getActivityable_type();  //对象类型
                userNameText.setText(dynamic.getNested_activityable().getUser().getNickname());  //用户名
                if (dynamic.getNested_activityable().getDesc() != null)
                    contentText.setText(dynamic.getNested_activityable().getDesc());  //描述
            }

            if (activityable != null) {
                // Types not listed here leave the cover as the layout's default.
                switch (type) {
                    //故事
                    case "Story":
                        // Only the first resource of a story picks the cover; a story with no
                        // resources leaves the cover unchanged.
                        if (activityable.getResources() != null
                                && activityable.getResources().size() > 0) {
                            StoryNetModel model = activityable.getResources().get(0);
                            String resourceType = model.getResource_able_type();
                            //Picture, Video或者Track类型
                            switch (resourceType) {
                                // Picture uses its attachment's 200-size image; any missing level
                                // falls back to the default card.
                                case "Picture":
                                    if (model.getResource_able().getAttachment() != null
                                            && model.getResource_able().getAttachment().getX200() != null)
                                        ImageUtils
                                                .showNetworkImg(this,
                                                        coverImage, model.getResource_able().getAttachment().getX200(),
                                                        R.drawable.default_card);
                                    else
                                        coverImage.setImageResource(R.drawable.default_card);
                                    break;

                                // Video uses its cover's 200-size image, with the same fallback.
                                case "Video":
                                    if (model.getResource_able().getCover() != null
                                            && model.getResource_able().getCover().getX200() != null)
                                        ImageUtils
                                                .showNetworkImg(this,
                                                        coverImage, model.getResource_able().getCover().getX200(),
                                                        R.drawable.default_card);
                                    else
                                        coverImage.setImageResource(R.drawable.default_card);
                                    break;

                                // Track uses its track image URL directly.
                                case "Track":
                                    if (model.getResource_able().getTrack_image_url() != null)
                                        ImageUtils
                                                .showNetworkImg(this,
                                                        coverImage, model.getResource_able().getTrack_image_url(),
                                                        R.drawable.default_card);
                                    else
                                        coverImage.setImageResource(R.drawable.default_card);
                                    break;

                                // Any other resource type gets the default card.
                                default:
                                    coverImage.setImageResource(R.drawable.default_card);
                                    break;
                            }
                        }
                        break;

                    //轨迹
                    case "Track":
                        // Track items always get the fixed trail background, whatever the item
                        // holds.
                        coverImage.setImageResource(R.drawable.trail_dy_bg);
                        break;

                    //网页
                    case "ActUrl":
                        // Web links take their cover's 200-size image, or the default card when
                        // any level is missing.
                        if (activityable.getCover() != null && activityable.getCover().getX200() != null) {
                            ImageUtils.showNetworkImg(this, coverImage, activityable.getCover().getX200(), R.drawable.default_card);
                        } else
                            coverImage.setImageResource(R.drawable.default_card);
                        // The link title replaces the description set earlier, and an absent title
                        // blanks the text.
                        if (activityable.getTitle() != null)
                            contentText.setText(activityable.getTitle() + "");
                        else
                            contentText.setText("");
                        break;

                    case "ActVideo":
                        // Video activity covers come from the source video's cover, checked level
                        // by level before use.
                        if (activityable.getSource_video() != null
                                && activityable.getSource_video().getCover() != null
                                && activityable.getSource_video().getCover().getX200() != null)
                            ImageUtils
                                    .showNetworkImg(this, coverImage,
                                            activityable.getSource_video().getCover().getX200(),
                                            R.drawable.default_card);
                        else
                            coverImage.setImageResource(R.drawable.default_card);
                        break;

                    //图片
                    case "ActPhoto":
                        // Photo items use the first image's 200-size version, but only when the
                        // list is non-empty and its first entry is present.
                        if (activityable.getImages() != null && activityable.getImages().size() > 0 &&
                                activityable.getImages().get(0) != null
                                && activityable.getImages().get(0).getImage().getX200() != null)
                            ImageUtils
                                    .showNetworkImg(this, coverImage,
                                    activityable.getImages().get(0).getImage().getX200(),
                                            R.drawable.default_card);
                        else
                            coverImage.setImageResource(R.drawable.default_card);
                        break;
                }
            } else {  //临时生成的动态
                // Locally created items carry only a temporary image URL. A null or empty URL
                // leaves the cover untouched.
                if (dynamic.getTempImageUrl() != null && !dynamic.getTempImageUrl().equals("")) {
                    ImageUtils
                            .showNetworkImg(this, coverImage, dynamic.getTempImageUrl(),
                                    R.drawable.default_card);
                }
            }
        }
    }

    /**
     * 监听器
     */
    private void setListeners() {
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });

        filterNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays -1 only when dynamic is null, and in that case no request is made.
                int activityId = -1;
                if (dynamic != null) {
                    // Same rule as init: for a repost, the nested original's id is sent. For
                    // example, reposting repost 12 of original 5 sends 5.
                    if (!dynamic.getActivityable_type().equals("Activity"))
                        activityId = dynamic.getId();
                    else
                        activityId = dynamic.getNested_activityable().getId();
                    //转发动态
                    presenter.repeatDy(activityId, repeatEdit.getText().toString());
                }
            }
        });

        // The watcher is registered after init, so setting up the preview does not trigger the
        // counter.
        repeatEdit.addTextChangedListener(repeatTextWatcher);
    }

    @Override
    public void showProgressBar() {
        // Guarded because onDestroy nulls the view fields, and the presenter may call back after
        // that.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields, which is why the progress methods check for null.
        ButterKnife.reset(this);
    }

    /**
     * 转发内容的字数监听
     */
    TextWatcher repeatTextWatcher = new TextWatcher() {
        // The sequence last passed to onTextChanged; afterTextChanged reads its length for the
        // counter.
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;
        // The limit toast is shown once per screen instance, however often the limit is exceeded.
        private boolean showLimitWarning = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Cursor positions are captured before any truncation changes the text.
            selectionStart = repeatEdit.getSelectionStart();
            selectionEnd = repeatEdit.getSelectionEnd();
            // Counter format is the current length over 200, e.g. "45/200".
            textSizeLimit.setText(lastText.length() + "/200");
            // Example: pasting until there are 230 characters shows "230/200" and deletes
            // characters 200 to 230. The setText below fires this watcher again, and that pass
            // shows "200/200" and goes no further.
            if (lastText.length() > 200) {
                if (showLimitWarning) {
                    ToastUtils.show(DyRepeatActivity.this, R.string.exceed_count_limit);
                    showLimitWarning = false;
                }
                // Saved because setText moves the cursor; clamping it to the new length keeps a
                // cursor past 200 inside the text.
                int index = selectionStart;
                //截掉超出字数限制的部分
                editable.delete(200, editable.length());
                // Re-applies the truncated editable to the field, which re-enters this watcher as
                // described above.
                repeatEdit.setText(editable);
                //setText之后恢复之前的光标位置
                repeatEdit.setSelection(Math.min(index, editable.length()));
            }
        }
    };
}
