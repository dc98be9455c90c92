/*
 * Turns an encrypted video catalogue into a flat list of VideoItem objects. The text is decrypted
 * through the SDK service and parsed as XML, and each video element under each module becomes one
 * item that carries its module's fields. Every call builds and returns a new static list.
 */
package com.galveren.ienglish.video.loader;

import android.util.Log;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.video.model.VideoItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CaptionParser extends VideoFiles {

	private static String xmlFileName = "videos.xml";
	private static ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();

	// 获取视频list
	public static ArrayList<VideoItem> parseVideos(String content) {
		// A fresh list per call, so a list returned by an earlier call is neither cleared nor
		// appended to by this one.
		videoList = new ArrayList<VideoItem>();
		try {
			String domXml = SDKClient.getService(FlippedjxbApi.class).decryptText(content);
			Document document = DocumentHelper.parseText(domXml);
			Element root = document.getRootElement();
			Element moduleElm = root.element("moduleList");
			// Modules are numbered from 0 in document order, and all videos of one module get the
			// same value; for example, the third module's videos get 2.
			int index = 0;
			for (Iterator i = moduleElm.elementIterator("module"); i.hasNext();) {
				Element unit = (Element) i.next();
				if (unit == null) {
					index++;
					continue;
				}
				String moduleName = unit.elementText("name");
				String aliasName = unit.elementText("aliasName");
				String title = unit.elementText("title");
				// The module title falls back to an empty string when absent, while name and
				// aliasName stay null.
				String mTitle = "";
				if (title != null) {
					mTitle = title;
				}
				for (Iterator i2 = unit.element("videos").elementIterator("video"); i2.hasNext();) {
					Element videoelem = (Element) i2.next();
					if (videoelem == null) {
						continue;
					}
					String file = videoelem.attributeValue("file");
					String duration = videoelem
							.attributeValue("duration");
					String vTitle = videoelem.attributeValue("title");
					VideoItem item = new VideoItem();
					item.setIndex(index);
					item.setModuleName(moduleName);
					item.setAliasName(aliasName);
					item.setModuleTitle(mTitle);
					item.setFile(file);
					// The attribute is read as whole seconds and stored in ms, so "90" becomes
					// 90000. A missing or non-numeric value throws and ends the whole parse here.
					long mDuration = Long.parseLong(duration) * 1000;
					item.setDuration(mDuration);
					item.setVideoTitle(vTitle);
					videoList.add(item);
				}
				index++;
			}
		} catch (Exception e) {
			Log.e("wk", e.toString());
			e.printStackTrace();
		}
		return videoList;
	}


	/**
	 * parse and parseVideoList only delegate, sharing parseVideos' static list and error handling.
	 */
	public static ArrayList<VideoItem> parse(String content) {
		return parseVideos(content);
	}

	public static ArrayList<VideoItem> parseVideoList(String content) {
		return parseVideos(content);
	}
}
