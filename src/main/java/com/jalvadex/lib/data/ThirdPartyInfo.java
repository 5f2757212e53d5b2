/*
 * Plain holder for a third-party sign-in, filled through its setters. AccountApi.thirdPartyLogin
 * sends each getter's value as a form parameter of the same name, and UserConfig.setThirdPartyInfo
 * stores the whole object as Gson JSON. Any field left unset stays null.
 */
package com.jalvadex.lib.data;

/**
 * What a QQ or Weibo sign-in yields; AccountApi.thirdPartyLogin sends each field as a form param.
 */
public class ThirdPartyInfo {

    private String uid;
    private String token;
    private String type;
    private String username;
    private String gender;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
