/*
 * Singleton that runs payments and the resource screen of the Kingsun library and receives that
 * library's ShowMessage callbacks. startPay stores the course, the dev flag and the back-page URL,
 * then either starts an online payment or opens the library screen directly. A successful payment
 * also opens that screen, and the back-to-pay message opens the stored URL in a web view.
 * syncPendingRecord posts the current child's reading record for the stored course, and on failure
 * it adds an entry to a per-child error list in preferences that goes out with the next attempt.
 */
package com.sybelio.jzt.thirdparty;

import android.content.Context;
import android.content.Intent;

import com.example.kingsunlibrary.LibMain.LibMainActivity;
import com.example.kingsunlibrary.application.Kingsun;
import com.example.kingsunlibrary.utils.PayUtils;
import com.example.kingsunlibrary.utils.ShowMessage;
import com.velvalix.booksdk.bean.BookList;
import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;

public class KingsunPayManager  implements ShowMessage {
	 
	private static KingsunPayManager instance;
	/**
	 * Static and replaced on every getInstance call, so payments and screens use the context of
	 * the latest caller.
	 */
	private static Context context;
	PayUtils payUtils;
	private static final String PLACEHOLDER_ONE = "";
	private static final String PLACEHOLDER_TWO = "";
	private static final String BOOK_HISTORY_ERROR_LIST_KEY = "SHARE_PREFERENCE_POINT_READ_SDK_BOOK_HISTORY_ERROR_LIST_RENJIAO";
    /**
     * Chosen once, when the class loads, from the server config.
     */
    public static String LIBRARY_SAVE_KEY = "";

	static {
        if (ServerConfig.isTestServer()) {
            LIBRARY_SAVE_KEY = PLACEHOLDER_ONE;
        } else {
            LIBRARY_SAVE_KEY = PLACEHOLDER_TWO;
        }
	}
	private String backPayMessage;
	private boolean isSyncingBook = false;
	private HashMap<String, BookList.Item> bookItemMap = new HashMap<String, BookList.Item>();
	/**
	 * Set after one successful sync; after that, syncReadRecord does nothing for the life of this
	 * instance.
	 */
	private boolean hasSynced = false;

	private boolean isDevPay = false;
	/**
	 * Course from the latest startPay call; payOnline, openLibraryActivity and syncPendingRecord
	 * all read it.
	 */
	private String courseId = "";
	
	public interface ResultCallback {
		void onResult(String status, String message);
	}

	private KingsunPayManager() {
        Kingsun.initApplication(MyApplication.getInstance());

        if (ServerConfig.isTestServer()) {
            Kingsun.setDevEnvir(true);
        } else {
            Kingsun.setDevEnvir(true);
        }

		payUtils = new PayUtils();
		// Registers this object as the sink for the library's ShowMessage callbacks below.
		payUtils.setShowMessage(this);
	}

	public static KingsunPayManager getInstance(Context currentContext) {
		context = currentContext;
		if (instance == null) {
			instance = new KingsunPayManager();
		}
		return instance;
	}
	
	public void startPay(String courseID, boolean isDev,  String backMessage) {
		courseId = courseID;
		isDevPay = isDev;
		backPayMessage = backMessage;
		// true pays online first; false opens the library screen at once.
		if (isDevPay) {
			payOnline();
		} else {
			openLibraryActivity();
		}

		// The analytics event is logged with the course ID on both paths.
		EventLogger.logEventSlots("m_kwFidGWy", "o_R7LnEg2w", new String[]{courseID});
	}
	
	// 在线支付
	public void payOnline() {
		String loginUserId = UserInfoManager.getInstance().getLoginUserId();
		String deviceCode = HelperProvider.getUtils().getDeviceCode();
		// Results come back through the ShowMessage sink set in the constructor.
		payUtils.Pay(context, courseId, loginUserId, deviceCode);
	}

	public void openLibraryActivity() {
		//打开沪教资源界面
		String userId = UserInfoManager.getInstance().getLoginUserId();
		String deviceCode = HelperProvider.getUtils().getDeviceCode();
		Intent Intent = new Intent();
		Intent.setClass(context, LibMainActivity.class);
		// The library screen gets the login user, the course and the device code as extras.
		Intent.putExtra("UserId", userId);
		Intent.putExtra("CourseId", courseId);
		Intent.putExtra("DeviceCode", deviceCode);
		context.startActivity(Intent);

	}
	
	// 释放支付资源
	public void releasePayResources(){
		try {
			// Any exception from the library cleanup is printed and swallowed.
			if(payUtils != null) PayUtils.deleteResource(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showSuccessMessage(String msg) {
		//支付成功后打开沪教资源界面
		openLibraryActivity();
	}

	@Override
	public void showFailMessage(String str) {
		ToastUtil.makeText("沪教订单同步失败").show();
	}

	@Override
	public void showExchangeSuccessMessage(String str) {

	}

	@Override
	public void showBackGoPayMessage(String str) {
		// Opens the URL passed as backMessage to the latest startPay.
		ParentPageRouter.openWebViewByUrl(context, backPayMessage);
	}

	/**
	 * 同步沪教读书记录
	 */
	private void syncReadRecord(final String courseId) {
        if (!hasSynced) {
            String childId = UserInfoManager.getInstance().getCurrentChildId();
            // The timer, the counter and the error list are keyed per child by adding the current
            // child ID.
            long timer = PreferenceUtils.getLong("shared_preferences_self_study", "share_preference_point_read_timer" + childId, 0L);
            // On the first sync of a new day the timer is set to now, the counter to 0 and the
            // error list is emptied, so stale failures are not sent again.
            if (DateFormatter.isNewDay(timer)) {
                PreferenceUtils.putLong("shared_preferences_self_study", "share_preference_point_read_timer" + childId, System.currentTimeMillis());
                PreferenceUtils.putInt("shared_preferences_self_study", "share_preference_point_read_counter" + childId, 0);
                PreferenceUtils.putString("shared_preferences_self_study", BOOK_HISTORY_ERROR_LIST_KEY.concat(childId), "");
            }
            String error = PreferenceUtils.getString("shared_preferences_self_study", BOOK_HISTORY_ERROR_LIST_KEY.concat(childId), "");

            // The stored error list goes with the request, so earlier failed syncs are reported
            // too.
            SelfStudyApiParameter apiParam = new SelfStudyApiParameter("PICLISTEN_ENGLISH", childId, courseId, error);
            RequestDispatcher.dispatch(apiParam, new ApiListener() {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (response != null) {
                        CommonResponseData readRecordResult = (CommonResponseData) response;
                        // Success needs both an empty error message and result code -1; only then
                        // is the instance marked synced and the error list cleared.
                        if (StringUtils.isEmpty(readRecordResult.getErrorMessage()) && readRecordResult.getResultCode() == -1) {
                            hasSynced = true;
                            PreferenceUtils.putString("shared_preferences_self_study", BOOK_HISTORY_ERROR_LIST_KEY.concat(childId), "");
                        }
                    }
                }

                @Override
                public void onError3(int errorCode, String errorMessage) {
                    String error = PreferenceUtils.getString("shared_preferences_self_study", BOOK_HISTORY_ERROR_LIST_KEY.concat(childId), "");
                    // Entries take the form "childId,courseId,millis;" and are appended only while
                    // splitting gives fewer than 19 pieces, which caps the list at 19 entries.
                    // Example: an empty list splits into one empty piece, so the first failure is
                    // added.
                    String[] errorArray = error.trim().split(";");
                    if (errorArray == null || errorArray != null && errorArray.length < 19) {
                        PreferenceUtils.putString("shared_preferences_self_study", BOOK_HISTORY_ERROR_LIST_KEY.concat(childId), String.format("%s%s,%s,%d;", error, childId, courseId, System.currentTimeMillis()));
                    }
                }
            });
        }
	}

	/**
	 * 上传 沪教 书本读取记录
	 */
	public void syncPendingRecord() {
        try {
            // Exceptions thrown while starting the sync are printed and swallowed; request
            // failures arrive in onError3 instead.
            syncReadRecord(courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
