/*
 * Builds the title bar in code as a horizontal LinearLayout: a back button, a title that takes the
 * remaining width, and a user-centre button, with both buttons reporting to the given listener.
 * Titles go through the activity: setTitleText calls Activity.setTitle, which reaches
 * BaseActivity.onTitleChanged and then showTitle, so the text on screen and the activity's title
 * match.
 */
package com.jalvadex.lib.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvadex.lib.R;

/**
 * Back button, title and user-centre button. The title is the activity's own, so titles set here
 * and through Activity.setTitle show alike.
 */
public class TitleBar extends LinearLayout {

    private final Button leftButton;
    private final TextView titleView;
    private final Button rightButton;

    public TitleBar(Activity activity, View.OnClickListener listener) {
        super(activity);
        setBackgroundColor(0xff2979ff);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = addButton(R.id.title_left, R.string.title_back, listener);
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title fill the space between the buttons, where its
        // gravity centres it.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightButton = addButton(R.id.title_right, R.string.title_user, listener);
    }

    private Button addButton(int id, int text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    public void setTitleRes(int res) {
        setTitleText(getResources().getString(res));
    }

    public void setTitleText(String title) {
        ((Activity) getContext()).setTitle(title);
    }

    public void showTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        leftButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setButtonsVisibility(int left, int right) {
        leftButton.setVisibility(left);
        rightButton.setVisibility(right);
    }
}
