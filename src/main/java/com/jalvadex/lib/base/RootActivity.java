package com.jalvadex.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stores the activity in context during onCreate, so subclasses can pass it wherever a Context is
 * needed.
 */
public class RootActivity extends Activity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
