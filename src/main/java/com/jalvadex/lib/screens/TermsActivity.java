/*
 * Shows the terms of service from a fixed layout, with the Chinese title set as a literal rather
 * than a string resource.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;

public class TermsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_term_service;
    }

    @Override
    protected void initViews() {

        setTitle("服务条款");
    }
}
