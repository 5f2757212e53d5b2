package com.jalvadex.lib.data;

import java.util.List;

/**
 * The user's accounts; the app shows the one at index 2.
 */
public class UserAccount extends Reply {

    private List<Account> accounts;

    public List<Account> getAccounts() {
        return accounts;
    }

    public static class Account {

        private String id;
        private String balance;

        public String getId() {
            return id;
        }

        public String getBalance() {
            return balance;
        }
    }
}
