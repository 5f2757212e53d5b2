/*
 * User center screen whose header shows either the signed-in user's name and avatar or a
 * logged-out prompt, depending on the stored login state. Login can be started from the avatar or
 * the account entry; both start LoginActivity for a result, and onActivityResult rebuilds the
 * header when it returns RESULT_OK. The remaining public methods take a View, as layout click
 * handlers do, and each opens another screen, a share sheet or a browser.
 */
package com.jalvadex.lib.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvadex.lib.R;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.util.ShareUtil;
import com.jalvadex.lib.views.AvatarTransformation;
import com.umeng.socialize.media.UMImage;

public class UserCenterActivity extends BaseActivity {
    
    /**
     * Shared with LoginClickListener, so a login started from the avatar or from dou triggers the
     * same refresh.
     */
    static final int LOGIN_REQUEST_CODE = 0x19b3;
    
    @Override
    protected int getLayoutId() {
        return R.layout.user_center_layout;
    }
    
    @Override
    protected void initViews() {
        titleBar.setButtonsVisibility(View.VISIBLE, View.GONE);
        ImageView imageView = (ImageView) findView(R.id.user_img);
        TextView nameView = (TextView) findView(R.id.user_name);
        // login state 0 means logged out
        if (userConfig.getLoginState() != 0) {
            String userName = userConfig.getUserName();
            nameView.setText(userName);
            // Disabled while logged in so the avatar cannot start a login; only the logged-out
            // branch enables it and adds the click listener.
            imageView.setEnabled(false);
            String url = userConfig.getUserImg();
            Glide.with(context).load(url).placeholder(R.drawable.icon_mine_info)
                    .transform(new AvatarTransformation(context)).into(imageView);
        } else {
            nameView.setText(getString(R.string.user_off));
            imageView.setEnabled(true);
            imageView.setOnClickListener(new LoginClickListener(this));
            Glide.with(context).load(R.drawable.icon_mine_info)
                    .transform(new AvatarTransformation(context)).into(imageView);
        }
    }
    
    /**
     * Only resets the login state: the name, avatar and other stored user data stay in the config,
     * and the screen closes instead of refreshing.
     */
    public void loginOut(View view) {
        userConfig.setLoginState(0);
        finish();
    }
    
    /**
     * Logged-in users go to their account; others go to login, and a successful login refreshes
     * this screen through onActivityResult.
     */
    public void dou(View view) {
        if (userConfig.getLoginState() != 0) {
            startActivity(new Intent(context, AccountActivity.class));
        } else {
            startActivityForResult(new Intent(context, LoginActivity.class), LOGIN_REQUEST_CODE);
        }
    }
    
    public void share(View v) {
        String url = "http://203.0.113.10:8080/tlyht/user/product/QR_code.png";
        UMImage media = new UMImage(this.context, url);
        // The title and the second argument are null, so only the text and the image are shared.
        String title = null;
        String content = "示例应用，注册送红包！（http://www.sample-app.example/）";
        ShareUtil.getInstance(this).share(title, null, content, media);
    }
    
    public void problem(View v) {
        Intent intent = new Intent(this.context, FaqActivity.class);
        startActivity(intent);
    }
    
    public void knowledge(View v) {
        startActivity(new Intent(this.context, HearingProtectionActivity.class));
    }
    
    public void audiogram(View v) {
        startActivity(new Intent(this.context, AudiogramHelpActivity.class));
    }
    
    /**
     * Opens the site in whichever app handles ACTION_VIEW for this URL.
     */
    public void rate(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("http://www.sample-app.example");
        intent.setData(content_url);
        startActivity(intent);
    }
    
    /**
     * feedback and contact open the same chat page in WebPageActivity and differ only in the value
     * passed under the "title" key.
     */
    public void feedback(View v) {
        Intent intent = new Intent(this, WebPageActivity.class);
        Bundle params = new Bundle();
        String feedUrl = "http://free.appkefu.com/AppKeFu/float/wap/chat.php?wg=APPKEFU_WORKGROUP_ID&robot=false&hidenav=false&title=%E7%A4%BA%E4%BE%8B%E5%BA%94%E7%94%A8%E5%AE%A2%E6%9C%8D&kefuavatar=http://203.0.113.20:8090/kefu.png&logopic=http://203.0.113.20:8090/kefu.png";
        params.putString("url", feedUrl);
        params.putString("title", getString(R.string.customer_feedback));
        intent.putExtras(params);
        startActivity(intent);
    }
    
    public void contact(View v) {
        Intent intent = new Intent(this, WebPageActivity.class);
        Bundle params = new Bundle();
        String feedUrl = "http://free.appkefu.com/AppKeFu/float/wap/chat.php?wg=APPKEFU_WORKGROUP_ID&robot=false&hidenav=false&title=%E7%A4%BA%E4%BE%8B%E5%BA%94%E7%94%A8%E5%AE%A2%E6%9C%8D&kefuavatar=http://203.0.113.20:8090/kefu.png&logopic=http://203.0.113.20:8090/kefu.png";
        params.putString("url", feedUrl);
        params.putString("title", getString(R.string.contact_us));
        intent.putExtras(params);
        startActivity(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the header only after a successful login from either starting point; a
        // cancelled login leaves it unchanged.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            initViews();
        }
    }
    
    

}
