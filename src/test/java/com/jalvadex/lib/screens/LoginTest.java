/*
 * Robolectric tests of logging in, registering and resetting a password against the test server.
 * The helpers build a screen, fill its fields by id and click its button. toast waits on the main
 * looper for a given toast text. loggedIn checks the finished screen's OK result, the saved login
 * name and state, and that a push alias was set. Verification codes are read from what the server
 * prints to standard output when it sends an SMS.
 */
package com.jalvadex.lib.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import com.jalvadex.lib.ApiUrls;
import com.jalvadex.lib.R;
import com.jalvadex.lib.TestServer;
import com.jalvadex.lib.util.UserConfig;
import com.umeng.socialize.UMShareAPI;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reads the same stored user settings the screens write, so what a screen saved can be checked
     * after it finishes.
     */
    private final UserConfig saved = new UserConfig(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Called with nulls before each test, so the non-null alias check in loggedIn refers to
        // this test's login.
        JPushInterface.setAliasAndTags(null, null, null);
    }

    @After
    public void tearDown() {
        // Clears any canned third-party login answer so it does not carry into the next test.
        UMShareAPI.setAnswer(null);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String text) throws InterruptedException {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.login_phone, phone);
        type(a, R.id.login_password, password);
        a.findViewById(R.id.logon_button).performClick();
        return a;
    }

    private void loggedIn(LoginActivity a, String phone, int state) throws InterruptedException {
        // Waits until the screen finishes on the server's reply, then checks what it saved.
        TestServer.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(phone, saved.getLoginName());
        assertEquals(state, saved.getLoginState());
        assertNotNull(JPushInterface.getAlias());
    }

    private static String code(Activity a, int button, String phone) throws InterruptedException {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Standard output goes to a buffer while the code is requested, so the server's SMS line
        // is captured. The finally restores it even if the toast never arrives.
        System.setOut(new PrintStream(buf, true));
        try {
            a.findViewById(button).performClick();
            toast("验证码已发送");
        } finally {
            System.setOut(out);
        }
        // Keeps only the six digits after "SMS to <phone>: auth code", and (?s) lets .* span
        // lines. If no such line was printed, the whole output is returned unchanged.
        return buf.toString().replaceAll("(?s).*SMS to " + phone + ": auth code (\\d{6}).*", "$1");
    }

    // password "pw"; code null: the one the server sends
    private RegisterActivity register(String phone, String code) throws InterruptedException {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.register_phone, phone);
        // A null code means fetching the real one with the get-code button.
        type(a, R.id.register_code, code != null ? code : code(a, R.id.register_getCode, phone));
        type(a, R.id.register_password, "pw");
        a.findViewById(R.id.register_submit).performClick();
        return a;
    }

    @Test
    public void goodPasswordSavesUser() throws Exception {
        loggedIn(login("13800000001", "123456"), "13800000001", 1);
        assertEquals("张三", saved.getUserName());
        assertEquals(ApiUrls.API_BASE_URL + "portrait/1.png", saved.getUserImg());
        assertEquals("1", JPushInterface.getAlias());
    }

    @Test
    public void emptyPhone() {
        assertFalse(login("", "x").isFinishing());
        assertEquals("请先输入用户名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsRspDesc() throws Exception {
        LoginActivity a = login("13800000001", "wrong");
        toast("手机号或密码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void qqLogin() throws Exception {
        UMShareAPI.setAnswer(Map.of("uid", "q7", "access_token", "t", "screen_name", "小明", "gender", "男"));
        LoginActivity a = start(LoginActivity.class);
        a.findViewById(R.id.login_QQ).performClick();
        loggedIn(a, "QQ_q7", 2);
        assertEquals("小明", saved.getUserName());
    }

    @Test
    public void registerThenLogin() throws Exception {
        // Registration must finish the screen and show its success toast; then the new phone with
        // "pw" must log in with state 1.
        TestServer.waitFor(register("13900000001", null)::isFinishing);
        toast("注册成功，请登录");
        loggedIn(login("13900000001", "pw"), "13900000001", 1);
    }

    @Test
    public void registerWithWrongCodeShowsRspDesc() throws Exception {
        // The fixed code 000000 is expected to be rejected, with the reply's description shown as
        // a toast.
        register("13900000002", "000000");
        toast("验证码错误");
    }

    @Test
    public void forgotPasswordThenLoginWithNew() throws Exception {
        String phone = "13900000003";
        TestServer.waitFor(register(phone, null)::isFinishing);
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class);
        type(a, R.id.forget_phone, phone);
        type(a, R.id.forget_code, code(a, R.id.forget_getCode, phone));
        Button button = a.findViewById(R.id.forget_getCode);
        // After the code is sent, the get-code button must be disabled and show the countdown text
        // at 59 seconds.
        TestServer.waitFor(() -> !button.isEnabled() && button.getText().toString().equals("59 秒后重发"));
        type(a, R.id.forget_password, "new");
        type(a, R.id.forget_password_config, "new");
        a.findViewById(R.id.forget_finish).performClick();
        TestServer.waitFor(a::isFinishing);
        toast("密码已重置，请重新登录");
        loggedIn(login(phone, "new"), phone, 1);
    }
}
