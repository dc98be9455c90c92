package com.sybelio.download.update.request;

import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;

/**
 * 升级接口返回的升级信息
 */
public class UpdateApiResponseData extends ApiResponse {

	private UpdateInfo mUpdateInfo;

	public static UpdateApiResponseData parseRawData(String rawData) {
		UpdateApiResponseData response = new UpdateApiResponseData();
		try {
			response.mUpdateInfo = JsonUtils.getGson().fromJson(rawData, UpdateInfo.class);
			response.setErrorCode(0);
		} catch (Exception e) {
			response.setErrorCode(2002);
		}
		return response;
	}

	public UpdateInfo getUpdateInfo() {
		return mUpdateInfo;
	}

	public static class UpdateInfo {
		private boolean upgrade;
		/** 0 强制升级，1 普通升级 */
		private int upgradeType;
		private String description;
		private String apkUrl;
		private String apkMD5;
		private String apkVersion;
		/** 非强制升级提示间隔（小时） */
		private int updateTime;
		public String patchUrl;

		public boolean isUpGrade() {
			return upgrade;
		}

		public int getUpgradeType() {
			return upgradeType;
		}

		public String getDescription() {
			return description;
		}

		public String getApkUrl() {
			return apkUrl;
		}

		public String getApkMD5() {
			return apkMD5;
		}

		public String getApkVersion() {
			return apkVersion;
		}

		public int getUpdateTime() {
			return updateTime;
		}
	}
}
