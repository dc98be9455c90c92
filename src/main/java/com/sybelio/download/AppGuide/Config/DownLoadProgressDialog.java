/*
 * Provides a non-cancelable, low-priority dialog that shows download progress with a percentage
 * label and an OK button. setProgress sets the bar directly and posts a message to the internal
 * handler, which clamps the value and rewrites the label. Clicking OK cancels the dialog and
 * passes the button type, force flag and URL to the registered callback. The force flag can be set
 * before or after onCreate and hides the cancel button in either case. A static helper compares a
 * file's MD5 with the one held by AutoDownLoadApkManager.
 */
package com.sybelio.download.AppGuide.Config;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybelio.download.AppGuide.manage.AutoDownLoadApkManager;
import com.sybelio.framework.R;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;

public class DownLoadProgressDialog extends BaseDialog {

	/**
	 * 确定按钮
	 */
	public static final int BTN_OK = 0;

	/**
	 * 取消按钮
	 */
	public static final int BTN_CANCEL = 1;

	public static final int REQUEST_ERROR = 2;

	private ProgressBar mProgressBar;
	private TextView mCancelBtn;
	private TextView mOkBtn;
	private TextView mProgressText;

	private OnClickBtnDialogCallBack mBtnDialogCallBack;
	private boolean mCurrentIsForce = false;
	private String mDownApkUrl;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, so label
	 * updates run there. Messages with what == 1 carry an Integer percent, which is clamped to
	 * 0..100; for example 130 shows "(100%)" and -5 shows "(0%)".
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The label exists only after onCreate has run initView, so earlier messages are
			// dropped.
			if (msg.what == 1 && null != mProgressText) {
				int p = (Integer) msg.obj;
				if (p < 0) {
					p = 0;
				} else if (p > 100) {
					p = 100;
				}

				StringBuilder sb = new StringBuilder();

				sb.append("正在下载");
				sb.append(" (").append(p).append("%)");
				mProgressText.setText(sb.toString());
			}
			super.handleMessage(msg);
		}

	};

	public DownLoadProgressDialog(Context context) {
		super(context, DialogPriority.LOW);
		setCancelable(false);
	}

	/**
	 * Must be called after onCreate, because mProgressBar is assigned in initView. The bar gets
	 * the raw value, while the label gets the clamped one through the handler.
	 */
	public void setProgress(int progress) {
		mHandler.obtainMessage(1, progress).sendToTarget();
		mProgressBar.setProgress(progress);
	}

	/**
	 * 设置回调
	 * 
	 * @param callBack
	 *            the callBack to set
	 */
	public void setBtnDialogCallBack(OnClickBtnDialogCallBack callBack) {
		mBtnDialogCallBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.framework_update_progress_dialog);
		initView();
	}

	private void initView() {
		mProgressBar = (ProgressBar) findViewById(R.id.framework_listendown_progressBar);
		mCancelBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_negative_button);
		mOkBtn = (TextView) findViewById(R.id.framework_custom_alert_dialog_positive_button);
		mProgressText = (TextView) findViewById(R.id.framework_custom_progress_msg_text);

		mCancelBtn.setOnClickListener(null);
		// Applies a force flag that was set before the views existed.
		if (mCurrentIsForce) {
			mCancelBtn.setVisibility(View.GONE);
		}
		mOkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no callback registered, the click does nothing and the dialog stays open.
				if (null != mBtnDialogCallBack) {
					cancel();
					if (mCurrentIsForce) {
					}
					mBtnDialogCallBack.onClickBtnListener(BTN_OK, mCurrentIsForce, mDownApkUrl);
				}
			}
		});
	}

	/**
	 * 设置强制升级
	 */
	public void setNormalOrForce(boolean isForce) {
		mCurrentIsForce = isForce;
		// Before onCreate the button is null, so the flag is applied later in initView.
		if (mCurrentIsForce && null != mCancelBtn) {
			mCancelBtn.setVisibility(View.GONE);
		}
	}

	public void setPositiveText(String string) {
		// Calls made before onCreate, and empty text, leave the button text unchanged.
		if (mOkBtn == null || StringUtils.isEmpty(string)) {
			return;
		}

		mOkBtn.setText(string);
	}

	public interface OnClickBtnDialogCallBack {
		/**
		 * @param btnType
		 *            按钮的类型(确定或取消)
		 * @param isForce
		 *            是否是强制升级
		 * @param url
		 *            下载的url
		 * */
		public void onClickBtnListener(int btnType, boolean isForce, String url);
	}

	/**
	 * Returns false for an empty path or an empty local digest. When the manager has no info, the
	 * expected digest is "", so a non-empty local digest cannot match it.
	 */
	public static boolean isSameMD5(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return false;
		}
		String localMD5 = StringUtils.getFileMd5(filePath);
		String serverMD5 = "";
		if (null != AutoDownLoadApkManager.getInstance().getAppDownLoadInfo()) {
			serverMD5 = AutoDownLoadApkManager.getInstance().getAppDownLoadInfo().getMd5();
		}
		if (StringUtils.isEmpty(localMD5)) {
			return false;
		}
		return localMD5.equals(serverMD5);
	}
}
