package com.sybelio.jzt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.database.UserInfoDao;
import com.sybelio.jzt.pay.PayHelper;
import com.sybelio.jzt.pay.sdk.PayResultListener;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Backend requests as the screens send them (RequestDispatcher -> ApiRequest -> OkHttp) against the
 * stand-in backend: login with the SMS code, the parent's info, a list, a write read back, and the
 * error paths the request code handles.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestTest extends JobTestSupport {

    /** Records the one answer of a dispatched request. */
    private static class Answer implements ApiListener {
        ApiResponse response;
        Integer errorCode;
        String message;

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            response = apiResponse;
        }

        @Override
        public void onError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        Answer await() throws Exception {
            waitFor(() -> response != null || errorCode != null);
            return this;
        }
    }

    private static Answer send(com.sybelio.network.request.ParamBuilder param) throws Exception {
        ServerConfig.switchServer(1);
        Answer answer = new Answer();
        RequestDispatcher.dispatch(param, answer);
        return answer.await();
    }

    private static String login(String mobile, String code) throws Exception {
        Answer answer = send(new MobileLoginParameter(mobile, code, 2));
        MyInfoItem info = ((MyInfoResponse) answer.response).getMyInfoItem();
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", info.getSession_key());
        return info.getSession_key();
    }

    @Test
    public void loginThenParentInfoListsTheAccountsChildren() throws Exception {
        assertNotNull(login("13800000001", "123456"));

        Answer info = send(new EmptyParentApiParameter());
        MyInfoItem parent = ((MyInfoResponse) info.response).getMyInfoItem();
        assertEquals("王小明家长", parent.getReal_name());
        assertEquals(2, parent.getStudents().size());
        assertEquals(30001L, parent.getStudents().get(0).getStudent_id());

        // The parent's info is kept in the app's database as the login path does, and read back.
        UserInfoDao.getInstance(1).saveUserInfo("20001", ((MyInfoResponse) info.response).getRawResponse());
        assertEquals("王小明家长", UserInfoDao.getInstance(1).getUserInfo("20001").getReal_name());
    }

    @Test
    public void wrongSmsCodeGivesTheServersMessage() throws Exception {
        Answer answer = send(new MobileLoginParameter("13800000001", "000000", 2));
        assertEquals(Integer.valueOf(400), answer.errorCode);
        assertEquals("验证码错误", answer.message);
    }

    @Test
    public void homeworkListHasTheAskedChildsItems() throws Exception {
        login("13800000001", "123456");
        ServerConfig.switchServer(1);
        HomeworkTrendsResponse second = (HomeworkTrendsResponse) RequestDispatcher.dispatchSync(new MessageListRequest("30002", ""));
        assertEquals(1, second.getTrendsInfo().getList().size());
        assertEquals("语文作业", second.getTrendsInfo().getList().get(0).getInfo().getTitle());
    }

    @Test
    public void sentClassMessageIsReadBack() throws Exception {
        login("13800000002", "654321");
        Answer sent = send(new ParentSendMessageApiParameter("周五家长会请准时参加", "40001"));
        assertNotNull(sent.response);

        ParentMessageListData list = (ParentMessageListData) RequestDispatcher.dispatchSync(
                new ParentTalkMessageApiParameter(0, "", "40001"));
        assertEquals(2, list.getMessages().size());
        assertEquals("周五家长会请准时参加", list.getMessages().get(1).getContent());
    }

    @Test
    public void sessionlessCallAndBrokenAnswerAndNoNetworkAreErrors() throws Exception {
        PreferenceUtils.putString("shared_preferences_set", "login_session_key", "");
        // Result 900 logs the user out; its response keeps the default error code 2004, so the
        // listener gets that code through the transport-error path, without a message.
        Answer relogin = send(new EmptyParentApiParameter());
        assertEquals(Integer.valueOf(2004), relogin.errorCode);
        assertEquals("", relogin.message);

        assertEquals(Integer.valueOf(2002), send(new TimeParameter("0")).errorCode);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity.getActiveNetworkInfo()).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        assertEquals(Integer.valueOf(30000), send(new TimeParameter("0")).errorCode);
    }

    /** A session cookie the server sets is kept whole, with the "=" its encoded value ends with. */
    @Test
    public void sessionCookieFromAnAnswerIsKeptWhole() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "va_sess=dG9rZW4xMg==; Path=/").setBody("{}"));
        server.start();
        try {
            String url = server.url("/v1/parent/info").toString();
            HttpUtils2.request(HttpUtils2.RequestMethod.HTTP_METHOD_GET, url, null, null);
            assertEquals("va_sess=dG9rZW4xMg==", CookieHelper.getCookieByUrl(url));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void alipayOrderOfAPageEndsUnpaid() throws Exception {
        login("13800000001", "123456");
        ServerConfig.switchServer(1);
        final int[] result = new int[2];
        PayHelper.startPay(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                "{\"order_id\":\"o1\",\"order_type\":\"book\",\"pay_type\":\"alipay\"}", new PayResultListener() {
                    @Override
                    public void onPayResult(int payType, String message, int resultCode) {
                        result[0] = payType;
                        result[1] = resultCode;
                    }
                });
        waitFor(() -> result[0] != 0);
        assertEquals(PayHelper.PAY_TYPE_ALIPAY, result[0]);
        assertEquals(4000, result[1]); // the pay stand-in answers unpaid
        // The result page asks the server about the order kept here.
        assertEquals("o1", PreferenceUtils.getString("shared_preferences_set", "order_id", ""));
    }
}
