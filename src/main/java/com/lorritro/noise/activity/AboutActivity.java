/*
 * Screen that shows the about layout and sets the title bar text to the about string.
 */
package com.lorritro.noise.activity;

import com.lorritro.noise.R;
import com.jalvadex.lib.base.BaseActivity;

public class AboutActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.about_layout;
	}

	@Override
	protected void initViews() {
		titleBar.setTitleText(getString(R.string.about));
	}

}
