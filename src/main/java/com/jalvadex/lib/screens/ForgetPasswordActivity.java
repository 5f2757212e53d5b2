/*
 * Password reset screen: the user requests an auth code for a phone number, then submits that code
 * with a new password. Both requests go through AccountApi with the same handler, and its replies
 * start or stop a 60-second countdown on the code button or close the screen. While the countdown
 * runs the button is disabled, so no new code can be requested until stopCountdown enables it
 * again.
 */
package com.jalvadex.lib.screens;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Timer;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.util.ToastUtil;

public class ForgetPasswordActivity extends BaseActivity {

    private EditText phoneEdit, codeEdit, passwordEdit, confirmPasswordEdit;
    /**
     * Package-visible so the countdown tick can rewrite its text.
     */
    Button codeButton;
    private Button finishButton;
    
    private int totalSeconds = 60;
    /**
     * Seconds left on the running countdown, decremented by CountdownTickRunnable; it starts at 60
     * because totalSeconds is declared and set first.
     */
    int remainingSeconds = totalSeconds;
    
    private Timer countdownTimer;
    /**
     * Receives AccountApi replies for both requests made on this screen.
     */
    private Handler mHandler = new ForgetPasswordHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.user_forget_password;
    }

    @Override
    protected void initViews() {
        setTitle("忘记密码");
        phoneEdit = (EditText) findViewById(R.id.forget_phone);
        codeEdit = (EditText) findViewById(R.id.forget_code);
        passwordEdit = (EditText) findViewById(R.id.forget_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.forget_password_config);
        codeButton = (Button) findViewById(R.id.forget_getCode);
        finishButton = (Button) findViewById(R.id.forget_finish);
        
        codeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.forget_finish) {
            submitForgetPassword();
        } else if (viewId == R.id.forget_getCode) {
            requestAuthCode();
        }
    }
    
    /**
     * Checks fields in a fixed order and reports only the first problem: code, phone, password,
     * then whether the confirmation matches. All inputs are trimmed, so "abc " and "abc" count as
     * the same password.
     */
    public void submitForgetPassword() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(context, "请先输入验证码");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, "请先输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(context, "请先输入密码");
        } else if (!password.equals(confirmPassword)) {
            ToastUtil.show(context, "两次密码不一致");
        } else {
            AccountApi.resetPassword(context, mHandler, phone, password, code);
        }
    }
    
    public void requestAuthCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, getString(R.string.login_phone_null));
        } else {
            AccountApi.sendAuthCode(context, mHandler, phone, false);
        }
    }

    
    /**
     * The first tick runs 10 ms after scheduling and later ticks every 1000 ms, so from 60 the
     * button shows 59 almost at once and reaches 0 about 59 seconds later.
     */
    public void startCountdown() {
        //Set button click false
        codeButton.setBackgroundResource(R.drawable.btn_radius_bg_unable);
        codeButton.setEnabled(false);
        //start countdown.
        countdownTimer = new Timer();
        CountdownTimerTask task = new CountdownTimerTask(this);
        countdownTimer.schedule(task, 10L, 1000L);
    }
    
    public void stopCountdown() {
        // The null check makes repeat calls do nothing; resetting remainingSeconds here lets the
        // next countdown start again from 60.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer= null;
            remainingSeconds = totalSeconds;
            codeButton.setText(getString(R.string.register_code));
            codeButton.setBackgroundResource(R.drawable.btn_radius_bg_selector_blue);
            codeButton.setEnabled(true);
        }
    }
}
