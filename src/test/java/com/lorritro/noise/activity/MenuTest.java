/*
 * Robolectric tests of the main screen's menu and of the WeChat callback screen. The first test
 * checks that the share item opens a chooser with a fixed phrase in its text and that the about
 * item opens a titled about screen. It then waits for loading to end before destroying the main
 * screen. The second test checks that the callback activity resolves through the manifest and
 * finishes itself on start.
 */
package com.lorritro.noise.activity;

import static com.jalvadex.lib.screens.UserCenterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvadex.lib.TestServer;
import com.lorritro.noise.R;
import com.lorritro.noise.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuSharesTheAppAndOpensAbout() throws Exception {
        TestServer.start();
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_share);
        assertTrue(shared(shadowOf(main).getNextStartedActivity()).contains("分贝仪"));
        shadowOf(main).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertTrue(titled(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), R.string.about));
        TestServer.waitFor(() -> !main.progressBar.isShown());
        controller.destroy();
    }

    @Test
    public void weChatCallbackStartsAndFinishes() {
        Intent callback = new Intent().setClassName("com.lorritro.noise", WXEntryActivity.class.getName());
        // Resolving through the package manager checks that the manifest declares this activity
        // under that package name.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
