package com.sybelio.jzt.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.network.request.ApiResponse;

import org.robolectric.shadows.ShadowToast;

/** Waiting for the app's background requests, the latest toast's text, and a login through the stand-in backend. */
final class B1TestSupport {
    interface Check {
        boolean done();
    }

    /** Animations off, as in the device's developer settings: the login choice pans its picture without end. */
    static void animationsOff() {
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 500 && !check.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", check.done());
    }

    /** The text the latest toast shows (the app's toasts carry their own text view). */
    static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = toast.getView() == null ? null : firstText(toast.getView());
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Logs the stored parent in (phone 13800000001, SMS code 123456) and stores it as the app does after a login. */
    static MyInfoItem login() throws InterruptedException {
        ServerConfig.switchServer(1);
        final ApiResponse[] answer = new ApiResponse[1];
        RequestDispatcher.dispatch(new MobileLoginParameter("13800000001", "123456", 2), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer[0] = apiResponse;
            }
        });
        waitFor(new Check() {
            public boolean done() {
                return answer[0] != null;
            }
        });
        MyInfoItem info = ((MyInfoResponse) answer[0]).getMyInfoItem();
        MyApplication.getInstance().saveConfig("13800000001", "", String.valueOf(info.getUser_id()), info.getSession_key());
        return info;
    }

    private B1TestSupport() {
    }
}
