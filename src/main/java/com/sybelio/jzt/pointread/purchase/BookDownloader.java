/*
 * Opens a point-read textbook for one book and channel: it downloads the book through the
 * FlippedBookManager SDK, uploads a reading record to the server, and routes to the purchase or
 * shelf pages. start picks the route from the channel. On the download path, SDK callbacks forward
 * progress to an optional DownloadProgressListener. Failed reading-record uploads are kept in
 * preferences and sent again with the next upload. Every path that reports shares the
 * historyReported flag, so an instance stops uploading after the first accepted record. Call
 * setListener before start, or early progress events are not delivered.
 */
package com.sybelio.jzt.pointread.purchase;

import android.content.Context;
import android.content.DialogInterface;

import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.SelfStudyApiParameter;
import com.sybelio.jzt.api.CommonResponseData;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.thirdparty.BookOpenListener;
import com.sybelio.jzt.thirdparty.FlippedBookManager;
import com.sybelio.jzt.thirdparty.RenjiaoErrorMessages;
import com.sybelio.jzt.view.DownloadProgressDialog;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class BookDownloader {

    /**
     * Prefix of the preference key for reading records whose upload failed. The selected child's
     * user id is appended, so each child keeps a separate list. Each entry has the form
     * userId,bookId,timeMillis;
     */
    private static final String KEY_BOOK_HISTORY_ERROR_LIST = "SHARE_PREFERENCE_POINT_READ_SDK_BOOK_HISTORY_ERROR_LIST";

    private Context context;
    private String channel;
    private String bookId;
    private String downloadUrl = "";
    private String purchaseUrl = "";
    private String bookCname;

    /**
     * Created lazily by showDownloadDialog and reused on later shows. The helpers below do nothing
     * while it is null.
     */
    private DownloadProgressDialog progressDialog;
    /**
     * Set only when the server accepts an upload. After an error it stays false, so a later call
     * tries again.
     */
    private boolean historyReported = false; // 阅读记录是否已上报

    private DownloadProgressListener listener;

    /**
     * Progress value that is sent to the listener together with a download error.
     */
    private int lastProgress = 0;

    /**
     * Leaves bookCname empty, so openBook passes an empty display name to the router.
     */
    public BookDownloader(Context context, String bookId, String channel, String downloadUrl,
                          String purchaseUrl) {
        this.context = context;
        this.bookId = bookId;
        this.channel = channel;
        this.downloadUrl = downloadUrl;
        this.purchaseUrl = purchaseUrl;
        this.bookCname = "";
    }

    public BookDownloader(Context context, String bookId, String channel, String downloadUrl,
                          String purchaseUrl, String bookCname) {
        this.context = context;
        this.bookId = bookId;
        this.channel = channel;
        this.downloadUrl = downloadUrl;
        this.purchaseUrl = purchaseUrl;
        this.bookCname = bookCname;
    }

    public void setListener(DownloadProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the book's function list page directly, without downloading. BookInfoApi uses this
     * after it fetches the book's details.
     */
    public void openBook() {
        ParentPageRouter.openBookFunDetailList(context, bookId, bookCname, channel, downloadUrl);
    }

    /**
     * Only the "waiyan" channel downloads through the SDK. "none" sends the user to the point-read
     * shelf, and any other value just shows an unsupported-textbook toast.
     */
    public void start() {
        if (StringUtils.equals(channel, "waiyan")) {
            downloadBook(downloadUrl, purchaseUrl);
        } else if (StringUtils.equals(channel, "none")) {
            ParentPageRouter.openPointReadShelf(context);
        } else {
            ToastUtil.makeText("不支持的教材").show();
        }
    }

    /**
     * Reuses one dialog per downloader. Touching outside it does not close it, and cancelling it
     * asks the SDK to stop downloading the given book.
     */
    private void showDownloadDialog(final String bookId) {
        if (progressDialog == null) {
            progressDialog = new DownloadProgressDialog(context);
        }
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                FlippedBookManager.getInstance(context).stopBookDownload(bookId);
            }
        });
    }

    /**
     * Converts bytes to a whole percent by float division and then truncation. For example, 512 of
     * 2048 gives 25.
     */
    private void updateProgress(long progress, long total) {
        if (progressDialog != null) {
            progressDialog.setProgressPercent((int) (((float) progress / (float) total) * 100));
        }
    }

    private void updateDialogMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setStatusText(message);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uploads one reading record for the selected child and attaches any records cached from
     * earlier failed uploads. Before sending, it resets the day's state when the stored timer is
     * from before today: the timer becomes now, the counter goes to 0 and the cached list is
     * cleared. As a result, failed records are only carried over within the same day.
     */
    private void recordBookHistory(final String bookId) {

        if (!historyReported) {
            final String userId = UserInfoManager.getInstance().getSelectedChildUserId();

            long last_timer = PreferenceUtils.getLong("shared_preferences_self_study",
                    "share_preference_point_read_timer" + userId, 0L);

            if (DateFormatter.isBeforeToday(last_timer)) {
                PreferenceUtils.putLong("shared_preferences_self_study",
                        "share_preference_point_read_timer" + userId, System.currentTimeMillis());

                PreferenceUtils.putInt("shared_preferences_self_study",
                        "share_preference_point_read_counter" + userId, 0);

                PreferenceUtils.putString("shared_preferences_self_study", KEY_BOOK_HISTORY_ERROR_LIST + userId, "");
            }

            String history = PreferenceUtils.getString("shared_preferences_self_study", KEY_BOOK_HISTORY_ERROR_LIST + userId, "");

            // The cached history string is sent as it is, possibly empty, together with the
            // current book id.
            SelfStudyApiParameter parameter = new SelfStudyApiParameter("PICLISTEN_ENGLISH", userId, bookId, history);
            RequestDispatcher.dispatch(parameter, new ApiListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (apiResponse != null) {
                        CommonResponseData response = (CommonResponseData) apiResponse;
                        // The upload counts as accepted only when the error message is empty and
                        // the result code is -1. Any other reply leaves the flag false and the
                        // cache untouched, so the next call sends the records again.
                        if (StringUtils.isEmpty(response.getErrorMessage()) && response.getResultCode() == -1) {
                            historyReported = true;

                            // 清空缓存的教材阅读记录
                            PreferenceUtils.putString("shared_preferences_self_study", KEY_BOOK_HISTORY_ERROR_LIST + userId, "");
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    // 上报失败时缓存本次记录，下次请求时一并上报
                    String history = PreferenceUtils.getString("shared_preferences_self_study", KEY_BOOK_HISTORY_ERROR_LIST + userId, "");

                    // Trimming and splitting drop the trailing empty piece, so an empty cache and
                    // a one-entry cache both give a length of 1. Appending only while the length
                    // is below 19 therefore caps the cache at 19 entries.
                    String[] list = history.trim().split(";");
                    if (list == null || list != null && list.length < 19) {
                        // Appends userId,bookId,currentMillis followed by the ; separator that the
                        // split above relies on.
                        PreferenceUtils.putString("shared_preferences_self_study", KEY_BOOK_HISTORY_ERROR_LIST + userId, String.format("%s%s,%s,%d;", history, userId, bookId, System.currentTimeMillis()));
                    }
                }
            });
        }


    }

    /**
     * Reports the reading record (skipped once an upload has been accepted) and logs the open
     * event. downloadBook does the same when the SDK's mobile lookup succeeds.
     */
    public void recordOpen() {
        recordBookHistory(bookId);
        EventLogger.logEvent("m_kwFidGWy", "o_xUUDG48C");
    }

    /**
     * Only registers a callback with the shared SDK manager. The callback opens the purchase page
     * in a web view once the SDK reports an order as paid; this method opens nothing by itself.
     */
    public void openPurchasePage() {
        FlippedBookManager.getInstance(context).setPayCallback(new FlippedBookManager.OrderPayCallback() {
            @Override
            public void onOrderPaid(String orderNo) {
                ParentPageRouter.openWebViewByUrl(context, purchaseUrl);
            }
        });
    }

    /**
     * Records the open and registers the pay callback. It then asks the SDK to open the book named
     * by downloadUrl for the given order, after the SDK's mobile check.
     */
    public void onPurchased(final String orderNo) {
        recordOpen();
        openPurchasePage();
        FlippedBookManager.getInstance(context).openBookAfterMobileCheck(downloadUrl, orderNo);
    }

    /**
     * Starts three separate SDK calls: a mobile lookup whose success reports the reading record,
     * the download itself whose events feed the listener, and the pay callback registration. The
     * listener receives (loading, percent, message). loading is true for start, progress and error
     * events, and only a pause sends false.
     */
    private void downloadBook(final String downloadUrl, final String purchaseUrl) {

        FlippedBookManager.getInstance(context).fetchUserMobile(new BookOpenListener() {
            @Override
            public void onOpenSuccess() {
                recordBookHistory(bookId);
                EventLogger.logEvent("m_kwFidGWy", "o_xUUDG48C");
            }

            @Override
            public void onOpenError(int errorCode, String errorMessage) {

            }
        });

        FlippedBookManager.getInstance(context).downloadBook(downloadUrl, new DownloadSingleFileListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                dismissDialog();
                // Known SDK error codes map to local messages, and unknown codes fall back to the
                // SDK's text. The toast always appends the code in parentheses, for example
                // "message(12)".
                String message = RenjiaoErrorMessages.errorMessages.get(errorCode);
                if (StringUtils.isEmpty(message)) {
                    message = errorMessage;
                }
                ToastUtil.makeText(message + "(" + errorCode + ")").show();

                if (listener != null) {
                    listener.onProgress(true, lastProgress, message);
                }
            }

            @Override
            public void onDownloadProgress(long progress, long total, String url) {

                // Same truncated percentage as updateProgress, for example 300 of 1200 gives 25.
                // Only the listener is updated here, not the dialog.
                int progress2 = (int) (((float) progress / (float) total) * 100);
                if (listener != null) {
                    listener.onProgress(true, progress2, "");
                }
            }

            @Override
            public void onUnzipSuccess() {
                super.onUnzipSuccess();
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                // SDK messages are shown to the user directly as a toast.
                ToastUtil.makeText(message).show();
            }

            @Override
            public void onUnzipStart() {
                super.onUnzipStart();
            }

            @Override
            public void onUnzipProgress() {
                super.onUnzipProgress();
            }

            @Override
            public void onDownloadStart() {
                super.onDownloadStart();
                // Reports 0 percent so the caller can reset its progress display when the download
                // begins.
                if (listener != null) {
                    listener.onProgress(true, 0, "");
                }
            }

            @Override
            public void onDownloadSuccess() {
                super.onDownloadSuccess();
            }

            @Override
            public void onDownloadWaite() {
                super.onDownloadWaite();
            }

            @Override
            public void onPause() {
                super.onPause();

                // A pause is the only download event that reports loading as false.
                if (listener != null) {
                    listener.onProgress(false, 0, "");
                }

            }
        });

        // Same registration as openPurchasePage, using the purchaseUrl argument.
        FlippedBookManager.getInstance(context).setPayCallback(new FlippedBookManager.OrderPayCallback() {
            @Override
            public void onOrderPaid(String orderNo) {
                ParentPageRouter.openWebViewByUrl(context, purchaseUrl);
            }
        });
    }

    /**
     * progress is a whole percent, and message carries text only for errors.
     */
    public interface DownloadProgressListener {
        void onProgress(boolean loading, int progress, String message);
    }
}
