package com.jalvadex.lib.base;

import android.os.Bundle;
import android.view.View;

import com.jalvadex.lib.util.UserConfig;

/**
 * Creates a UserConfig in onCreate, after context is set, and requires every subclass to handle
 * clicks.
 */
public abstract class SimpleBaseActivity extends RootActivity implements View.OnClickListener {

    protected UserConfig userConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userConfig = new UserConfig(this);
    }
}
