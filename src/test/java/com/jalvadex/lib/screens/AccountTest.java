/*
 * Robolectric tests that load list screens from the test server and check paging. The account test
 * marks a user as logged in through UserConfig, waits for the first page of 10 records and the
 * balance, then scrolls to the end to load a second page. It then checks that an empty third page
 * shows a toast and leaves 20 records in strictly rising time order.
 */
package com.jalvadex.lib.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.TestServer;
import com.jalvadex.lib.data.AccountRecord;
import com.jalvadex.lib.util.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void balanceAndRecordPagesToTheEnd() throws Exception {
        UserConfig user = new UserConfig(RuntimeEnvironment.getApplication());
        user.setLoginName("13800000001");
        user.setLoginState(1);
        AccountActivity a = LoginTest.start(AccountActivity.class);
        ListView list = a.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getCount() == 10);
        assertEquals("128.50", ((TextView) a.findViewById(R.id.my_account_surplus)).getText().toString());
        scrollToEnd(list);
        TestServer.waitFor(() -> list.getCount() == 20);
        scrollToEnd(list); // the third page is empty
        LoginTest.toast("没有更多数据了");
        assertEquals(20, list.getCount());
        for (int i = 1; i < 20; i++) { // once each, in order
            String before = ((AccountRecord.RecordItem) list.getItemAtPosition(i - 1)).getTime();
            assertTrue(before.compareTo(((AccountRecord.RecordItem) list.getItemAtPosition(i)).getTime()) < 0);
        }
    }

    /**
     * Selects the last row and idles the looper so the list lays out there. It then hands state 0,
     * SCROLL_STATE_IDLE, to the list's own scroll listener directly, as if a fling had ended at
     * the last row.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0); // stops at the end
    }

    @Test
    public void faqPagesOnScrollingToTheEnd() throws Exception {
        FaqActivity a = LoginTest.start(FaqActivity.class);
        RecyclerView list = a.findViewById(R.id.fqa_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolls to the last of the 10 items and runs 3 s of looper time; the next page is
        // expected to add 2 items, making 12.
        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("如何联系客服？", a.faqAdapter.dataList.get(11).getQuestion());
    }
}
