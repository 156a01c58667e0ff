/*
 * Edits a single text value for one of several purposes, chosen by an integer intent extra:
 * nickname, signature, contact message, post report or personal intro. onCreate sets the layout,
 * injects the views, then init reads the request code and the prior content, configures the title,
 * hint, rule text and character limit, and prefills the box. The shared TextWatcher keeps the
 * count label current and, for nicknames, strips characters that are not allowed. Save checks for
 * non-blank text and a network connection, then calls the presenter method that matches the
 * request code. The presenter reports back through the CommonInter progress and toast callbacks.
 */
package com.calvono.huabei.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.Presenter_EditUserInfo;
import com.calvono.huabei.presenters.mvpinterface.CommonInter;
import com.calvono.huabei.utils.NetWorkUtils;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 编辑基本资料 （对应于布局是activity_edit_text_info）
 * 
 * 本类通过用户来源请求判断请求来源，用于做什么事情：{@value #TAG_FROM_WHERE_REQUEST}
 * 需要提供一个用户的初始信息：{@value #TAG_BEFORE_CONTENT}
 */

public class EditTextInfoActivity extends BaseActivity implements
        View.OnClickListener, CommonInter {

    /**
     * 从哪里请求进来传递的默认请求值，可取得的参见 具体请求值 1--个人中心修改昵称，2--个人中心修改个性签名，5--联系我们, 6--帖子举报, 7--个人简介
     */
    public static final String TAG_FROM_WHERE_REQUEST = "EditTextInfoActivity.tag_from_where_request";

    /** 之前的内容 */
    public static final String TAG_BEFORE_CONTENT = "EditTextInfoActivity.tag_before_content";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;

    @InjectView(R.id.theme_name_text)
    TextView themeNameText;

    @InjectView(R.id.content_edit)
    EditText contentEdit;

    @InjectView(R.id.nickname_rule_text)
    TextView nicknameRuleText;

    @InjectView(R.id.content_count_text)
    TextView contentCountText;

    @InjectView(R.id.save_button)
    Button saveButton;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    /** 从哪里请求进来的 的值 */
    private int fromWhereRequest;

    /** String 类型，公用，之前的内容 */
    private String beforeContent;

    /** 可输入的最大长度 */
    private int maxLength;

    /** 举报帖子的ID值 */
    private int reportId;

    /**
     * Created once in init with this activity passed twice. Save clicks rely on it being non-null,
     * which holds because init runs in onCreate.
     */
    private Presenter_EditUserInfo presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks views up in
        // it.
        setContentView(R.layout.activity_edit_text_info);
        ButterKnife.inject(this);
        init();
        // Listeners are attached after init, so prefilling the box in init does not run
        // contentWatcher or the nickname filter.
        bindListeners();
    }

    private void init() {
        if (presenter == null) {
            presenter = new Presenter_EditUserInfo(this, this);
        }
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no case, so maxLength stays 0 and the
        // LengthFilter below accepts no typed characters.
        fromWhereRequest = intent.getIntExtra(TAG_FROM_WHERE_REQUEST, 0);
        beforeContent = intent.getStringExtra(TAG_BEFORE_CONTENT);
        switch (fromWhereRequest) {
            case 1:// 个人中心修改昵称
                themeNameText.setText(R.string.nickname);
                nicknameRuleText.setVisibility(View.VISIBLE);
                nicknameRuleText.setText(R.string.nickname_rule);
                maxLength = 12;
                if (beforeContent != null) {
                    // Shows the prior length against the limit; for example, a 4-character
                    // nickname shows "4/12".
                    contentCountText.setText(beforeContent.length() + "/"
                            + String.valueOf(maxLength));
                } else {
                    contentCountText.setText("0/" + String.valueOf(maxLength));
                }
                break;
            case 2:// 个人中心修改个性签名
                themeNameText.setText(R.string.sign);
                nicknameRuleText.setVisibility(View.GONE);
                maxLength = 20;
                if (beforeContent != null) {
                    contentCountText.setText(beforeContent.length() + "/"
                            + String.valueOf(maxLength));
                } else {
                    contentCountText.setText("0/" + String.valueOf(maxLength));
                }
                break;
            case 5:
                themeNameText.setText("联系我们");
                contentEdit.setHint("请简要描述您的问题和意见");
                nicknameRuleText.setText("商务合作请联系contact@mail.example");
                maxLength = 300;
                contentCountText.setText("0/" + String.valueOf(maxLength));
                break;
            case 6:
                themeNameText.setText(R.string.report);
                contentEdit.setHint("请简要描述您的举报内容");
                nicknameRuleText.setText("商务合作请联系contact@mail.example");
                maxLength = 300;
                contentCountText.setText("0/" + String.valueOf(maxLength));
                // For reports, the prior-content extra carries the post id as decimal text. For
                // example, "42" sets reportId to 42. Non-numeric text makes parseInt throw.
                // Blanking beforeContent keeps the id out of the edit box.
                if (beforeContent != null) {
                    reportId = Integer.parseInt(beforeContent);
                    beforeContent = "";
                }
                break;
            case 7:
                themeNameText.setText("个人简介");
                nicknameRuleText.setVisibility(View.GONE);
                maxLength = 200;
                // For the intro, an empty prior value is treated like a missing one, and the
                // guidance hint is shown instead.
                if (beforeContent != null && !beforeContent.equals("")) {
                    contentCountText.setText(beforeContent.length() + "/"
                            + String.valueOf(maxLength));
                } else {
                    contentCountText.setText("0/" + String.valueOf(maxLength));
                    contentEdit.setHint("请填写您的个人基本介绍、雪龄**年、擅长的教学领域、取得的成绩等信息。");
                }
                break;

            default:
                break;
        }
        // Only non-empty prior text is copied into the box, with the cursor placed after its last
        // character.
        if (beforeContent == null || beforeContent.equals(""))
            ;
        else {// 设置可点击性，并且显示进去
            if (beforeContent.length() == 0) {
                contentEdit.setClickable(false);
            } else {
                contentEdit.setClickable(true);
            }
            contentEdit.setText(beforeContent);
            contentEdit.setSelection(beforeContent.length());
        }
        // The filter truncates typed or pasted input beyond maxLength characters. It is installed
        // after the prefill, so it does not apply to that setText call.
        InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
        contentEdit.setFilters(filters);
    }

    private void bindListeners() {
        leftBackButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(contentWatcher);
    }

    /**
     * contentEdit的文字变化监听器
     */
    TextWatcher contentWatcher = new TextWatcher() {
        private int selectionStart;

        private int selectionEnd;

        // Holds the sequence passed to onTextChanged, so afterTextChanged can read its length.
        private CharSequence lastText;

        /* true:显示超出字数提示，false:不显示 */
        private boolean showLimitWarning = true;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            lastText = s;
            switch (fromWhereRequest) {
                case 1:// 个人中心修改昵称
                    // Trace: "ab c!" filters to "abc". The texts differ, so the box is replaced,
                    // the cursor moves to the end and the toast is shown. The setText call
                    // re-enters this watcher, but the second pass finds nothing to strip and
                    // stops.
                    String text = contentEdit.getText().toString();
                    String str = stringFilter(text.toString());
                    if (!text.equals(str)) {
                        contentEdit.setText(str);
                        // 设置新的光标所在位置
                        contentEdit
                                .setSelection(str.length());
                        ToastUtils.show(EditTextInfoActivity.this, "请按上述规则进行输入");
                    }
                    break;

                default:
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Saved before any rewrite, so the cursor can be put back afterwards.
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();

            // For example, 7 characters under a limit of 20 shows "7/20".
            contentCountText.setText(lastText.length() + "/"
                    + String.valueOf(maxLength));
            // The over-limit toast is shown at most once per activity instance, since
            // showLimitWarning is never set back to true.
            if (lastText.length() > maxLength) {
                if (showLimitWarning) {
                    ToastUtils.show(EditTextInfoActivity.this,
                            R.string.exceed_count_limit);
                    showLimitWarning = false;
                }
                int tempSelection = selectionStart;
                contentEdit.setText(s);
                // The saved cursor position is clamped to the new text length, so setSelection
                // never receives an index past the end.
                contentEdit.setSelection(Math.min(tempSelection, contentEdit.getText().length()));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                finish();
                break;
            case R.id.save_button:
                // 保存按钮
                if (contentEdit.getText().toString().trim().equals("")) {
                    ToastUtils.show(this, "提交的内容不能为空呦！");
                } else {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtils.show(this, R.string.no_network_hint);
                    } else {
                        // Each request code has its own presenter call; nickname and signature
                        // share editUserInfo and differ only by the second argument, 2 or 7.
                        // Unknown codes send nothing.
                        switch (fromWhereRequest) {
                            case 1:
                                presenter.editUserInfo(contentEdit.getText().toString(), 2);
                                break;
                            case 2:
                                presenter.editUserInfo(contentEdit.getText().toString(), 7);
                                break;
                            case 5:
                                presenter.contactUs(contentEdit.getText().toString());
                                break;
                            case 6:
                                presenter.report(reportId, contentEdit.getText().toString());
                                break;
                            case 7:
                                presenter.updateIntro(contentEdit.getText().toString());
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // Guards against a callback that arrives after ButterKnife.reset in onDestroy has nulled
        // the field.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(this, toast);
    }

    /**
     * 只保留中文、英文、数字、下划线和破折号，其他过滤掉
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // The negated class removes everything except ASCII letters, digits, underscore, the em
        // dash U+2014 and CJK characters from U+4E00 to U+9FA5, and the result is then trimmed.
        // For example, "张三-01" loses the hyphen-minus and becomes "张三01". The pattern is compiled
        // again on every call.
        String regEx = "[^a-zA-Z0-9_\u2014\u4e00-\u9fa5]"; // 要过滤掉的字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the injector's reset, which nulls every bound view field; later callbacks must
        // therefore check those fields for null.
        ButterKnife.reset(this);
    }
}
