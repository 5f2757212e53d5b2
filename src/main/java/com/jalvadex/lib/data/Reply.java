package com.jalvadex.lib.data;

/**
 * The fields every server reply carries: rspCode (0 = ok) and rspDesc.
 */
public class Reply {

    private int rspCode;
    private String rspDesc;

    public int getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }
}
