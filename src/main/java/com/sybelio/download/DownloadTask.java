package com.sybelio.download;

import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.download.update.request.UpdateApiResponseData;
import com.sybelio.error.ErrorInfo;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

import java.io.File;

/**
 * 资源下载任务：下载（断点续传、空间校验）沿用 DownAndCheckSpaceTask；
 * 下载的是增量升级包（patchUrl）时，用已安装的 apk 合成完整安装包，放在完整包 url 的缓存位置，失败报 2018。
 */
public class DownloadTask extends DownAndCheckSpaceTask {

	private GetResourcesObserver mObserver;

	private ErrorInfo mPatchError;

	private String mTaskUrl;

	public DownloadTask(GetResourcesObserver downloadObserver) {
		super(downloadObserver);
		mObserver = downloadObserver;
	}

	public DownloadTask(GetResourcesObserver downloadObserver, ILimitDownloadSpeedInterface limitSpeed) {
		this(downloadObserver);
	}

	@Override
	protected CompletedResource doInBackground(String... params) {
		mTaskUrl = params[0];
		CompletedResource resource = super.doInBackground(params);
		UpdateApiResponseData.UpdateInfo info = AppBaseUpdateManager.getInstance().getUpdateInfo();
		if (resource == null || info == null || !AppBaseUpdateManager.getInstance().isIncUpdate
				|| StringUtils.isEmpty(info.patchUrl) || !info.patchUrl.equals(params[0])) {
			return resource;
		}
		try {
			File apkFile = CacheManager.getCacheFile(ApplicationContextHolder.getAppContext(), info.getApkUrl(), false);
			String oldApk = ApplicationContextHolder.getAppContext().getApplicationInfo().sourceDir;
			if (NativeUtil.bspatch(oldApk, apkFile.getAbsolutePath(), resource.getCompleteFile().getAbsolutePath()) != 0
					|| !apkFile.exists()) {
				throw new IncUpdatePatchException("bspatch failed: " + params[0]);
			}
			return new CompletedResource(apkFile);
		} catch (Throwable e) {
			mPatchError = new ErrorInfo();
			mPatchError.setException(new IncUpdatePatchException(e));
			mPatchError.setMessage("IncUpdate patch error");
			mPatchError.setCode(2018);
			return null;
		} finally {
			resource.getCompleteFile().delete();
		}
	}

	@Override
	protected void onPostExecute(CompletedResource completedResource) {
		if (mPatchError != null) {
			mObserver.onResourcesError(mTaskUrl, mPatchError);
			return;
		}
		super.onPostExecute(completedResource);
	}
}
