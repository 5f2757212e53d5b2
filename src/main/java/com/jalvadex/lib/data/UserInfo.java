package com.jalvadex.lib.data;

/**
 * Login reply: a phone login fills userInfo, a third-party login fills user.
 */
public class UserInfo extends Reply {

    private Info userInfo;
    private Info user;

    public Info getUserInfo() {
        return userInfo;
    }

    public Info getUser() {
        return user;
    }

    public static class Info {

        private String id;
        private String username;
        private String phone;
        /**
         * Path relative to the server's base URL.
         */
        private String portrait;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
