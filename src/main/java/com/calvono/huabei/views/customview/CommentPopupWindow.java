/*
 * Shows a full-width comment input popup and posts the entered text as a CommentContentEveBus
 * through HermesEventBus. The send label and the keyboard's send action run the same check:
 * non-empty text is posted with the scrollToBottom flag and the popup closes, while empty text
 * only raises a toast. showAtLocation dims the activity to 0.7 alpha, and the overridden dismiss
 * restores alpha 1. A text watcher keeps a character count shown as length/300.
 */
package com.calvono.huabei.views.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvono.huabei.R;
import com.calvono.huabei.model.CommentContentEveBus;
import com.calvono.huabei.utils.ToastUtils;
import com.calvono.huabei.utils.ViewUtils;

import xiaofei.library.hermeseventbus.HermesEventBus;

@SuppressLint("ResourceAsColor")
public class CommentPopupWindow extends PopupWindow {

    private View popupView;
    private Activity activity;
    private ImageButton backButton;
    private EditText commentEdit;
    private TextView sendText;
    private TextView countText;

    /**
     * replyFlag chooses the hint. Null or empty gives the generic prompt, and anything else gives
     * 回复 followed by replyFlag, e.g. "abc" shows 回复abc. scrollToBottom is captured by both send
     * handlers and passed unchanged into each posted event.
     */
    public CommentPopupWindow(Activity activity, final boolean scrollToBottom, String replyFlag) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.comment_pop_layout, null);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.footer_appear);
        popupView.startAnimation(anim);

        backButton = (ImageButton) popupView.findViewById(R.id.left_back_button);
        commentEdit = (EditText) popupView.findViewById(R.id.comment_edit);
        sendText = (TextView) popupView.findViewById(R.id.filter_name_text);
        countText = (TextView) popupView.findViewById(R.id.count_text);
        sendText.setText("发送");
        // Matches the empty field at start; from here on the watcher rewrites the counter after
        // every edit.
        countText.setText("0/300");
        if (replyFlag != null && !replyFlag.equals("")) {
            commentEdit.setHint("回复" + replyFlag);
        } else {
            commentEdit.setHint("好想说点什么...");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = commentEdit.getText().toString();
                // Only an exactly empty string is rejected; text made only of spaces counts as
                // content and is posted.
                if (content != null && !content.equals("")) {
                    HermesEventBus.getDefault().post(new CommentContentEveBus(content, scrollToBottom));
                    dismiss();
                } else {
                    ToastUtils.show(CommentPopupWindow.this.activity, "说点什么吧");
                }
            }
        });

        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    // Returns true for the send action even when the text is empty, so the editor
                    // does no default handling for it; other actions return false and get the
                    // default handling.
                    case EditorInfo.IME_ACTION_SEND:
                        String content = commentEdit.getText().toString();
                        if (content != null && !content.equals("")) {
                            HermesEventBus.getDefault().post(new CommentContentEveBus(content, scrollToBottom));
                            dismiss();
                        } else {
                            ToastUtils.show(CommentPopupWindow.this.activity, "说点什么吧");
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        commentEdit.addTextChangedListener(textWatcher);

        this.setContentView(popupView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable is needed for the EditText inside the popup to take keyboard input.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.comment_popwin_anim_style);
        // A background, even a transparent one, lets taps outside the popup and the Back key
        // dismiss it on older platform versions; both routes call the overridden dismiss, so the
        // dimming is undone.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity behind the popup before showing it; dismiss sets the alpha back to 1.
        ViewUtils.backgroundAlpha(activity, 0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        ViewUtils.backgroundAlpha(activity, 1f);
        super.dismiss();
    }

    /**
     * Updates countText after each edit from the text last reported to onTextChanged, which is the
     * editor's own content, e.g. 12 characters show 12/300.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            this.text = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = commentEdit.getSelectionStart();
            selectionEnd = commentEdit.getSelectionEnd();
            countText.setText(text.length() + "/300");
            if (text.length() > 300) {
                int index = selectionStart;
                // The listener is detached around setText so the change made here does not call
                // afterTextChanged again and recurse.
                commentEdit.removeTextChangedListener(this);
                commentEdit.setText(editable);
                commentEdit.setSelection(index);
                commentEdit.addTextChangedListener(this);
            }
        }
    };


}
