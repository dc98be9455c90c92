package com.galveren.ienglish.Listener;

import android.content.Context;

import com.galveren.flippedjxb.sdk.Help.FlippedConstans;
import com.galveren.flippedjxb.sdk.Listener.DeleteSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.ModuleListener;
import com.galveren.flippedjxb.sdk.Listener.SynDownloadListener;
import com.galveren.flippedjxb.sdk.data.FileState;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 翻转课堂接口
 */
public interface IFlipped {

	/**
	 * 打开翻转课堂教材
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param listener
	 *            :打开操作监听
	 * 
	 * */
	void openBook(Context context, final String bookid, OpenListener listener);

	/**
	 * 打开翻转课堂教材
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param openType
	 *            :打开方式
	 * @param listener
	 *            :打开操作监听
	 * 
	 * */
	void openBook(Context context, final String bookid,
			FlippedConstans.OPENBOOK_TYPE openType, OpenListener listener);

	/**
	 * 打开翻转课堂教材
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param openType
	 *            :打开方式
	 * @param flipped
	 *            :打开所带参数，统一序列化
	 * @param listener
	 *            :打开操作监听
	 * 
	 * */
	void openBook(Context context, final String bookid,
			FlippedConstans.OPENBOOK_TYPE openType, final Serializable flipped,
			OpenListener listener);

	/**
	 * 打开翻转课堂教材
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param flipped
	 *            :打开所带参数，统一序列化
	 * 
	 * @param listener
	 *            :打开操作监听
	 * 
	 * */
	void openBook(Context context, final String bookid,
			final Serializable flipped, OpenListener listener);

	/**
	 * 打开翻转课堂教材
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param openType
	 *            :打开方式
	 * @param fListener
	 *            :打开操作监听
	 * 
	 * */
	void openBook(Context context, final String bookid, final FlippedConstans.OPENBOOK_TYPE openType,
			ModuleListener fListener);
	
	/**
	 * 打开视频组件
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param videoid
	 *            :视频ID
	 * 
	 * @param activityname
	 *            ：上一级Activity名
	 * @param listener
	 *            :打开操作监听
	 */
	void openVideo(Context context, final String bookid, final String videoid,
			String activityname, OpenListener listener);

	/***
	 * 打开视频组件
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param videoid
	 *            :视频ID
	 * 
	 * @param activityname
	 *            ：上一级Activity名
	 * @param flipped
	 *            :自定义参数
	 * @param listener
	 *            :打开操作监听
	 */
	void openVideo(Context context, final String bookid, final String videoid,
			String activityname, final Serializable flipped,
			OpenListener listener);
	
	/**
	 * 打开视频组件
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param videoid
	 *            :视频ID
	 * 
	 * @param activityname
	 *            ：上一级Activity名
	 * @param fListener
	 *            :打开操作监听
	 */
	void openVideo(Context context, final String bookid, final String videoid,
			String activityname, ModuleListener fListener);

	/**
	 * 打开课文听读
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param readtype
	 *            :听读类型
	 * @param activityname
	 *            ：上一级Activity名
	 * @param listener
	 *            :打开操作监听
	 */
	void openTape(Context context, final String bookid, final String readtype,
			String activityname, OpenListener listener);
	
	/**
	 * 打开课文听读
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param readtype
	 *            :听读类型
	 * @param activityname
	 *            ：上一级Activity名
	 * @param flipped
	 *            :自定义参数
	 * @param listener
	 *            :打开操作监听
	 */
	void openTape(Context context, final String bookid,
			final String readtype, String activityname,
			final Serializable flipped, OpenListener listener);
	/**
	 * 打开课文听读
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param readtype
	 *            :听读类型
	 * @param activityname
	 *            ：上一级Activity名
	 * @param fListener
	 *            :打开操作监听
	 */
	void openTape(Context context, final String bookid, final String readtype,
			String activityname, ModuleListener fListener);
	
	/**
	 * 打开口语测试
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByTest(Context context, final String bookid,
			String activityname, final String repId, OpenListener listener);
	/**
	 * 打开口语测试
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param flipped
	 *            :自定义参数
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByTest(Context context, final String bookid,
			String activityname, final String repId,
			final Serializable flipped, OpenListener listener);
	/**
	 * 打开口语测试
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param fListener
	 *            :打开操作监听
	 */
	void openSpeechByTest(Context context, final String bookid,
			String activityname, final String repId,
			ModuleListener fListener);

	/**
	 * 打开口语练习
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByPractice(Context context, final String bookid,
			String activityname, final String repId, OpenListener listener);
	/**
	 * 打开口语练习
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param flipped
	 *            :自定义参数
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByPractice(Context context, final String bookid,
			String activityname, final String repId,
			final Serializable flipped, OpenListener listener);
	/**
	 * 打开口语练习
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param fListener
	 *            :打开操作监听
	 */
	void openSpeechByPractice(Context context, final String bookid,
			String activityname, final String repId,
			ModuleListener fListener);

	/**
	 * 打开口语会话
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByTalk(Context context, final String bookid,
			String activityname, final String repId, OpenListener listener);
	/**
	 * 打开口语会话
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param flipped
	 *            :自定义参数
	 * @param listener
	 *            :打开操作监听
	 */
	void openSpeechByTalk(Context context, final String bookid,
			String activityname, final String repId, final Serializable flipped, 
			OpenListener listener);
	/**
	 * 打开口语会话
	 * 
	 * @param context
	 * @param bookid
	 *            :教材ID
	 * @param activityname
	 *            ：上一级Activity名
	 * @param repId
	 *            :口语测试ID
	 * @param fListener
	 *            :打开操作监听
	 */
	void openSpeechByTalk(Context context, final String bookid,
			String activityname, final String repId, ModuleListener fListener);

	/**
	 * 同步小节信息
	 * 
	 * @param bookids
	 *            :传入多本教材的ids，用分号隔开，例：B2-付-1;B2-讲-1;B2-教-1;
	 */
	void syncBookInfo(Context context, final String bookids);

	/**
	 * 同步下载信息
	 * 
	 * @param listener
	 */
	void syncDownloadInfo(Context context, SynDownloadListener listener);
	
	/**
	 * 删除资源,仅从硬盘上删除
	 * 
	 * @param context
	 *            :上下文
	 * @param bookids
	 *            :资源id
	 * 
	 * */
	void DeleteFlippedResource(final Context context, final String bookids);

	/**
	 * 删除资源，仅从硬盘上删除
	 * 
	 * @param context
	 *            :上下文
	 * @param bookids
	 *            :资源id
	 * @param listener
	 * 
	 * */
	void DeleteFlippedResource(final Context context, final String bookids,
			DeleteSingleFileListener listener);

	/**
	 * 删除资源,仅从硬盘上删除
	 * 
	 * @param context
	 *            :上下文
	 * @param bookids
	 *            :资源id
	 * @param val
	 *            ：形式为B1-小-1;B1-小-2?type=F-2；B1-小-1;B2-付-2
	 * 
	 * */
	void DeleteFlippedResource(final Context context, final String bookids,
			final String val);

	/**
	 * 删除资源,仅从硬盘上删除
	 * 
	 * @param context
	 *            :上下文
	 * @param bookids
	 *            :资源id
	 * @param val
	 *            ：形式为B1-小-1;B1-小-2?type=F-2；B1-小-1
	 * @param listener
	 * 
	 * */
	void DeleteFlippedResource(final Context context, final String bookids,
			final String val, DeleteSingleFileListener listener);
	/**
	 * 得到本地下载的所有书，包括没有下载完的
	 * @param context 上下文
	 * @return
	 */
	ArrayList<String> getAllBooks(Context context);
	/**
	 * 得到某本书的当前的下载状态和各项附加资源是否下载到本地，下载到的标记为1
	 * @return
	 */
	FileState getBookState(Context context, String bookid);
}
