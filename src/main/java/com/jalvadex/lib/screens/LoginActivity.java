/*
 * Login screen offering phone-and-password login and QQ or Sina Weibo login through the UMeng
 * share SDK. Password login calls AccountApi.login directly. Third-party login first runs OAuth
 * (ThirdPartyAuthListener), then fetches the profile (ThirdPartyInfoAuthListener), then calls
 * AccountApi.thirdPartyLogin. Both paths reply to LoginHandler, which calls onLoginResult; on
 * success the user config is updated and the screen closes with RESULT_OK.
 */
package com.jalvadex.lib.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalvadex.lib.ApiUrls;
import com.jalvadex.lib.R;
import com.jalvadex.lib.base.SimpleBaseActivity;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.data.UserInfo;
import com.jalvadex.lib.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends SimpleBaseActivity {

    private EditText phoneEdit;

    private EditText passwordEdit;

    private TextView registerView;

    private TextView forgetPasswordView;

    private RelativeLayout loginButton;

    /**
     * Package-visible so ThirdPartyInfoAuthListener can send the third-party login reply here as
     * well.
     */
    Handler handler = new LoginHandler(this);

    private UMShareAPI shareApi;

    /**
     * Filled by ThirdPartyAuthListener when OAuth completes, and saved to the config after a
     * successful third-party login.
     */
    ThirdPartyInfo thirdPartyInfo;

    /**
     * Password from the latest doLogin call, kept so LoginHandler can pass it to onLoginResult
     * when the reply arrives.
     */
    String password;

    private UMAuthListener authListener = new ThirdPartyAuthListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);
        initViews();
        shareApi = UMShareAPI.get(this);
    }

    private void initViews() {
        loginButton = (RelativeLayout) findViewById(R.id.logon_button);
        loginButton.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        passwordEdit = (EditText) findViewById(R.id.login_password);

        String phone = userConfig.getLoginName();
        // A stored login name equal to the text "null" counts as no saved name and leaves the
        // field empty.
        if (!phone.equals("null")) {
            phoneEdit.setText(phone);
        }
        registerView = (TextView) findViewById(R.id.user_register);
        registerView.setOnClickListener(this);
        forgetPasswordView = (TextView) findViewById(R.id.user_forger_password);
        forgetPasswordView.setOnClickListener(this);
        TextView textQQ = (TextView) findViewById(R.id.login_QQ);
        TextView textSina = (TextView) findViewById(R.id.login_WB);
        textQQ.setOnClickListener(this);
        textSina.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.logon_button) {
            doLogin();
        } else if (viewId == R.id.login_QQ) {
            qqLogin();
        } else if (viewId == R.id.login_WB) {
            sinaLogin();
        } else if (viewId == R.id.user_register) {
            Intent register = new Intent(this, RegisterActivity.class);
            startActivity(register);
        } else if (viewId == R.id.user_forger_password) {
            Intent forgetPassword = new Intent(this, ForgetPasswordActivity.class);
            startActivity(forgetPassword);
        }
    }

    public void doLogin() {
        String phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, "请先输入用户名");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(context, "请先输入密码");
        } else {
            AccountApi.login(context, handler, phone, password, true);
        }
    }

    // pwd is null for a third-party login
    public void onLoginResult(UserInfo info, String pwd) {
        // Third-party replies read the user from getUser and set login state 2. Password replies
        // read getUserInfo and set state 1. UserCenterActivity treats either value as logged in
        // because it is non-zero.
        if (info.getRspCode() == 0) {
            UserInfo.Info userInfo;
            if (pwd == null) {
                userInfo = info.getUser();
                userConfig.setLoginPassword("");
                userConfig.setLoginState(2);
                userConfig.setThirdPartyInfo(thirdPartyInfo);
            } else {
                userInfo = info.getUserInfo();
                userConfig.setLoginPassword(pwd);
                userConfig.setLoginState(1);
            }
            userConfig.setUserName(userInfo.getUsername());
            userConfig.setLoginName(userInfo.getPhone());
            // The stored avatar URL is API_BASE_URL followed by the portrait value.
            userConfig.setUserImg(ApiUrls.API_BASE_URL + userInfo.getPortrait());
            // Registers the user id as the push alias, with no tags.
            JPushInterface.setAliasAndTags(context, userInfo.getId(), null);
            // RESULT_OK lets a caller that started this screen for a result, such as
            // UserCenterActivity, refresh its views.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(context, info.getRspDesc());
        }
    }

    public void qqLogin() {
        shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
    }

    public void sinaLogin() {
        shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
    }

    /**
     * A new listener for each request carries this ThirdPartyInfo into the profile step.
     */
    public void requestPlatformInfo(ThirdPartyInfo info, SHARE_MEDIA media) {
        UMAuthListener authListener = new ThirdPartyInfoAuthListener(this, info);
        shareApi.getPlatformInfo(this, media, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform's authorization screen to the share SDK so the pending
        // OAuth or profile request can deliver its callback.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }
}
