/*
 * Hosts one order chat at a time in R.id.container. onCreate and onNewIntent read the user and
 * order ids from intent extras and call loadChat, whose result goes to OrderInfoObserver.
 * addChattingFragment picks the user or fortuneteller fragment and adds it under the single tag
 * from getFragmentTag. A new intent with the same ids asks the existing fragment to reload its
 * order. Different ids cancel the held request, remove the old fragment and load again.
 */
package prinonia.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import api.ChatApiClient;

import prinonia.nc.chat.R;
import prinonia.nc.chat.ui.chat2.FortunetellerChattingFragment;
import prinonia.nc.chat.ui.chat2.UserChattingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

@Route(path = "/chat/aty/ChatActivity")
public class ChatActivity extends BaseActivity {

    /**
     * Handle of a pending request, released in onDestroy and whenever onNewIntent switches to
     * another chat.
     */
    Disposable disposable;

    /**
     * Fetches the order chat off the main thread and delivers the result to OrderInfoObserver on
     * the main thread.
     */
    private void loadChat(String uid, String orderId) {
        ChatApiClient.getInstance().getOrderChat(orderId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OrderInfoObserver(this, uid, orderId));

    }

    /**
     * Nulling the handle after dispose makes a second call do nothing, such as onDestroy after
     * onNewIntent.
     */
    final void disposeRequest() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Pops only when the top fragment in the container is an ImageParentFragment, so the tag
     * lookups that follow in onNewIntent run against the chat fragment. popBackStackImmediate
     * applies the change before returning.
     */
    private void popImageParent() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.container);
        if (fragment instanceof ImageParentFragment) {
            manager.popBackStackImmediate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        setSupportActionBar((Toolbar) findViewById(com.common.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Loads on a fresh start, or after recreation when no restored fragment holds the chat yet.
        if (savedInstanceState == null
                || getSupportFragmentManager().findFragmentByTag(getFragmentTag()) == null) {
            loadChat(getIntent().getStringExtra("key_chat_user_id"),
                    getIntent().getStringExtra("key_chat_order_id"));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the held request before teardown, so its result is not delivered to a destroyed
        // activity.
        disposeRequest();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Read before setIntent below, so these are the ids of the chat currently shown.
        String oldUserId = getIntent().getStringExtra("key_chat_user_id");
        String oldOrderId = getIntent().getStringExtra("key_chat_order_id");
        String newUserId = intent.getStringExtra("key_chat_user_id");
        String newOrderId = intent.getStringExtra("key_chat_order_id");
        setIntent(intent);

        popImageParent();

        // Same user and order: the fragment and its state are kept, and only the order data is
        // refreshed.
        if (oldUserId.equals(newUserId) && oldOrderId.equals(newOrderId)) {
            ChattingFragment f = (ChattingFragment) getSupportFragmentManager()
                    .findFragmentByTag(getFragmentTag());
            if (f != null) {
                f.reloadOrder(newUserId, newOrderId);
            }
        } else {
            // Different chat: any pending load is cancelled first, so a late result for the old
            // order is not delivered.
            disposeRequest();
            // remove当前ChattingFragment
            ChattingFragment f = (ChattingFragment) getSupportFragmentManager()
                    .findFragmentByTag(getFragmentTag());
            if (f != null) {
                // commitNow removes the fragment synchronously, so the tag no longer resolves to
                // the old fragment when the next chat fragment is added.
                getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            }
            loadChat(newUserId, newOrderId);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * isUserChat selects the fragment subclass. Both get the same argument bundle and the fixed
     * tag, which is how onCreate and onNewIntent find the fragment later. commit is asynchronous,
     * so the fragment is not found by tag until the transaction runs.
     */
    final void addChattingFragment(String userId, String orderId, boolean isUserChat) {
        Fragment fragment;
        if (isUserChat) {
            fragment = new UserChattingFragment();
        } else {
            fragment = new FortunetellerChattingFragment();
        }

        Bundle args = ChattingFragment.createArguments(userId, orderId);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, getFragmentTag())
                .commit();
    }

    /**
     * With one constant tag, the lookups expect at most one chat fragment in the container.
     */
    private static String getFragmentTag() {
        return "flag:chattingFragment";
    }
}
