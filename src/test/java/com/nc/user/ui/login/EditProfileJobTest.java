/*
 * Drives the profile editor end to end as a logged-in user under Robolectric against a shared
 * backend. A host activity opens the login screen with a token and request code 49, and the test
 * waits for the information page to load the seeded profile. It changes the sex, the birthday
 * (lunar and then solar), the birthplace and the residence through their dialogs. It sets a camera
 * photo as avatar by registering a capture activity and feeding back a bitmap result. After
 * saving, it checks the result extra the screen returns and the profile the backend now stores.
 * dialog() waits for a child dialog's view, and choosePlace picks a province and a city on two
 * wheels.
 */
package com.nc.user.ui.login;

import static com.nc.user.ui.login.UserScreens.PHONE;
import static com.nc.user.ui.login.UserScreens.fragment;
import static com.nc.user.ui.login.UserScreens.host;
import static com.nc.user.ui.login.UserScreens.pick;
import static com.nc.user.ui.login.UserScreens.position;
import static com.nc.user.ui.login.UserScreens.server;
import static com.nc.user.ui.login.UserScreens.shown;
import static com.nc.user.ui.login.UserScreens.startedFrom;
import static com.nc.user.ui.login.UserScreens.text;
import static com.nc.user.ui.login.UserScreens.type;
import static com.nc.user.ui.login.UserScreens.waitUntil;
import static com.nc.user.ui.login.UserScreens.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.NumberPicker;

import com.bramerel.TakePhotoDialog;
import com.common.RouteNavigator;
import com.common.data.UpdateInfoResult;
import com.core.bean.CheckUserInfo;
import com.nc.user.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.TimeZone;

import api.ChatApiClient;

/**
 * Job: edit the profile, as the app opens it with a token: it loads, the sex, birthday,
 * birthplace and residence pickers, a camera photo as avatar, then the multipart save and the
 * result extra.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        UserScreens.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        UserScreens.stopBackend();
    }

    private TimeZone zone;

    /** The app works in China time (GMT+8), and the pickers in the default zone. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void editsEveryFieldAndSavesTheProfile() throws Exception {
        // Uses an existing server token, so the screen opens for a user who is already logged in.
        String token = server.tokenOf(PHONE);
        Activity host = host();
        RouteNavigator.openLoginWithToken(host, 49, token);
        // startedFrom returns the LoginActivity built from the intent the host started.
        LoginActivity activity = startedFrom(host);
        InformationFragment information = shown(activity, InformationFragment.class);
        // The nickname is the last field filled by the load, so the sex and birthday are shown
        // when it appears.
        waitUntil(() -> "测试用户".equals(text(information.binding.nicknameEdit)));
        assertEquals("男", text(information.binding.sexView));
        assertEquals("1990年05月01日 08时", text(information.binding.birthdayView));

        // sex: the dialog closes once the choice is applied
        information.binding.sexView.performClick();
        InformationSexDialog sex = dialog(information, InformationSexDialog.class);
        sex.binding.femaleRadio.performClick();
        // The female choice only reaches the page when the dialog closes.
        sex.binding.closeImage.performClick();
        waitUntil(() -> fragment(information.getChildFragmentManager(), InformationSexDialog.class) == null);
        assertEquals("女", text(information.binding.sexView));

        // birthday in the lunar calendar: 2024 正月初一 is 10 February 2024
        information.binding.birthdayView.performClick();
        UserInfoBirthdayDialog lunar = dialog(information, UserInfoBirthdayDialog.class);
        // The yinli button switches the wheels to the lunar calendar.
        lunar.getView().findViewById(R.id.yinli).performClick();
        List<NumberPicker> lunarWheels = wheels(lunar.getView());
        // position finds the index of a label on a wheel, and pick selects that index.
        pick(lunarWheels.get(0), position(lunarWheels.get(0), "2024年"));
        pick(lunarWheels.get(1), position(lunarWheels.get(1), "正月"));
        pick(lunarWheels.get(2), position(lunarWheels.get(2), "初一"));
        lunar.getView().findViewById(R.id.select).performClick();
        waitUntil(() -> fragment(information.getChildFragmentManager(), UserInfoBirthdayDialog.class) == null);
        // The shown text is the assertion message, so a failure prints what the page shows.
        assertTrue(text(information.binding.birthdayView), text(information.binding.birthdayView).startsWith("2024年02月10日"));

        // and in the solar calendar: year and month wheels, then confirm
        information.binding.birthdayView.performClick();
        UserInfoBirthdayDialog birthday = dialog(information, UserInfoBirthdayDialog.class);
        List<NumberPicker> dateWheels = wheels(birthday.getView());
        // The solar picker has four wheels; only year and month change, so the day and hour are
        // not asserted.
        assertEquals(4, dateWheels.size());
        pick(dateWheels.get(0), position(dateWheels.get(0), "1992年"));
        pick(dateWheels.get(1), position(dateWheels.get(1), "3月"));
        birthday.getView().findViewById(R.id.select).performClick();
        waitUntil(() -> fragment(information.getChildFragmentManager(), UserInfoBirthdayDialog.class) == null);
        assertTrue(text(information.binding.birthdayView), text(information.binding.birthdayView).startsWith("1992年03月"));

        // birthplace and residence: province and city wheels
        information.binding.birthplaceView.performClick();
        // The birthplace picker has exactly two wheels, province and city, which choosePlace
        // checks.
        choosePlace(dialog(information, UserInfoBirthplaceDialog.class), "湖南省", "长沙市");
        waitUntil(() -> fragment(information.getChildFragmentManager(), UserInfoBirthplaceDialog.class) == null);
        assertEquals("湖南省长沙市", text(information.binding.birthplaceView));

        information.binding.residenceView.performClick();
        choosePlace(dialog(information, InformationResidenceDialog.class), "浙江省", "杭州市");
        waitUntil(() -> fragment(information.getChildFragmentManager(), InformationResidenceDialog.class) == null);
        assertEquals("浙江省杭州市", text(information.binding.residenceView));

        // avatar: a camera photo
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves on the
        // Robolectric package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        information.binding.avatarView.performClick();
        TakePhotoDialog photo = dialog(information, TakePhotoDialog.class);
        photo.getView().findViewById(R.id.take_photo_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Created 160 wide and 120 high; the check below expects width 120, so the view model
        // holds a processed image, not this bitmap as given.
        Bitmap shot = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.RED);
        // Returns the bitmap under the "data" extra, the form a camera gives its thumbnail result
        // in.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        waitUntil(() -> information.getViewModel().avatarData.get() != null);
        assertEquals(120, information.getViewModel().avatarData.get().getWidth());

        type(information.binding.nicknameEdit, "新昵称");
        information.binding.saveButton.performClick();

        // Saving goes to the server first, and the screen finishes only afterwards, so this polls.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra holds the token, the edited fields and the user info as the save
        // returned it.
        UpdateInfoResult result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_result_login_information_data");
        assertEquals(token, result.token);
        assertEquals("女", result.sex);
        assertEquals("新昵称", result.name);
        assertEquals("湖南省长沙市", result.birthPlace);
        assertEquals("新昵称", result.userInfo.data.nickName);

        // the backend keeps the profile
        CheckUserInfo.Data.UserInfo stored = ChatApiClient.getInstance().getUserInfo(token).blockingFirst().data.userInfo;
        assertEquals("新昵称", stored.nickName);
        // The backend stores the female choice as "1".
        assertEquals("1", stored.sex);
        // Only year and month were picked, so the stored day is not checked.
        assertTrue(stored.birthday, stored.birthday.startsWith("1992-03-"));
        assertEquals("湖南省长沙市", stored.birthPlace);
        assertEquals("浙江省杭州市", stored.address);
        assertNotNull(stored.headImage);
        // A head image that differs from the seed path shows the uploaded photo replaced it.
        assertNotEquals("/files/img/user0.png", stored.headImage);
    }

    private static <T extends DialogFragment> T dialog(InformationFragment parent, Class<T> type) throws Exception {
        // Waits for the dialog to have a view as well, because callers read widgets from it right
        // away.
        waitUntil(() -> fragment(parent.getChildFragmentManager(), type) != null
                && fragment(parent.getChildFragmentManager(), type).getView() != null);
        return fragment(parent.getChildFragmentManager(), type);
    }

    private static void choosePlace(DialogFragment dialog, String province, String city) throws Exception {
        List<NumberPicker> placeWheels = wheels(dialog.getView());
        assertEquals(2, placeWheels.size());
        // Picks the province first and then the city on the second wheel, then confirms with the
        // select button.
        pick(placeWheels.get(0), position(placeWheels.get(0), province));
        pick(placeWheels.get(1), position(placeWheels.get(1), city));
        dialog.getView().findViewById(R.id.select).performClick();
    }
}
