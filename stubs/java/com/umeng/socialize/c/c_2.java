// Stand-in for the UMeng social service's platform names, which can't be had here.
package com.umeng.socialize.c;

public enum c_2 {
    QQ, SINA, WEIXIN
}
