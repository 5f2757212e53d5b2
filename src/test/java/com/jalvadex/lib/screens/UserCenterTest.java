/*
 * Shared helpers and a login test for the user centre. userCentre starts the main screen, taps its
 * right title button, waits for the progress bar to hide, destroys the main screen, then starts
 * the user centre from the captured intent. tap finds a view by its string's text, clicks it and
 * returns the next started intent. The test logs in from the avatar, then checks the name, the
 * drawn avatar and the item destinations, and checks that after logout the account item leads to
 * login.
 */
package com.jalvadex.lib.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.TestServer;
import com.lorritro.noise.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest {

    static UserCenterActivity userCentre() throws Exception {
        TestServer.start();
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        var m = main.get();
        assertFalse(m.findViewById(R.id.title_left).isShown());
        m.findViewById(R.id.title_right).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        // Lets the main screen's loading end, marked by the hidden progress bar, before the screen
        // is destroyed.
        TestServer.waitFor(() -> !m.findViewById(R.id.progressBar).isShown());
        main.destroy();
        var uc = Robolectric.buildActivity(UserCenterActivity.class, next).setup().get();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(uc.findViewById(R.id.title_right).isShown());
        return uc;
    }

    /**
     * Returns the first view whose text matches, or null; tap then throws a NullPointerException
     * on a missing label, and titled returns false.
     */
    static View find(View root, String text) {
        var found = new java.util.ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    static String opens(Activity a, int text) {
        return tap(a, text).getComponent().getClassName();
    }

    public static boolean titled(Activity a, int text) {
        // Searches for the title text in the parent of the left title button, that is, within the
        // title bar.
        return find((View) a.findViewById(R.id.title_left).getParent(), a.getString(text)) != null;
    }

    static Intent tap(Activity a, int text) {
        find(a.getWindow().getDecorView(), a.getString(text)).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    public static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void logsInFromTheAvatarThenShowsUserAndLogsOut() throws Exception {
        var uc = userCentre();
        TextView name = uc.findViewById(R.id.user_name);
        View avatar = uc.findViewById(R.id.user_img);
        assertEquals(uc.getString(R.string.user_off), name.getText());

        avatar.performClick();
        Intent login = shadowOf(uc).getNextStartedActivityForResult().intent;
        var la = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        la.<TextView>findViewById(R.id.login_phone).setText("13800000001");
        la.<TextView>findViewById(R.id.login_password).setText("123456");
        la.findViewById(R.id.logon_button).performClick();
        TestServer.waitFor(la::isFinishing);
        // Delivers the login screen's result code to the user centre as its activity result; the
        // name check below depends on this.
        shadowOf(uc).receiveResult(login, shadowOf(la).getResultCode(), null);

        assertEquals("张三", name.getText());
        // the server's colour for the user, in Glide's RGB 565; round, so corners clear
        int face = 0xff000000 | 0xf8fcf8 & "13800000001".hashCode(), c = avatar.getWidth() / 2;
        // Waits because the image arrives later; the same mask drops the low bits of the pixel
        // read so that it can equal face.
        TestServer.waitFor(() -> (draw(avatar).getPixel(c, c) & 0xfff8fcf8) == face);
        assertEquals(0, draw(avatar).getPixel(2, 2));
        assertEquals(AccountActivity.class.getName(), opens(uc, R.string.user_center_dou));
        assertEquals(FaqActivity.class.getName(), opens(uc, R.string.common_problem));

        tap(uc, R.string.user_center_login_out);
        assertTrue(uc.isFinishing());
        // After logout, the account item opens login instead of the account screen.
        assertEquals(LoginActivity.class.getName(), opens(uc, R.string.user_center_dou));
    }
}
