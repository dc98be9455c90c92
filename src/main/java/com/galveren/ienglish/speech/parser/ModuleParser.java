/*
 * Turns a module-list XML string into a flat list of SpeechModuleInfo, with one item per voice
 * element. Each item carries its module's name, alias, title and page range, along with the
 * voice's file, title and page.
 */
package com.galveren.ienglish.speech.parser;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import com.galveren.ienglish.speech.model.SpeechModuleInfo;

public class ModuleParser {
    /**
     * Shared and overwritten by every parse call; after a call it holds the last successfully
     * parsed document.
     */
    public static Document document = null;

    /**
     * Only DocumentException is caught; in that case the list comes back empty. A missing
     * moduleList or voices element, or a page value that is not an integer, throws to the caller.
     */
    public static ArrayList<SpeechModuleInfo> parse(String xml){
        ArrayList<SpeechModuleInfo> list = new ArrayList<>();
        try {

            document = DocumentHelper.parseText(xml);
            Element root = document.getRootElement();

            Element moduleList = root.element("moduleList");
            List<Element> modules = moduleList.elements("module");

            for (Element module : modules){
                String name = module.elementText("name");
                String moduleAliasName = module.elementText("aliasName");
                String title = module.elementText("title");
                String startPage = module.elementText("startPage");
                String endPage = module.elementText("endPage");
                Element voices = module.element("voices");
                List<Element> voiceList = voices.elements("voice");
                // A module with three voices adds three items, and a module with no voice elements
                // adds none; each item starts with the flag false.
                for (Element voice : voiceList) {
                    String file = voice.attributeValue("file");
                    String tit = voice.attributeValue("title");
                    String page = voice.attributeValue("page");
                    list.add(new SpeechModuleInfo(name,moduleAliasName,title,Integer.parseInt(startPage),
                            Integer.parseInt(endPage),file,tit,Integer.parseInt(page),false));
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return list;
    }
}
