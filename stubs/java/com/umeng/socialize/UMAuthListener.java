// Stand-in for the UMeng social service's sign-in callback, which can't be had here.
package com.umeng.socialize;

import com.umeng.socialize.c.c_2;

import java.util.Map;

public interface UMAuthListener {

    void onComplete(c_2 platform, int action, Map<String, String> data);

    void onError(c_2 platform, int action, Throwable throwable);

    void onCancel(c_2 platform, int action);
}
