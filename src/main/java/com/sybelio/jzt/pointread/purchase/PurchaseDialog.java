/*
 * Shows the textbook-not-purchased alert and logs analytics events when it is shown and when
 * either button is pressed. Confirming stores a payment referer through PayConstants and opens the
 * purchase URL in a web view; cancelling only logs an event. Events are logged only when type is
 * UNIT_LIST_TYPE or UNIT_CONTENT_TYPE; for any other value the dialog still works but records
 * nothing. The two overloads differ only in the referer they store.
 */
package com.sybelio.jzt.pointread.purchase;

import android.content.Context;

import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.pointread.callback.CompleteCallback;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.library.dialog.CommonDialog;
import com.sybelio.utils.StringUtils;

/**
 * 教材未购买弹框提示
 */

public class PurchaseDialog {

    /**
     * Values for the type argument, which decide the event ids that are logged.
     */
    public static final String UNIT_LIST_TYPE = "unit_list";
    public static final String UNIT_CONTENT_TYPE = "unit_content";

    /**
     * Confirming stores referer 330209. Empty tips fall back to the default prompt text, and the
     * buttons read "立即购买" (buy now) and "取消" (cancel).
     */
    public static void showBuyDialog(Context context, String purchaseUrl, String tips, String type, String grade, String book_code, CompleteCallback backListener) {
        DialogFactory.createAlertDialog(context,
                "", StringUtils.isEmpty(tips) ? "您即将进入点读机收费内容，如需体验完整内容，请购买该点读教材" : tips,
                new CommonDialog.Callback() {
                    @Override
                    public void onAction() {

                        // Saved before the web view opens, replacing any referer left by an
                        // earlier flow.
                        PayConstants.setPayReferer(PayConstants.REFERER_330209);
                        ParentPageRouter.openWebViewByUrl(context, purchaseUrl);

                        // grade and book_code are sent as the event's slot values, in that order.
                        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_M5cFAV3a", new String[]{grade, book_code});
                        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_kdOxsO3N", new String[]{grade, book_code});
                        }
                    }

                }, new CommonDialog.Callback() {
                    @Override
                    public void onAction() {

                        // Cancelling logs a type-specific event and does nothing else here.
                        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_rCCjI0Ku", new String[]{grade, book_code});
                        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_6zYQz2J7", new String[]{grade, book_code});
                        }
                    }
                }, false, "立即购买", "取消").show();


        // The display event is logged right after show is called, once per call of this method.
        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
            EventLogger.logEventSlots("m_kwFidGWy", "o_pEpz7NLr", new String[]{grade, book_code});
        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
            EventLogger.logEventSlots("m_kwFidGWy", "o_jyuOzlU6", new String[]{grade, book_code});
        }
    }

    /**
     * Same dialog and events as the overload above, but confirming stores referer 330212 instead.
     */
    public static void showBuyDialog(Context context, String purchaseUrl, String tips, String type, String grade, String book_code) {
        DialogFactory.createAlertDialog(context,
                "", StringUtils.isEmpty(tips) ? "您即将进入点读机收费内容，如需体验完整内容，请购买该点读教材" : tips,
                new CommonDialog.Callback() {
                    @Override
                    public void onAction() {

                        PayConstants.setPayReferer(PayConstants.REFERER_330212);
                        ParentPageRouter.openWebViewByUrl(context, purchaseUrl);

                        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_M5cFAV3a", new String[]{grade, book_code});
                        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_kdOxsO3N", new String[]{grade, book_code});
                        }
                    }

                }, new CommonDialog.Callback() {
                    @Override
                    public void onAction() {

                        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_rCCjI0Ku", new String[]{grade, book_code});
                        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
                            EventLogger.logEventSlots("m_kwFidGWy", "o_6zYQz2J7", new String[]{grade, book_code});
                        }
                    }
                }, false, "立即购买", "取消").show();


        if (StringUtils.equals(type, PurchaseDialog.UNIT_LIST_TYPE)) {
            EventLogger.logEventSlots("m_kwFidGWy", "o_pEpz7NLr", new String[]{grade, book_code});
        } else if (StringUtils.equals(type, PurchaseDialog.UNIT_CONTENT_TYPE)) {
            EventLogger.logEventSlots("m_kwFidGWy", "o_jyuOzlU6", new String[]{grade, book_code});
        }
    }

}
