/*
 * Static factory for the app's dialogs. Most methods construct a CustomAlertDialog from a title,
 * message, callbacks and button texts, then may set a layout resource, a BounceAnimator and a
 * window animation style before returning it unshown. showConfirmDialog is the one method that
 * also shows its dialog, and createChooseDialog builds a CommonNormalAlertDialog driven by click
 * listeners instead of callbacks. The two createLoadingDialog overloads return different loading
 * dialog types. Many methods are aliases that differ only in name, and every method except
 * createLoadingDialog(Context, String) is synchronized static and shares this class's lock.
 */
package com.sybelio.jzt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sybelio.jzt.R;
import com.sybelio.jzt.view.customview.CommonNormalAlertDialog;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.library.dialogs.BaseAlertDialog;
import com.sybelio.jzt.view.customview.LoadingDialog;
import com.sybelio.jzt.view.customview.animation.BounceAnimator;
import com.sybelio.library.dialog.DialogFactory.Callback;
import com.sybelio.library.dialog.ProgressDialog2;

public final class DialogFactory {

    /**
     * Overload resolution picks this version whenever the argument's static type is Activity,
     * returning a LoadingDialog; a variable typed as plain Context selects the ProgressDialog2
     * version instead.
     */
    public synchronized static Dialog createLoadingDialog(Activity context, String msg) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.base_loading_dialog, msg, false, null);
        return dialog;
    }

    /**
     * No layout resource is set, so the dialog uses CustomAlertDialog's own default layout; this
     * builds the same thing as the six-argument createAlertDialog.
     */
    public synchronized static CustomAlertDialog createSimpleDialog(Context context, String title, String message,
                                                                    Callback positiveListener, Callback negativeListener, boolean cancelable) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable);
    }

    /**
     * A dialog with the given button texts, in the default layout.
     */
    public synchronized static CustomAlertDialog createAlertDialog(Context context, String title, String message,
                                                                   Callback positiveListener, Callback negativeListener, boolean cancelable,
                                                                   String positiveText, String negativeText) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
    }

    /**
     * Unlike createAlertDialog with the same parameters, this also sets the
     * parent_recite_common_alert_dialog layout.
     */
    public synchronized static CustomAlertDialog createCommonDialog(Context context, String title, String message,
                                                                    Callback positiveListener, Callback negativeListener, boolean cancelable, String positiveText,
                                                                    String negativeText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
        dialog.setLayoutRes(R.layout.parent_recite_common_alert_dialog);
        return dialog;
    }

    /**
     * The positive label comes from the i_know_btn_text string resource and the negative label is
     * empty; the AlertDialogFactory method of the same name passes empty labels and the student
     * layout instead.
     */
    public static synchronized CustomAlertDialog createSingleDialog(Context context, String message, Callback positiveListener,
                                                                    Callback negativeListener, boolean cancelable) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(context, "", message, positiveListener, negativeListener, cancelable,
                context.getString(R.string.i_know_btn_text), "");
        alertDialog.setLayoutRes(R.layout.parent_single_alert_dialog);
        return alertDialog;
    }

    /**
     * Not synchronized, unlike its Activity overload, and it returns a ProgressDialog2 rather than
     * a LoadingDialog.
     */
    public static ProgressDialog2 createLoadingDialog(Context context, String msg) {
        ProgressDialog2 dialog = new ProgressDialog2(context, msg);
        return dialog;
    }

    /**
     * Single-button read dialog with an empty title and negative text, its own layout and a
     * BounceAnimator, but no window animation style; createReadDialogWithAnim adds that style.
     */
    public static synchronized CustomAlertDialog createReadDialog(Context context, String message, Callback positiveListener, Callback negativeListener, boolean cancelable, String positiveText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, "", message, positiveListener, negativeListener, cancelable, positiveText, "");
        dialog.setLayoutRes(R.layout.parent_point_read_dialog_single);
        // Each dialog gets its own animator instance, so no animator state is shared between
        // dialogs.
        BounceAnimator animator = new BounceAnimator();
        dialog.setAnimator(animator);
        return dialog;
    }

    /**
     * Same construction as createDialog, createTwoButtonDialog and the eight-argument
     * createAlertDialog and createConfirmDialog: no layout, animator or window style is set.
     */
    public static synchronized CustomAlertDialog newCommonDialog(Context context, String title, String message, Callback positiveListener, Callback negativeListener,
                                                                 boolean cancelable, String positiveText, String negativeText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText);
        return dialog;
    }

    /**
     * 从上方淡入淡出
     *
     * @param context          上下文
     * @param title            标题
     * @param message          消息体
     * @param positiveListener 确定按钮点击事件
     * @param negativeListener 取消按钮点击事件
     * @param cancelable       是否有关闭按钮
     * @param positiveText     确定按钮文案
     * @param negativeText     取消按钮文案
     * @return Dialog
     */
    public static synchronized CustomAlertDialog createReadDialogWithAnim(Context context, String title, String message, Callback positiveListener, Callback negativeListener,
                                                                          boolean cancelable, String positiveText, String negativeText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
        dialog.setLayoutRes(R.layout.parent_point_read_dialog);
        BounceAnimator animator = new BounceAnimator();
        dialog.setAnimator(animator);
        // Both an animator and a window animation style are set; this method and
        // createHideCloseDialog differ only in the layout resource.
        dialog.setWindowAnimRes(R.style.Parent_top_center_dialogAnim);
        return dialog;
    }

    /**
     * 从上方淡入淡出，没有X号按钮
     *
     * @param context          上下文
     * @param title            标题
     * @param message          消息体
     * @param positiveListener 确定按钮点击事件
     * @param negativeListener 取消按钮点击事件
     * @param cancelable       是否有关闭按钮
     * @param positiveText     确定按钮文案
     * @param negativeText     取消按钮文案
     * @return Dialog
     */
    public static synchronized CustomAlertDialog createHideCloseDialog(Context context, String title, String message, Callback positiveListener, Callback negativeListener,
                                                                       boolean cancelable, String positiveText, String negativeText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
        dialog.setLayoutRes(R.layout.parent_recite_hide_close_btn_dialog);
        BounceAnimator animator = new BounceAnimator();
        dialog.setAnimator(animator);
        dialog.setWindowAnimRes(R.style.Parent_top_center_dialogAnim);
        return dialog;
    }

    /**
     * A dialog without a title, with the default button texts.
     */
    public synchronized static CustomAlertDialog createAlertDialog(Context context, String message, Callback positiveListener,
                                                                   Callback negativeListener, boolean cancelable) {
        return new CustomAlertDialog(context, "", message, positiveListener, negativeListener, cancelable);
    }

    /**
     * Builds exactly what the five-argument createAlertDialog builds, with an empty title.
     */
    public synchronized static CustomAlertDialog createConfirmDialog(Context context, String message, Callback positiveListener,
                                                                     Callback negativeListener, boolean cancelable) {
        return new CustomAlertDialog(context, "", message, positiveListener, negativeListener, cancelable);
    }

    public synchronized static CustomAlertDialog createConfirmDialog(Context context, String title, String message,
                                                                     Callback positiveListener, Callback negativeListener, boolean cancelable,
                                                                     String positiveText, String negativeText) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
    }

    public synchronized static CustomAlertDialog createDialog(Context context, String title, String message,
                                                              Callback positiveListener, Callback negativeListener, boolean cancelable,
                                                              String positiveText, String negativeText) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
    }

    public synchronized static CustomAlertDialog createTwoButtonDialog(Context context, String title, String message,
                                                                       Callback positiveListener, Callback negativeListener, boolean cancelable,
                                                                       String positiveText, String negativeText) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText,
                negativeText);
    }

    /**
     * Creates the dialog and shows it at once.
     */
    public synchronized static CustomAlertDialog showConfirmDialog(Context context, String title, String message,
                                                                   Callback positiveListener, Callback negativeListener, boolean cancelable,
                                                                   String positiveText, String negativeText) {
        // show() runs inside the class lock before the return, so this must be called where a
        // dialog may be shown, normally the UI thread.
        CustomAlertDialog dialog = new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable,
                positiveText, negativeText);
        dialog.show();
        return dialog;
    }

    /**
     * Two-button dialog whose buttons call the given click listeners.
     */
    public static synchronized CommonNormalAlertDialog createChooseDialog(Context context, String message, String title,
            BaseAlertDialog.OnDialogClickListener positiveListener, BaseAlertDialog.OnDialogClickListener negativeListener,
            boolean cancelable, String positiveText, String negativeText) {
        // The parameters take message before title, unlike the other factories here, and are
        // swapped back into the constructor's title-then-message order; a call passing ("Body",
        // "Heading") shows Heading as the title.
        return new CommonNormalAlertDialog(context, title, message, positiveListener, negativeListener, cancelable,
                positiveText, negativeText);
    }

    /**
     * Three createAlertDialog overloads exist: five arguments (no title), six (title, no button
     * texts) and eight (explicit texts). Java picks among them by argument count and types.
     */
    public static synchronized CustomAlertDialog createAlertDialog(Context context, String title, String message, Callback positiveListener,
                                                                   Callback negativeListener, boolean cancelable) {
        return new CustomAlertDialog(context, title, message, positiveListener, negativeListener, cancelable);
    }

    /**
     * Forwards to the eight-argument createAlertDialog; re-entering this class's lock from inside
     * it is allowed because Java monitors are reentrant.
     */
    public static synchronized CustomAlertDialog createAlertDialogWithButtons(Context context, String title, String message, Callback positiveListener,
                                                                              Callback negativeListener, boolean cancelable, String positiveText, String negativeText) {
        return createAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText);
    }

    /**
     * Same result as createSimpleDialog and the six-argument createAlertDialog.
     */
    public static synchronized CustomAlertDialog createConfirmDialog(Context context, String title, String message, Callback positiveListener,
                                                                     Callback negativeListener, boolean cancelable) {
        return createAlertDialog(context, title, message, positiveListener, negativeListener, cancelable);
    }

    public static synchronized CustomAlertDialog createConfirmDialog(Context context, String title, String message, Callback positiveListener,
                                                                     Callback negativeListener, boolean cancelable, String positiveText, String negativeText, int layoutId) {
        // The only method here that delegates to AlertDialogFactory, so it holds this class's lock
        // while taking that class's lock; layoutId is passed through to setLayoutRes there.
        return AlertDialogFactory.createDialogWithButtons(context, title, message, positiveListener, negativeListener, cancelable,
                positiveText, negativeText, layoutId);
    }

    /**
     * Another alias of the eight-argument createAlertDialog, identical to
     * createAlertDialogWithButtons.
     */
    public static synchronized CustomAlertDialog createTitledConfirmDialog(Context context, String title, String message, Callback positiveListener,
                                                                           Callback negativeListener, boolean cancelable, String positiveText, String negativeText) {
        return createAlertDialog(context, title, message, positiveListener, negativeListener, cancelable, positiveText, negativeText);
    }
}
