/*
 * Lets the user edit a piece of text with an optional length cap and a live character counter,
 * then returns the trimmed text. openTextEdit puts the starting text and limit into the intent.
 * onCreate applies the limit and installs the counter listener before setting the initial text.
 * Save hands back RESULT_OK with the text under PARAM_EDIT_TEXT; back finishes without a result.
 */
package com.calvono.huabei.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * Edits a short text and returns it in the PARAM_EDIT_TEXT extra (same screen layout as
 * EditTextInfoActivity, without saving to the server).
 */
public class EditTextActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAM_EDIT_TEXT = "PARAM_EDIT_TEXT";
    /**
     * Kept private, so callers can set the limit only through openTextEdit.
     */
    private static final String PARAM_MAX_SIZE = "PARAM_MAX_SIZE";

    @InjectView(R.id.left_back_button)
    ImageButton leftBackButton;
    @InjectView(R.id.theme_name_text)
    TextView themeNameText;
    @InjectView(R.id.content_edit)
    EditText contentEdit;
    @InjectView(R.id.content_count_text)
    TextView contentCountText;
    @InjectView(R.id.save_button)
    Button saveButton;

    private int maxSize;

    /**
     * A maxSize of 0 or below means no length limit. The edited text arrives in the caller's
     * onActivityResult with this requestCode.
     */
    public static void openTextEdit(Activity activity, String defaultText, int maxSize, int requestCode) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra(PARAM_EDIT_TEXT, defaultText);
        intent.putExtra(PARAM_MAX_SIZE, maxSize);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text_info);
        ButterKnife.inject(this);
        maxSize = getIntent().getIntExtra(PARAM_MAX_SIZE, 0);
        themeNameText.setText("编辑文字");
        if (maxSize > 0) {
            // LengthFilter caps both typed and pasted text at maxSize characters. It also shortens
            // a default text longer than the limit when setText runs below.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
        }
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        String defaultText = getIntent().getStringExtra(PARAM_EDIT_TEXT);
        if (defaultText != null) {
            // Setting the text after the watcher is attached triggers afterTextChanged and
            // refreshes the counter; the cursor is then moved to the end.
            contentEdit.setText(defaultText);
            contentEdit.setSelection(contentEdit.getText().length());
        }
        // Called directly too, so the counter is filled in even when there is no default text.
        showCount();
        leftBackButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    private void showCount() {
        // Shows, for example, 12/30 with a cap of 30, or just 12 without a cap.
        contentCountText.setText(maxSize > 0 ? contentEdit.getText().length() + "/" + maxSize
                : String.valueOf(contentEdit.getText().length()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                Intent data = new Intent();
                // Leading and trailing whitespace is dropped, so the returned text can be shorter
                // than the counter showed.
                data.putExtra(PARAM_EDIT_TEXT, contentEdit.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.left_back_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
