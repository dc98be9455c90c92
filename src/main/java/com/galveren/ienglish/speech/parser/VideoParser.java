/*
 * Decrypts a video catalogue and flattens its module/videos/video elements into one list of Lesson
 * objects. Each Lesson carries its module's index, name, alias and title. Videos with a non-empty
 * music attribute are left out. The list is kept in the static videos field, which each call
 * replaces. A failure is logged under the tag "wk", and the lessons built so far are returned.
 */
package com.galveren.ienglish.speech.parser;

import android.text.TextUtils;
import android.util.Log;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.ienglish.speech.model.Lesson;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class VideoParser extends ResourceNames {

    private static ArrayList<Lesson> videos = new ArrayList<>();

    public static ArrayList<Lesson> parseVideos(String xml) {
        videos = new ArrayList<>();

        try {
            // The input is ciphertext; it is decrypted before validation and parsing.
            xml = SDKClient.getService(FlippedjxbApi.class).decryptText(xml);
            XmlValidator.validate(xml);
            Document document = DocumentHelper.parseText(xml);
            Element root = document.getRootElement();
            Element moduleListElement = root.element("moduleList");
            List<Element> moduleElements = moduleListElement.elements("module");
            // index advances for every module element, even one that adds no lessons, so
            // moduleIndex stays the element's position.
            int index = 0;
            for (Element moduleElement : moduleElements) {
                if (moduleElement == null) {
                    index++;
                    continue;
                }
                String moduleName = moduleElement.elementText("name");

                String aliasName = moduleElement.elementText("aliasName");
                String moduleTitle = moduleElement.elementText("title");
                // A missing title becomes "", while a missing name or aliasName stays null.
                if(moduleTitle == null) moduleTitle = "";

                // A module without a videos element throws here, which ends parsing with only
                // earlier lessons kept.
                Element videoListElement = moduleElement.element("videos");
                List<Element> videoElmementList = videoListElement.elements("video");
                for (Element videoElement : videoElmementList) {
                    if (videoElement == null) {
                        continue;
                    }
                    String courseName = videoElement.attributeValue("file");
                    String durationStr = videoElement.attributeValue("duration");
                    String title = videoElement.attributeValue("title");
                    String musicStr = videoElement.attributeValue("music");
                    // skip videos that carry music
                    if(!TextUtils.isEmpty(musicStr)) {
                        continue;

                    }
                    Lesson lesson = new Lesson();
                    lesson.setModuleIndex(index);
                    lesson.setModuleName(moduleName);
                    lesson.setAliasName(aliasName);
                    lesson.setModuleTitle(moduleTitle);
                    lesson.setCourseName(courseName);
                    // The duration is converted from seconds to milliseconds, so "90" becomes
                    // 90000. A missing or non-numeric value throws and ends parsing.
                    lesson.setDuration(Long.parseLong(durationStr) * 1000);
                    lesson.setTitle(title);
                    videos.add(lesson);
                }
                index++;
            }
        } catch (Exception e) {
            Log.e("wk", e.toString());
            e.printStackTrace();
        }
        return videos;
    }

}
