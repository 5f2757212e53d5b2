// Stand-in for the UMeng social service's platform names, which can't be had here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
