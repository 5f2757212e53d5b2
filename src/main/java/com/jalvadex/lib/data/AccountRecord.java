/*
 * Parsed page of deal records; rows stays null when the reply has none, and each RecordItem feeds
 * one AccountListAdapter row.
 */
package com.jalvadex.lib.data;

import java.util.List;

/**
 * One page of an account's deal records.
 */
public class AccountRecord extends Reply {

    private List<RecordItem> rows;

    public List<RecordItem> getRows() {
        return rows;
    }

    public static class RecordItem {

        private String time;
        private String amount;
        private String remark;

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }
    }
}
