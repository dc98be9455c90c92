/*
 * Shows two kinds of dialog, each logging analytics events when shown and when a button is used.
 * The first is an image popup for a server PopupMessage, drawn from its locally downloaded image.
 * The second is a two-button homework-completion alert built through DialogFactory.
 */
package com.sybelio.jzt.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.bean.HomeworkPopupInfo;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.popup.PopupResponse.PopupMessage;
import com.sybelio.jzt.view.DialogFactory;
import com.sybelio.jzt.view.customview.CustomAlertDialog;
import com.sybelio.ui.dialog.BaseDialog.Callback;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class PopupDialogHelper {

	public static float aspectRatio = 1.33f;
	public static int width = 570;
	public static int height = 710;
	/**
	 * Held statically so the callbacks built before the assignment finishes can dismiss it. It is
	 * replaced on every call to showHomeworkPopup.
	 */
	private static CustomAlertDialog homeworkDialog = null;

	public static void showPopupDialog(final Context context, final PopupMessage m) {
		String text = m.getContent();
		String okBtnName = m.getBtnContent();

		final String linkUrl = m.getLinkUrl();
		final String imgUrl = m.getLocalPath();
		// Once marked shown, ids look like "userId_popupId", and only the second segment is
		// tracked. Example: "42_7" gives "7", and "a_b_c" gives "b". An id without '_' is used
		// whole.
		String pid = m.getId();
		if (!StringUtils.isEmpty(pid)) {
			String[] strArray = pid.split("_");
			if (strArray != null && strArray.length > 1) {
				pid = strArray[1];
			}
		}

		final String trackId = pid;
		final Dialog dialog = new Dialog(context, R.style.define_dialog_style);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.common_dialog_popup_window, null);

		final AutoDownloadImgView adImage = (AutoDownloadImgView) contentView
				.findViewById(R.id.ad_image_view);
		ImageView close = (ImageView) contentView.findViewById(R.id.ad_image_view_close);
		// With an empty local path, no image is requested.
		if (!StringUtils.isEmpty(imgUrl)) {
			adImage.loadUrl(imgUrl);
		}

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				EventLogger.logEventSlots("pop_up", "click_close",
						new String[] { "" + trackId });
			}
		});

		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// A tap on the image always dismisses the dialog, but it logs the click and opens
				// the web page only when a link exists.
				if (!StringUtils.isEmpty(linkUrl)) {
					EventLogger.logEventSlots("pop_up",
							"click_on_the_button", new String[] { "" + trackId });
					ParentPageRouter.openWebViewByUrl(context, linkUrl);
				}
			}
		});
		// Back and outside touches are blocked, so the close icon and the image are the only ways
		// out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);
		dialog.show();
		// The display event uses the same trimmed id as the click events.
		EventLogger.logEventSlots("pop_up", "pop_activities",
				new String[] { "" + pid });
	}
	
	public interface DialogCallback {
		public void onConfirm();
		public void onCancel();
	}
	/*
	 * 显示作业完成提醒弹窗
	 */
	public static void showHomeworkPopup(final Context context, final HomeworkPopupInfo info) {
		// The first callback belongs to the "查看完成情况" (check completion) action and opens the info
		// URL. The second belongs to "下次再说" (later) and only dismisses. Each logs the reminder
		// content as its slot value.
		homeworkDialog = DialogFactory.createAlertDialog(context, info.getContent(), "", new Callback() {
			@Override
			public void onAction() {
				homeworkDialog.dismiss();
				if(!StringUtils.isEmpty(info.getUrl())){
					ParentPageRouter.openWebViewByUrl(context, info.getUrl());
				}
				EventLogger.logEventSlots("m_hvm2sHL8", "homework_finishpopup_check_click", new String[] { info.getContent() });
			}
		}, new Callback() {
			@Override
			public void onAction() {
				homeworkDialog.dismiss();
				EventLogger.logEventSlots("m_hvm2sHL8", "o_XeXmPrJq", new String[] { info.getContent() });
			}
		}, false, "查看完成情况", "下次再说");
		homeworkDialog.setLayoutRes(R.layout.parent_homework_popup_alert_dialog);
		// The display event is logged only when show is actually called.
		if(!homeworkDialog.isShowing()){
			homeworkDialog.show();
			EventLogger.logEventSlots("m_hvm2sHL8", "o_QNsenVT1", new String[] { info.getContent() });
		}
	}
}
