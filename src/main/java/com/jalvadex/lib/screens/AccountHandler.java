/*
 * Routes the results of the account requests back to AccountActivity by message code, writing
 * directly to the activity's fields. A successful balance reply starts the record loading, so
 * records are requested only after accountId is known. Codes not listed are ignored.
 */
package com.jalvadex.lib.screens;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.AccountRecord;
import com.jalvadex.lib.data.UserAccount;

class AccountHandler extends Handler {
    final AccountActivity owner;

    AccountHandler(AccountActivity activity) {
        super();

        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2016:
                UserAccount account = (UserAccount) msg.obj;
                // Only the account at index 2 is used, both for the shown balance and for the id
                // sent with record requests, so the list must hold at least three entries.
                owner.balanceView.setText(account.getAccounts().get(2).getBalance());
                owner.accountId = account.getAccounts().get(2).getId();

                owner.loadRecords();
                break;
            case 2017:
                owner.balanceView.setText(owner.getString(R.string.my_account_fail));

                break;
            case 2018:
                AccountRecord data = (AccountRecord) msg.obj;
                owner.onRecordsLoaded(data.getRows());

                break;
            case 2019:
                // The failed page is asked for again on the next scroll to the end.
                owner.loading = false;
                owner.page--;
                // A failed records page reuses the balance view to show the failure text.
                owner.balanceView.setText(owner.getString(R.string.my_account_fail));

                break;
        }
    }
}
