// Stand-in for the JPush push service, which can't be had here: it keeps the alias that the app
// sets, for the whole process.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String alias;

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }
}
