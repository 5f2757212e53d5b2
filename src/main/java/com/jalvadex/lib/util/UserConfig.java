/*
 * Reads and writes login details as string and int keys in one private preferences file. Each
 * setter writes a single key with apply, so the disk write happens in the background while readers
 * in the same process see the new value at once.
 */
package com.jalvadex.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvadex.lib.ApiUrls;
import com.jalvadex.lib.data.ThirdPartyInfo;

/**
 * The logged-in user, kept in the shared preferences named ApiUrls.SHARE_NAME. Login state: 0 logged
 * out, 1 phone, 2 third party.
 */
public class UserConfig {

    private final SharedPreferences preferences;

    public UserConfig(Context context) {
        preferences = context.getSharedPreferences(ApiUrls.SHARE_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getLoginName() {
        // The default is the four-letter string "null", not a null reference; AccountApi sends it
        // as the phone when nobody has logged in.
        return preferences.getString("loginName", "null");
    }

    public void setLoginName(String loginName) {
        put("loginName", loginName);
    }

    public void setLoginPassword(String password) {
        put("loginPassword", password);
    }

    public int getLoginState() {
        return preferences.getInt("loginState", 0);
    }

    public void setLoginState(int state) {
        preferences.edit().putInt("loginState", state).apply();
    }

    public void setThirdPartyInfo(ThirdPartyInfo info) {
        // Stored as Gson JSON of all five fields; no method of this class reads it back.
        put("thirdPartyInfo", new Gson().toJson(info));
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserImg() {
        return preferences.getString("userImg", "");
    }

    public void setUserImg(String userImg) {
        put("userImg", userImg);
    }
}
