/*
 * Sends a chat image picked from a fake media store and follows it through. DeviceImages answers
 * MediaStore queries with three rows, and each row's content URI is registered to yield the same
 * small JPEG. The client logs in, opens the chat for an order in progress, and the image button
 * starts ImageActivity for a result. The picker groups the photos by folder and uploads the chosen
 * one, returning the upload URL. That URL must reach a Peer standing for the master and appear as
 * the client's newest row. The master then replies with an image, and tapping it opens a
 * PictureDialog.
 */
package prinonia.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prinonia.chat.ui.ChatScreens.CLIENT_ID;
import static prinonia.chat.ui.ChatScreens.CLIENT_PHONE;
import static prinonia.chat.ui.ChatScreens.MASTER_ID;
import static prinonia.chat.ui.ChatScreens.fragment;
import static prinonia.chat.ui.ChatScreens.rowView;
import static prinonia.chat.ui.ChatScreens.rows;
import static prinonia.chat.ui.ChatScreens.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.GridView;

import com.chat.sdk.impl.custom.MyMessageResult;
import com.common.widget.picturedialog.PictureDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

import prinonia.nc.chat.R;
import prinonia.nc.chat.data.ChattingContent;

/** A chat image: picked from the device's albums, uploaded, sent, shown on both sides, opened. */
@RunWith(RobolectricTestRunner.class)
public class ChatImageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        ChatScreens.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ChatScreens.stopServers();
    }

    @Test
    public void pickedImageIsUploadedShownOnBothSidesAndOpensInTheViewer() throws Exception {
        // Registers DeviceImages under MediaStore's authority, so the picker's media queries land
        // on it.
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        byte[] jpeg = jpeg();
        for (Object[] image : DeviceImages.IMAGES) {
            // Every image id maps to the same JPEG bytes; reads go through these streams because
            // openFile always throws.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (Long) image[0]),
                    () -> new ByteArrayInputStream(jpeg));
        }
        // The picker's read permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ChatScreens.login(CLIENT_PHONE);
        String orderId = ChatScreens.orderInProgress();
        // The master side of the chat; its received list records what reaches it.
        ChatScreens.Peer master = new ChatScreens.Peer(MASTER_ID);
        try {
            ChatActivity chatScreen = ChatScreens.openChat(CLIENT_ID, MASTER_ID, orderId).get();
            // The image button starts ImageActivity for a result, as the next lines check.
            chatScreen.findViewById(R.id.image).performClick();
            ShadowActivity.IntentForResult request = shadowOf(chatScreen).getNextStartedActivityForResult();
            assertEquals(ImageActivity.class.getName(), request.intent.getComponent().getClassName());

            ImageActivity picker = Robolectric.buildActivity(ImageActivity.class, request.intent).setup().get();
            waitUntil(() -> picker.groups != null);
            // Ids 1 and 3 are in Camera and id 2 in Download, giving two groups, with Camera's two
            // photos listed first.
            assertEquals(2, picker.groups.size()); // albums by folder, newest first
            assertEquals("Camera", picker.groups.get(0).name);
            assertEquals(2, picker.groups.get(0).photos.size());
            GridView grid = (GridView) picker.findViewById(R.id.gridview);
            waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
            // Selects the first photo; the browse button then uploads it and finishes the picker.
            grid.performItemClick(null, 0, 0);
            picker.findViewById(R.id.textview_image_browse).performClick();
            waitUntil(picker::isFinishing);

            Intent result = shadowOf(picker).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            String url = result.getStringExtra(ImageActivity.EXTRA_IMAGE_SERVER_URL);
            // The picker returns a URL under the backend's upload path.
            assertTrue(url, url.startsWith(ChatScreens.backend.getBaseUrl() + "/files/upload/"));
            // Hands the result to the chat screen, as the system would on the picker's return.
            shadowOf(chatScreen).receiveResult(request.intent, Activity.RESULT_OK, result);

            // The master must have the message and the client's newest row must show sequence 0.
            waitUntil(() -> master.received.size() == 1 && rows(chatScreen).get(0).sequence == 0);
            MyMessageResult received = master.received.get(0);
            assertEquals(ChattingContent.TYPE_IMAGE, received.type);
            assertEquals(url, received.content.message);
            assertEquals(ChattingContent.TYPE_IMAGE, rows(chatScreen).get(0).type);
            assertEquals(url, rows(chatScreen).get(0).content.message);

            // The reply uses the uploaded URL with the 64 by 48 size of the JPEG.
            MyMessageResult reply = MyMessageResult.newImageMessage(orderId, MASTER_ID, CLIENT_ID, "", "",
                    com.core.bean.ChatContentBean.newImageChatContent("", MASTER_ID, url, 64, 48));
            master.socket.sendMessage(reply, master);
            // Row 0 holds the newest message, so it becomes the master's reply.
            waitUntil(() -> rows(chatScreen).get(0).messageId.equals(MASTER_ID));
            assertEquals(ChattingContent.TYPE_IMAGE, rows(chatScreen).get(0).type);

            waitUntil(() -> rowView(chatScreen, 0, R.id.image_message) != null);
            rowView(chatScreen, 0, R.id.image_message).performClick();
            // The viewer is added to the chat fragment's child manager under its simple class
            // name.
            waitUntil(() -> fragment(chatScreen).getChildFragmentManager().findFragmentByTag(PictureDialog.class.getSimpleName()) != null);
        } finally {
            // Closing in finally releases the master's connection even when an assertion fails.
            master.close();
        }
    }

    private static byte[] jpeg() {
        // A solid-colour 64 by 48 bitmap, compressed to JPEG at quality 90, is the bytes every
        // image URI returns.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8E44AD);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The device's media store: three images in two folders (their contents are registered as streams). */
    public static class DeviceImages extends ContentProvider {
        /**
         * Each row is {id, folder name, value used for any other column}; the three ids are the
         * ones given streams above.
         */
        static final Object[][] IMAGES = {
                {1L, "Camera", 300L}, {2L, "Download", 200L}, {3L, "Camera", 100L}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores uri, selection and sort order and returns all three rows in the requested
            // column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : IMAGES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Example: for columns _ID, BUCKET_DISPLAY_NAME and one more, the first image
                    // gives 1, "Camera", 300.
                    row[i] = MediaStore.Images.Media._ID.equals(projection[i]) ? image[0]
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? image[1] : image[2];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always throws, so image bytes come only from the streams registered in the test.
            throw new FileNotFoundException("streams only"); // the contents are registered as streams
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported; nothing is stored.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
