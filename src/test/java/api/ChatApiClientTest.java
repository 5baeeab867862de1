/*
 * Drives the app's API client over real HTTP against a local backend that is started once for the
 * class. The backend's base URL is published as a system property before any test asks
 * ChatApiClient for its service, and it is cleared after the backend stops. The tests cover a
 * chain of captcha, sign-up, login and profile calls, paged and sorted master lookups, and how a
 * rejected login reaches a BeanObserver.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.common.BeanObserver;
import com.core.bean.BaseBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.RegisterResultBean;
import com.core.bean.ServiceListBean;
import com.core.bean.TestCaptchaResultBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

/** The API client against the stand-in backend, through the client the Application sets up. */
@RunWith(RobolectricTestRunner.class)
public class ChatApiClientTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getBaseUrl then reports.
        server = BackendServer.start(0);
        // The trailing slash matters because Retrofit resolves relative endpoint paths against a
        // base URL that ends in a slash.
        System.setProperty("api_base_url", server.getBaseUrl() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api_base_url");
    }

    private static ApiService api() {
        return ChatApiClient.getInstance().getService();
    }

    @Test
    public void registerLogInAndProfileRoundTrip() throws Exception {
        String phone = "13700000077";
        // The image captcha response is closed at once, and the test then asks the server directly
        // for the matching image code.
        api().getCaptcha(phone).blockingFirst().close();
        TestCaptchaResultBean sms = api().testSendCaptcha(phone, server.imageCaptcha(phone)).blockingFirst();
        assertTrue(sms.message, sms.success);
        // The SMS bean carries both the captcha and the session id, and the register call must
        // send both back.
        RegisterResultBean registered = api().register(phone, "secret1", sms.data.captcha, sms.data.sessionUUID, null, null).blockingFirst();
        assertTrue(registered.message, registered.success);

        LoginResultBean login = api().login(phone, "secret1", null).blockingFirst();
        assertEquals(200, login.code);
        // The token from login is the only credential that checkUserInfo receives.
        String token = login.data.auth_token;
        CheckUserInfo info = api().checkUserInfo(token).blockingFirst();
        assertEquals(phone, info.data.userInfo.mobileNo);
        // A newly registered account is expected to have flag 0.
        assertEquals(0, info.data.userInfo.flag);
    }

    @Test
    public void fortunetellerListPagesAndSorts() {
        List<ServiceListBean.DataBean> first = ChatApiClient.getInstance().getFortunetellerList(null, 1, 10, "price", "asc").blockingFirst().data;
        List<ServiceListBean.DataBean> second = ChatApiClient.getInstance().getFortunetellerList(null, 2, 10, "price", "asc").blockingFirst().data;
        assertEquals(10, first.size());
        assertFalse(second.isEmpty());
        Set<String> ids = new HashSet<>();
        // Because the check starts at zero, a negative price on the first page would fail it.
        BigDecimal last = BigDecimal.ZERO;
        for (ServiceListBean.DataBean master : first) {
            ids.add(master.masterId);
            // Prices arrive as strings. BigDecimal compares them exactly, so "9.90" ranks above
            // "9.5".
            BigDecimal price = new BigDecimal(master.price);
            assertTrue(price.compareTo(last) >= 0);
            last = price;
        }
        for (ServiceListBean.DataBean master : second) {
            // Set.add returns false on a repeat, so any master that appears on both pages fails
            // the test.
            assertTrue(ids.add(master.masterId));
        }
        List<ServiceListBean.DataBean> desc = ChatApiClient.getInstance().getFortunetellerList(null, 1, 10, "price", "desc").blockingFirst().data;
        // Only the heads are compared, which requires the data to hold at least two distinct
        // prices.
        assertNotEquals(first.get(0).masterId, desc.get(0).masterId);
    }

    @Test
    public void wrongPasswordGivesTheFailureBeanThatIsToasted() {
        // A one-element array lets the anonymous observer record the call, because locals captured
        // by the class must be effectively final.
        final boolean[] succeeded = {false};
        BeanObserver<LoginResultBean> observer = new BeanObserver<LoginResultBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onSuccess(LoginResultBean bean) {
                succeeded[0] = true;
            }
        };
        // The first call reads the raw bean. The second sends the same request through the
        // observer, whose toast must carry the same message.
        BaseBean bean = api().login("13800000001", "wrong", null).blockingFirst();
        assertFalse(bean.success);
        api().login("13800000001", "wrong", null).blockingSubscribe(observer);
        assertFalse(succeeded[0]);
        assertEquals(bean.message, ShadowToast.getTextOfLatestToast());
    }
}
