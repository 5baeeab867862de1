/*
 * Opens the private chat through RouteNavigator.openPrivateChat, builds the screen from the intent
 * Robolectric recorded, and checks that the shown text and the clipboard carry the same WeChat id.
 */
package prinonia.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.common.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prinonia.nc.chat.R;

/** The private chat route: the WeChat contact to add, and copying it. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatActivityTest {

    @Test
    public void showsTheWechatIdAndCopiesTheSameId() {
        Application app = RuntimeEnvironment.getApplication();
        // The id matches ChatScreens.CLIENT_ID; null is passed as the third argument.
        RouteNavigator.openPrivateChat(app, "u1001", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        PrivateChatActivity activity = Robolectric.buildActivity(PrivateChatActivity.class, intent).setup().get();
        // Work the screen posted while starting is run before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请添加微信wechat_demo，进行在线咨询沟通",
                ((TextView) activity.findViewById(R.id.txt)).getText().toString());
        activity.findViewById(R.id.copy).performClick();
        // The clipboard is read from the same Application the screen used, so it sees the clip the
        // copy click set.
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wechat_demo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
