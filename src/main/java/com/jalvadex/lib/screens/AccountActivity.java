/*
 * Shows the user's balance and a paged list of account records. initViews requests the balance,
 * and AccountHandler receives the reply, fills balanceView and accountId, and calls loadRecords
 * for the first page. AccountScrollListener increments page and calls loadRecords again when the
 * list is scrolled to its end. Each page comes back through the handler into onRecordsLoaded. The
 * handler and the listener share state with this activity through its package-private fields.
 */
package com.jalvadex.lib.screens;

import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvadex.lib.R;
import com.jalvadex.lib.adapter.AccountListAdapter;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.data.AccountRecord;
import com.jalvadex.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity {

    /**
     * Sent with every records request; it stays null until the balance reply has set it.
     */
    String accountId;
    ListView listView;
    TextView balanceView;
    /**
     * page and hasMore are read and advanced by AccountScrollListener, which waits while loading.
     */
    boolean hasMore = true;
    boolean loading;
    int page = 1;
    private AccountListAdapter adapter;
    private List<AccountRecord.RecordItem> records;
    private int pageSize = 10;
    /**
     * Created during field initialization, so it exists before initViews sends the first request.
     */
    private Handler handler = new AccountHandler(AccountActivity.this);

    @Override
    protected int getLayoutId() {
        return R.layout.my_account;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.my_balance));

        // The reply goes to handler, which writes balanceView, so that view must be looked up
        // before the message is handled.
        loadBalance();

        balanceView = (TextView) findViewById(R.id.my_account_surplus);
        listView = (ListView) findViewById(R.id.listView);

        records = new ArrayList<>();
        adapter = new AccountListAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AccountScrollListener(this));
    }

    private void loadBalance() { //加载余额
        AccountApi.loadAccount(context, handler);
    }

    final void loadRecords() {
        // Set before sending so the scroll listener does not ask for another page while this one
        // is pending; the handler clears it on success or failure.
        loading = true;
        AccountApi.loadAccountRecords(context, handler, page, pageSize, accountId);
    }

    public void onRecordsLoaded(List<AccountRecord.RecordItem> recordItems) {
        loading = false;
        // A null or empty page ends paging and shows a toast; loading is already cleared above, so
        // nothing stays blocked.
        if (recordItems != null && recordItems.size() > 0) {
            if (page == 1) {
                records.clear();
            }
            records.addAll(recordItems);

            // A page shorter than pageSize is the last one: with pageSize 10, a reply of 7 rows
            // sets hasMore to false.
            if (recordItems.size() < pageSize) {
                hasMore = false;
            }

            adapter.dataList.addAll(recordItems);
            adapter.notifyDataSetChanged();

        } else {
            hasMore = false;
            ToastUtil.show(context, getString(R.string.data_more_no));
        }
    }
}
