/*
 * Builds every screen as a vertical LinearLayout with the TitleBar first and the subclass layout
 * after it, then calls initViews. The bar is created before anything can set a title, because
 * onTitleChanged forwards titles to it. initViews runs after setContentView so that its
 * findViewById calls find the inflated views.
 */
package com.jalvadex.lib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvadex.lib.R;
import com.jalvadex.lib.screens.UserCenterActivity;
import com.jalvadex.lib.views.TitleBar;

/**
 * Puts the title bar above the screen's own layout. The bar's buttons report to onClick.
 */
public abstract class BaseActivity extends SimpleBaseActivity {

    protected TitleBar titleBar;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this, this);
        root.addView(titleBar);
        // Passing root as the parent attaches the inflated layout below the bar.
        getLayoutInflater().inflate(getLayoutId(), root);
        setContentView(root);
        initViews();
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        titleBar.showTitle(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finish();
        } else if (v.getId() == R.id.title_right) {
            startActivity(new Intent(context, UserCenterActivity.class));
        }
    }
}
