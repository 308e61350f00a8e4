/*
 * Bottom popup holding a reply text field with cancel and OK buttons. The constructor inflates and
 * binds the layout, configures the window, and schedules the soft keyboard for the field. OK and
 * the Enter key both go through submitReply, which shows a toast for empty text and otherwise
 * hands this popup and the text to the ReplyListener. Submitting does not dismiss the popup; only
 * cancel does, or the listener through the popup it receives. setReplyListener must be called
 * before the user can submit, because submitReply calls the listener without a null check.
 */
package com.torsano.onebuilding.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.util.CommonUtils;

public class ReplyPopWindow extends PopupWindow {

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    ReplyListener replyListener;

    /**
     * Receives the popup itself so it can dismiss it once the reply is handled.
     */
    public interface ReplyListener {
        public void onReply(PopupWindow popupWindow, String content);
    }

    @BindView(R.id.et_writeWindow)
    EditText mContent;
    @BindView(R.id.tv_cancel_writeWindow)
    TextView mTvCancelWriteWindow;
    @BindView(R.id.tv_ok_writeWindow)
    TextView mTvOkWriteWindow;

    private int inputMode;
    private int maxLength = 0;
    private int minLength = 0;

    Context context;

    AppPrefs user;

    HeadlineApi helper;

    InputMethodManager inputMethodManager;

    public void reset() {

    }

    public ReplyPopWindow(Context context) {
        super(context);
        this.context = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Dependency injection runs before the views are bound; the bound views are needed by
        // every listener set up below.
        App.getAppComponent().inject(this);
        View view = LayoutInflater.from(this.context).inflate(R.layout.popupwindow_write, null);
        // Binding must happen before mContent and the two buttons are used below; ButterKnife
        // fills those @BindView fields from the inflated view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside the popup can receive key input and the keyboard.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Resize mode lets the popup sit above the soft keyboard instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        inputMethodManager.viewClicked(mContent);
        // The popup is not showing yet during construction, so the keyboard request is posted to
        // run 100 ms later on the field.
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.viewClicked(mContent);
                inputMethodManager.showSoftInput(mContent, 0);

            }
        }, 100);
        mContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Enter submits once per key press, on the up event; the down event is consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submitReply();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mTvCancelWriteWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvOkWriteWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReply();
            }
        });
    }

    public void setMaxLength(int input) {
        maxLength = input;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setInputMode(int input) {
        inputMode = input;
    }

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (replyListener != null) {
                submitReply();
            }
        }
    };

    /**
     * Text counts as empty when it has zero length; whitespace-only text passes and is sent
     * untrimmed.
     */
    private void submitReply() {
        if (TextUtils.isEmpty(mContent.getText())) {
            CommonUtils.showToast(context, R.string.family_msg_reply);
        } else {
            // replyListener must be set by now; there is no null check on this path.
            replyListener.onReply(this, mContent.getText().toString());
        }
    }

    public void setHint(String hint) {
        mContent.setHint(hint);
    }
}
