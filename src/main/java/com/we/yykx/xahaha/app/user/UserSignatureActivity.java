/*
 * Lets the current user edit their personal signature and submit it. onCreate binds the views,
 * caps the input length and installs a watcher that updates the character count and the clear
 * button. It then loads the stored signature into the field, so the watcher runs on that text.
 * Clicks, wired through the view binding, either clear the text, go back, or send the new
 * signature and close the screen on success.
 */
package com.we.yykx.xahaha.app.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.CurrentUser;
import unnamed.MaxLengthFilter;
import unnamed.ToastUtils;
import unnamed.StringUtils;
import unnamed.AppManager;
import unnamed.ResultHandler;
import unnamed.UserProfile;
import unnamed.BaseActivity;

public class UserSignatureActivity extends BaseActivity {
    public EditText signatureText;        //修改个性签名
    public ImageView deleteEmailBtn;     //清空签名输入
    public TextView signatureSure;         //修改界面的确认
    public TextView tvWordCount;          //修改界面的字数统计

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signature);
        ButterKnife.bind(this);
        // The 150 passed here is the same limit shown as the second number in the word-count
        // label.
        signatureText.setFilters(new InputFilter[]{new MaxLengthFilter(150)});
        signatureText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length comes from StringUtils.countChars rather than s.length(). For
                // example, with 12 counted characters the label is formatted with 12 and 150, and
                // the clear button becomes visible.
                int len = StringUtils.countChars(s);
                if (len > 0) {
                    tvWordCount.setText(String.format(Strings.decode("") , len, 150));
                    deleteEmailBtn.setVisibility(View.VISIBLE);
                } else {
                    // When the count is zero or less, the clear button is hidden but kept in the
                    // layout (INVISIBLE, not GONE).
                    deleteEmailBtn.setVisibility(View.INVISIBLE);
                }
            }
        });
        // This is set after the watcher is added, so the loaded signature immediately drives the
        // count and the clear button. With no profile, the field stays empty.
        UserProfile userInfo = CurrentUser.getUserInfo();
        if (userInfo != null) {
            signatureText.setText(userInfo.signature);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_email_btn:
                // Setting the text to null fires afterTextChanged, which updates the clear button
                // for the emptied field.
                signatureText.setText(null);
                break;
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.signature_sure:
                // Sends the current field text for the current user id. The activity finishes only
                // in onSuccess; onError keeps it open and shows the returned message as a toast.
                AppManager.getInstance().updateSignature(this, true,
                        CurrentUser.getUserId(), signatureText.getText().toString(), new ResultHandler<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile userInfo) {
                        finish();
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });
                break;
        }
    }
}
