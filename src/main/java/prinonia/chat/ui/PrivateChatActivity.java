/*
 * Registered under a router path, so other modules open it by that string. The activity shows a
 * titled action bar with an up arrow and a single ChatTempFragment in R.id.container. Up
 * navigation goes through onBackPressed, so it behaves like the back key.
 */
package prinonia.chat.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;

import prinonia.nc.chat.R;

/**
 * Private (order-less) chat. The app's API has no private-message endpoint, so the screen only
 * shows ChatTempFragment: the WeChat id to add for an online consultation and a button that copies
 * it. The user and receiver ids of the route ("key_private_chat_user_id",
 * "key_private_chat_receiver_id") are not needed for that.
 */
@Route(path = "/chat/aty/PrivateChatActivity")
public class PrivateChatActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is set, so the title and up arrow
        // are applied only when one exists.
        if (actionBar != null) {
            actionBar.setTitle("在线咨询");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ChatTempFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework that the up navigation was handled.
        onBackPressed();
        return true;
    }
}
