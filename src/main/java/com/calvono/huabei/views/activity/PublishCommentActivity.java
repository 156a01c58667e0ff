/*
 * Lets the user write a comment of at most 300 characters on one dynamic and send it through
 * Presenter_LikeAndComment. init reads the dynamic id, sets the title and the send label and
 * creates the presenter; setListeners then wires back, send and the length watcher. The watcher
 * keeps the counter text in step with the edit box and trims anything past 300 characters, showing
 * the limit toast once per screen.
 */
package com.calvono.huabei.views.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calvono.huabei.R;
import com.calvono.huabei.presenters.Presenter_LikeAndComment;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.views.baseview.BaseActivity;

/**
 * 发表评论界面
 */
public class PublishCommentActivity extends BaseActivity {

	/**
	 * Int extra; when absent the id is 0, and 0 is what gets sent to the presenter.
	 */
	public static final String TAG_DYNAMIC_ID = "PublishCommentActivity.tag_dynamic_id";

	@InjectView(R.id.left_back_button) ImageButton leftBackButton;
	@InjectView(R.id.theme_name_text) TextView themeNameText;
	@InjectView(R.id.filter_name_text) TextView filterNameText;
	@InjectView(R.id.comment_edit) EditText commentEdit;
	@InjectView(R.id.text_size_limit) TextView textSizeLimit;//文字数量限制

	//传递过来的动态ID
	private int dynamicId;

	private Presenter_LikeAndComment presenter;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_comment);
		ButterKnife.inject(this);
		init();
		setListeners();
	}


	private void init() {
		dynamicId = getIntent().getIntExtra(TAG_DYNAMIC_ID, 0);
		themeNameText.setText("发评论");
		filterNameText.setText("发送");
		// The guard keeps a single presenter even if init ran twice.
		if (presenter == null) presenter = new Presenter_LikeAndComment(this);
	}


	private void setListeners() {
		leftBackButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});


		filterNameText.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Trimmed, so text of only spaces shows the prompt toast instead of being sent.
				String comment = commentEdit.getText().toString().trim();
				if (comment == null || comment.equals("")) {
					ToastUtils.show(PublishCommentActivity.this, "说点什么吧");
				} else {
					presenter.toComment2(dynamicId, comment, 0, false);
				}
			}
		});

		//评论字数变化监听
		commentEdit.addTextChangedListener(commentWatcher);
	}


	/**
	 * Assigned as a field initializer, so it exists before onCreate runs and setListeners can
	 * attach it.
	 */
	TextWatcher commentWatcher = new TextWatcher() {
		private int selectionStart;
		private int selectionEnd;
		private CharSequence text;
		private boolean showLimitWarning = true;//300字的提示仅出现一次

		@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }


		@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Kept so that afterTextChanged can read the new length from it.
			text = s;
		}


		@Override public void afterTextChanged(Editable s) {
			selectionStart = commentEdit.getSelectionStart();
			selectionEnd = commentEdit.getSelectionEnd();
			// Example: 12 characters show "12/300"; pasting up to 305 first shows "305/300", then
			// the trim below re-enters this watcher and shows "300/300".
			textSizeLimit.setText(text.length() + "/300");
			if (text.length() > 300) {
				// The flag lives on this watcher for the life of the screen, so later overflows
				// trim silently.
				if (showLimitWarning) {
					ToastUtils.show(PublishCommentActivity.this, R.string.exceed_count_limit);
					showLimitWarning = false;
				}
				//删除超出300字的部分，否则 setText 会反复触发本监听
				s.delete(300, s.length());
				// The cursor is clamped to the new length, e.g. an end of 305 after a paste
				// becomes 300, while a cursor at 10 stays at 10.
				int tempSelection = Math.min(selectionEnd, s.length());
				// setText fires the watcher again, but the length is now 300, so no second trim
				// happens.
				commentEdit.setText(s);
				commentEdit.setSelection(tempSelection);
			}
		}
	};


	/**
	 * Clears the injected views; this screen never registered with the event bus, so there is
	 * nothing to unregister.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
}
