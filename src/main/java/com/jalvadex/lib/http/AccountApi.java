/*
 * Turns each server call into a static method that builds form parameters and hands them to post.
 * post sends them through the shared HttpClient, parses the text reply with Gson into the given
 * Reply subclass, and reports to the caller's Handler through the message what. Every call has its
 * own pair of codes (2016 and 2017 for loading accounts, for example), and the screen's handler
 * switches on them.
 */
package com.jalvadex.lib.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalvadex.lib.ApiUrls;
import com.jalvadex.lib.data.AccountRecord;
import com.jalvadex.lib.data.AuthCode;
import com.jalvadex.lib.data.NoiseVolume;
import com.jalvadex.lib.data.Reply;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.data.UserAccount;
import com.jalvadex.lib.data.UserInfo;
import com.jalvadex.lib.util.UserConfig;
import com.loopj.android.http.RequestParams;

/**
 * Server calls. Each one answers with a Message to the given handler: okWhat with the parsed
 * reply, or failWhat (with the parsed reply when there is one, else null).
 */
public class AccountApi {

    public static void loadAccount(Context context, Handler handler) {
        RequestParams params = new RequestParams();
        // With no stored login name, UserConfig returns the string "null", and that string is sent
        // as the phone.
        params.put("phone", new UserConfig(context).getLoginName());
        post(context, handler, params, ApiUrls.QUERY_ALL_ACCOUNT_URL, UserAccount.class, true, 2016, 2017);
    }

    public static void loadAccountRecords(Context context, Handler handler, int page, int pageSize, String accountId) {
        RequestParams params = new RequestParams();
        params.put("phone", new UserConfig(context).getLoginName());
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("accountId", accountId);
        // needOk is true here, so a reply with a non-zero rspCode goes out as 2019 with the reply
        // attached, and its rspDesc stays available to the screen.
        post(context, handler, params, ApiUrls.queryDealRecordUrl, AccountRecord.class, true, 2018, 2019);
    }

    public static void fetchNoiseVolume(Context context, Handler handler) {
        RequestParams params = new RequestParams();
        // Only the model is sent, so every phone of the same model makes an identical request.
        params.put("model", Build.MODEL);
        post(context, handler, params, ApiUrls.findNoiseDeviceVolumeUrl, NoiseVolume.class, true, 2020, 2021);
    }

    /**
     * register: true when the code is for a new account, false for a password reset.
     */
    public static void sendAuthCode(Context context, Handler handler, String phone, boolean register) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", register ? "register" : "reset");
        // needOk is false, so any parsed reply arrives as 2008 even when rspCode is not 0; the
        // receiving handler checks rspCode itself.
        post(context, handler, params, ApiUrls.AUTH_CODE_URL, AuthCode.class, false, 2008, 2009);
    }

    public static void resetPassword(Context context, Handler handler, String phone, String password, String code) {
        post(context, handler, account(phone, password, code), ApiUrls.RESET_PASSWORD_URL, Reply.class, true, 2014, 2015);
    }

    public static void register(Context context, Handler handler, String phone, String password, String code) {
        post(context, handler, account(phone, password, code), ApiUrls.REGISTER_URL, Reply.class, true, 2005, 2006);
    }

    /**
     * Any parsed reply goes out as 2003: the screen shows rspDesc when rspCode is not 0.
     */
    public static void login(Context context, Handler handler, String phone, String password, boolean showResult) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        post(context, handler, params, ApiUrls.LOGIN_URL, UserInfo.class, false, 2003, 2004);
    }

    public static void thirdPartyLogin(Context context, Handler handler, ThirdPartyInfo info, boolean showResult) {
        RequestParams params = new RequestParams();
        params.put("uid", info.getUid());
        params.put("token", info.getToken());
        params.put("type", info.getType());
        params.put("username", info.getUsername());
        params.put("gender", info.getGender());
        // Every field of info is read, so info must not be null; a parsed reply arrives as 2001
        // whatever its rspCode.
        post(context, handler, params, ApiUrls.THIRD_PARTY_REGISTER_URL, UserInfo.class, false, 2001, 2002);
    }

    private static RequestParams account(String phone, String password, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        return params;
    }

    /**
     * Posts params and parses the reply as type. okWhat goes out when the reply parses and, if
     * needOk, its rspCode is 0; failWhat otherwise.
     */
    private static void post(Context context, final Handler handler, RequestParams params, String url,
                             final Class<? extends Reply> type, final boolean needOk, final int okWhat, final int failWhat) {
        HttpClient.getInstance().request(context, params, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                // The base call only logs the body.
                super.onSuccess(result);
                Reply reply = null;
                try {
                    // A fresh Gson parses each reply. A null or empty body gives null. Malformed
                    // JSON throws JsonParseException, which is caught here, so both cases end as
                    // failWhat with a null reply.
                    reply = new Gson().fromJson(result, type);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                // Example: with needOk true and rspCode 3, ok is false and failWhat carries the
                // reply; with needOk false and rspCode 3, ok is true and okWhat carries it.
                boolean ok = reply != null && (!needOk || reply.getRspCode() == 0);
                handler.obtainMessage(ok ? okWhat : failWhat, reply).sendToTarget();
            }

            @Override
            public void onResponseCode(String result, int responseCode) {
                super.onResponseCode(result, responseCode);
                // HTTP errors and lost connections send failWhat with no object, so handlers must
                // expect msg.obj to be null.
                handler.sendEmptyMessage(failWhat);
            }
        });
    }
}
