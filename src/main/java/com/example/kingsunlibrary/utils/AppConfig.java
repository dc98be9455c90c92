/*
 * Static configuration for a course-activation web API and for the app's folders on external
 * storage. The static URL fields are joined to ipBaseUrl once, when the class loads, so changing
 * ipBaseUrl or useDomainUrl later does not change them. The instance getters choose the base URL
 * on every call, using domainBaseUrl while useDomainUrl is true and ipBaseUrl otherwise. The
 * storage paths all hang off one app folder under the external storage root.
 */
package com.example.kingsunlibrary.utils;

import android.os.Environment;

import java.io.File;

public class AppConfig {

	public static String ipBaseUrl = "http://203.0.113.10:8074/CourseActivateAPI/"; 
	/**
	 * Read from the "kingsun.api" system property, with the literal as the fallback when the
	 * property is unset.
	 */
	public static String domainBaseUrl  = System.getProperty("kingsun.api", "http://course-api.example/CourseActivateAPI/");
	public static boolean useDomainUrl = true;
	
	public static String accountPage = "Account.ashx";
	public static String queryPage = "Query.ashx";
	public static String payPage = "Pay.ashx";
	public static String userStatePage = "UserState.ashx?unum=";
	public static String queryAltPage = "Query.ashx";
	/**
	 * Built only from ipBaseUrl; useDomainUrl has no effect on these fields.
	 */
	public static String accountUrl = ipBaseUrl + accountPage;// 账号接口请求地址
	public static String queryUrl = ipBaseUrl + queryPage;// 查询接口请求地址
	public static String payUrl = ipBaseUrl + payPage;// 充值接口请求地址
	public static String userStateUrl = ipBaseUrl + userStatePage;// 用户登录状态接口请求地址
	public static String queryAltUrl = ipBaseUrl + queryAltPage;
	public static String useVerifyUrl = ipBaseUrl+"Api/CourseActivate/UseVerifyCourseActivateKey";
	public static String payVerifyUrl = ipBaseUrl+"Api/CourseActivate/PayVerifyCourseActivateKey";
	public static String backToBuyUrl = ipBaseUrl+"Api/CourseActivate/CourseBackToBuy";
	public static String exchangeUrl = ipBaseUrl+"api/CourseActivate/CourseExchange";//教材换课地址
	
	/**
	 * For example, with useDomainUrl true this returns domainBaseUrl followed by
	 * "Api/CourseActivate/UseVerifyCourseActivateKey".
	 */
	public String getUseVerifyUrl(){
		return useDomainUrl?domainBaseUrl+"Api/CourseActivate/UseVerifyCourseActivateKey":ipBaseUrl+"Api/CourseActivate/UseVerifyCourseActivateKey";
	}
	public String getPayVerifyUrl(){
		return useDomainUrl?domainBaseUrl+"Api/CourseActivate/PayVerifyCourseActivateKey":ipBaseUrl+"Api/CourseActivate/PayVerifyCourseActivateKey";
	}


	/**
	 * Evaluated when the class loads; the File returned by Environment is turned into its path
	 * string and given a trailing separator.
	 */
	public static final String sdcardDir = Environment.getExternalStorageDirectory() + File.separator;// 外部存储路径
	public static final String appDir = sdcardDir + "SHReading" + File.separator;// APP文件存储路径
	public static final String resDir = appDir + "Res" + File.separator;
	public static final String tempDir = appDir + "Temp" + File.separator;
	/**
	 * These three are aliases of the folders above, so code using either name reaches the same
	 * path.
	 */
	public static final String rootPath = appDir;
	public static final String DOWNLOAD_DIR = tempDir;
	public static final String unzipDir = resDir;
	public static boolean devEnvir = false;

	/** The course query ("QueryCourse") address. */
	public String getServerUrl(){
		// Uses the same base-URL choice as the other getters.
		return (useDomainUrl?domainBaseUrl:ipBaseUrl)+"Api/CourseActivate/QueryCourse";
	}
	
	public static final int[] stairLevels = new int[]{2,3,4};

	public static boolean enabled = true;
}
