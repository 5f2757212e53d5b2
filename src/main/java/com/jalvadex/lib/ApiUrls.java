/*
 * Gathers the server endpoints and a few app-wide constants as static finals. Each endpoint is the
 * server address plus a fixed path, so all of them follow the jalvadex.server property. That
 * property is read once, when the class is initialized, so setting it later changes nothing.
 */
package com.jalvadex.lib;

public class ApiUrls {
    /**
     * The server's address, with no trailing slash: the system property jalvadex.server when set.
     * Declared first, since every URL below is built from it.
     */
    private static final String SERVER = System.getProperty("jalvadex.server", "http://203.0.113.10:8080");
    /**
     * Built from SERVER directly, yet it carries the same /tlyht/ prefix as the URLs built from
     * API_BASE_URL below.
     */
    public static final String QUERY_ALL_ACCOUNT_URL = SERVER + "/tlyht/user/queryAllAccount";
    /**
     * Ends in a slash, so every path appended to it starts without one; for example, user/login
     * gives SERVER + /tlyht/user/login.
     */
    public static final String API_BASE_URL = SERVER + "/tlyht/";
    public static final String LOGIN_URL = API_BASE_URL + "user/login";
    public static final String THIRD_PARTY_REGISTER_URL = API_BASE_URL + "user/thirdpartyRegister";
    public static final String COMMON_QUESTION_PAGE_URL = API_BASE_URL + "user/commonQuestion/page";
    public static final String COMMON_QUESTION_HTML_URL = API_BASE_URL + "user/commonQuestion_html";
    public static final String PUBLISH_TOPIC_URL = API_BASE_URL + "user/publishTopic";
    public static final String NEWS_HTML_URL = API_BASE_URL + "user/news_html";
    public static final String IS_DISCOUNT_URL = API_BASE_URL + "user/isDiscount";
    public static final String PUBLISH_NEWS_COMMENT_URL = API_BASE_URL + "user/publishNewsComment";
    public static final String NEWS_COMMENT_COUNT_URL = API_BASE_URL + "user/newsCommentCount";
    public static final String QR_CODE_URL = API_BASE_URL + "user/product/QR_code.png";
    public static final String AUTH_CODE_URL = API_BASE_URL + "user/messages/authcode";
    public static final String ACCEPT_AUTH_CODE_URL = API_BASE_URL + "user/messages/acceptauthcode";
    public static final String REGISTER_URL = API_BASE_URL + "user/register";
    public static final String RESET_PASSWORD_URL = API_BASE_URL + "user/messages/resetPassword";
    public static final String queryDealRecordUrl = API_BASE_URL + "user/queryDealRecord";
    public static final String findNoiseDeviceVolumeUrl = API_BASE_URL + "user/findNoiseDeviceVolume";

    /**
     * Equals SERVER, with no trailing slash and no /tlyht/ prefix, so a path appended to it needs
     * its own leading slash.
     */
    public static final String BASE_URL = SERVER;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    // SHARPREFERENCES 的名字
    public static final String SHARE_NAME = "lorritro_share";
    public static final Boolean IS_DEBUG = false;
    public static final int DEFAULT_VALUE = 0;


    public static final String WEBSITE_URL = "http://www.vendor.example/";

    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * The chat page address carries its options as query parameters. The title value is
     * percent-encoded UTF-8 text, while the avatar and logo addresses are passed unencoded.
     */
    public static final String KEFU_CHAT_URL = "http://free.appkefu.com/AppKeFu/float/wap/chat.php?"
            + "wg=YOUR_WORKGROUP_ID"
            + "&robot=false"
            + "&hidenav=false"
            + "&title=%E5%90%AC%E5%8A%9B%E5%AE%9D%E5%AE%A2%E6%9C%8D"
            + "&kefuavatar=http://203.0.113.20:8090/kefu.png"
            + "&logopic=http://203.0.113.20:8090/kefu.png";
}
