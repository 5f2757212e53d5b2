/*
 * Robolectric tests, with native graphics, for the help screens opened from the user centre. Each
 * test reaches its screen by tapping the labelled item there and starting the activity from the
 * captured intent. They check that a hearing-protection row opens to its string-array text when
 * clicked, and that the audiogram pager shows five pages whose images and indicator drawing change
 * with each page. They also check where the rate, share, contact and feedback items lead.
 */
package com.jalvadex.lib.screens;

import static com.jalvadex.lib.screens.UserCenterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.jalvadex.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpScreensTest {

    @Test
    public void hearingProtectionRowOpensToItsText() throws Exception {
        var h = Robolectric.buildActivity(HearingProtectionActivity.class,
                tap(userCentre(), R.string.hearing_protection_knowledge)).setup().get();
        assertTrue(titled(h, R.string.hearing_protection_knowledge));
        ListView list = h.findViewById(R.id.listview);
        // Row 1 is taken from the laid-out list; its content must start hidden and become shown
        // after the item click.
        TextView content = list.getChildAt(1).findViewById(R.id.expandable_content);
        assertFalse(content.isShown());
        shadowOf(list).performItemClick(1);
        assertTrue(content.isShown());
        assertEquals(h.getResources().getStringArray(R.array.hearing_contents)[1], content.getText());
    }

    @Test
    public void audiogramFivePagesWithIndicatorFollowing() throws Exception {
        var a = Robolectric.buildActivity(AudiogramHelpActivity.class,
                tap(userCentre(), R.string.read_an_audiogram)).setup().get();
        assertTrue(titled(a, R.string.read_an_audiogram));
        ViewPager pager = a.findViewById(R.id.viewPager);
        String[] texts = a.getResources().getStringArray(R.array.Help_chart_array);
        Bitmap drawn = null;
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i);
            // Finds the page by its text and takes the parent as the page view, so the image
            // checked belongs to that page and not to a neighbour the pager keeps alive.
            View page = (View) find(pager, texts[i]).getParent();
            ImageView image = page.findViewById(R.id.item_image);
            assertEquals("icon_chart" + (i + 1), a.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
            // drawn is null on the first pass, so sameAs returns false; on later passes the
            // indicator's pixels must differ from the previous page.
            assertFalse(draw(a.findViewById(R.id.indicator)).sameAs(drawn));
            drawn = draw(a.findViewById(R.id.indicator));
        }
    }

    @Test
    public void rateShareFeedbackAndContact() throws Exception {
        var uc = userCentre();
        Intent rate = tap(uc, R.string.user_center_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http", rate.getData().getScheme());
        assertTrue(shared(tap(uc, R.string.user_center_share)).contains("注册送红包"));
        assertEquals(uc.getString(R.string.contact_us), tap(uc, R.string.contact_us).getStringExtra("title"));

        Intent feedback = tap(uc, R.string.customer_feedback);
        var w = Robolectric.buildActivity(WebPageActivity.class, feedback).setup().get();
        assertTrue(titled(w, R.string.customer_feedback));
        assertEquals(feedback.getStringExtra("url"), shadowOf(w.<WebView>findViewById(R.id.webView)).getLastLoadedUrl());
        w.findViewById(R.id.title_left).performClick();
        assertTrue(w.isFinishing());
    }
}
