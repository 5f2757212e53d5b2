/*
 * Runs the sign-up screen. initViews sets the title, finds the phone, code and password fields,
 * and routes three buttons to onClick. The get-code and submit buttons both go through submit,
 * which checks the fields and then calls AccountApi.sendAuthCode or AccountApi.register. Replies
 * come back through RegisterHandler, which shows toasts and closes the screen after a successful
 * registration.
 */
package com.jalvadex.lib.screens;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.util.ToastUtil;

public class RegisterActivity extends BaseActivity {

    private EditText phoneEdit, codeEdit, passwordEdit;

    /**
     * Created when the activity is constructed, so it uses the main thread's looper and its
     * handleMessage runs there.
     */
    private Handler handler = new RegisterHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.user_register;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.reg_title));
        phoneEdit = (EditText) findViewById(R.id.register_phone);
        codeEdit = (EditText) findViewById(R.id.register_code);
        passwordEdit = (EditText) findViewById(R.id.register_password);
        findViewById(R.id.register_getCode).setOnClickListener(this);
        findViewById(R.id.register_submit).setOnClickListener(this);
        findViewById(R.id.register_terms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar's buttons share this listener, so the base handling of back and user
        // centre runs first.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.register_terms) {
            startActivity(new Intent(context, TermsActivity.class));
        } else if (viewId == R.id.register_getCode || viewId == R.id.register_submit) {
            submit(viewId == R.id.register_getCode);
        }
    }

    /**
     * codeOnly: ask for the auth code; else register with phone, code and password.
     */
    private void submit(boolean codeOnly) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // The phone is needed for both actions, while code and password are checked only for
        // registering, so asking for a code works with them empty.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, getString(R.string.login_phone_null));
        } else if (codeOnly) {
            AccountApi.sendAuthCode(context, handler, phone, true);
        } else if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.show(context, getString(R.string.reg_fields_empty));
        } else {
            AccountApi.register(context, handler, phone, password, code);
        }
    }
}
