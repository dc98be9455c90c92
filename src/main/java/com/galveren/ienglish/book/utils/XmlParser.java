/*
 * Parses XML text for a book reader into page, book, unit and audio-point models with dom4j, and
 * builds media locations by joining a root path with names from FlippedjxbApi's secureHash16 and
 * secureHash32. Each public method receives the XML content itself, not a location, and stores the
 * parsed Document in the static doc field, replacing the one left by the previous call.
 * getLayoutXml swallows every exception and returns what it had collected. getUnitXml, getBookXml
 * and getSpeechReadXml let parse and number errors propagate, and getBookExtXml catches only
 * DocumentException.
 */
package com.galveren.ienglish.book.utils;

import android.text.TextUtils;
import android.util.Log;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.FileUtil;
import com.galveren.ienglish.book.bean.bookinfo.BookInfo;
import com.galveren.ienglish.book.bean.bookinfo.ClickReadAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.FanyiAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.IEnglishBean;
import com.galveren.ienglish.book.bean.bookinfo.MenuAttriEntity;
import com.galveren.ienglish.book.bean.bookinfo.MenuItemAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.ModuleEntity;
import com.galveren.ienglish.book.bean.bookinfo.SpeechReadEntity;
import com.galveren.ienglish.book.bean.bookinfo.WordAttrEntity;
import com.galveren.ienglish.book.bean.bookinfo.YyzsAttrEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlParser {
    /**
     * Last parsed document, overwritten by every parse method and shared by all callers because it
     * is static.
     */
    public static Document doc = null;

    /**
     * Builds an IEnglishBean for one page: background image location, click-read areas whose
     * source depends on the background file name, menus with items, translate, word and grammar
     * areas, and the two text maps from the sql element. smachineUrl prefixes every built
     * location, name is stored only on speech menu items, and bookName feeds the hashed folder and
     * file names.
     */
    public static IEnglishBean getLayoutXml(String url, String smachineUrl, String name, String bookName) {
        String translate, grammar, bgName, bgScreenPath;
        Map<String, String> translateMap;
        Map grammarMap;
        ArrayList<ClickReadAttrEntity> attrBeanList;
        ArrayList<MenuAttriEntity> menuAttriBeanList;
        ArrayList<MenuItemAttrEntity> menuItemAttrEntityList;
        ArrayList<FanyiAttrEntity> fanyiAttrBeanList;
        ArrayList<WordAttrEntity> wordAttrEntityList;
        ArrayList<YyzsAttrEntity> yyzsAttrEntityList;
        // All collections start empty and both background values start null, so a failure at any
        // later step still yields a bean holding whatever was added before it.
        grammarMap = new HashMap<String, String[]>();
        translateMap = new HashMap<String, String>();
        attrBeanList = new ArrayList<ClickReadAttrEntity>();
        menuAttriBeanList = new ArrayList<MenuAttriEntity>();
        fanyiAttrBeanList = new ArrayList<FanyiAttrEntity>();
        wordAttrEntityList = new ArrayList<WordAttrEntity>();
        yyzsAttrEntityList = new ArrayList<YyzsAttrEntity>();
        bgScreenPath = null;
        bgName = null;
        try {
            doc = DocumentHelper.parseText(url);
            Element rootElm = doc.getRootElement();
            //获取背景图
            Element bgElm = rootElm.element("background");
            // If the background element or its file attribute is missing, the exception reaches
            // the outer catch and the bean has null background values and empty collections.
            bgName = bgElm.attributeValue("file");
            // Every swf in the file name becomes jpg before hashing, so p3l.swf is hashed as
            // jpgPage/p3l.jpg.
            bgScreenPath = smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash32("jpgPage/" + bgName.replace("swf", "jpg"));
            // Names containing jh are checked first and read block elements; otherwise names
            // containing 1l or 3l read clickRead and audio-bearing translate elements; any other
            // page gets no click-read areas.
            if (bgName.contains("jh")) {
                Element blockInfosElm = rootElm.element("blockInfos");
                List<Element> blocklList = blockInfosElm.elements("block");
                for (Element blockInfosElement : blocklList) {
                    String visible = blockInfosElement.attributeValue("visible");
                    // Only a visible value of exactly 1 keeps a block; any other value or no
                    // attribute skips it.
                    if ("1".equals(visible)) {
                        String point = blockInfosElement.attributeValue("point");
                        // point holds two corners x1,y1,x2,y2: 10,20,110,70 gives x 10, y 20,
                        // width 100, height 50.
                        String[] pointArry = point.split(",");
                        ClickReadAttrEntity editEntity = new ClickReadAttrEntity();
                        editEntity.setCid(blockInfosElement.attributeValue("code"));
                        editEntity.setX(Integer.parseInt(pointArry[0]));
                        editEntity.setY(Integer.parseInt(pointArry[1]));
                        editEntity.setWidth(Integer.parseInt(pointArry[2]) - Integer.parseInt(pointArry[0]));
                        editEntity.setHeight(Integer.parseInt(pointArry[3]) - Integer.parseInt(pointArry[1]));
                        // Audio name is the text before the first colon, cut after the last
                        // backslash and trimmed: dir\sub\track.mp3:5 gives track.mp3; with no
                        // backslash, lastIndexOf returns -1 and the whole text is kept.
                        String[] fileName = blockInfosElement.attributeValue("goto").split(":");
                        String filePath = fileName[0].substring(fileName[0].lastIndexOf("\\") + 1, fileName[0].length()).trim();
                        editEntity.setText(smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash16(bookName) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + bookName + "/audio/" + filePath));
                        attrBeanList.add(editEntity);
                    }
                }
            } else if (bgName.contains("1l") || bgName.contains("3l")) {
                List<?> editList = rootElm.elements("clickRead");
                Iterator<?> iterator = editList.iterator();
                while (iterator.hasNext()) {
                    Element editElements = (Element) iterator.next();
                    String text = editElements.attributeValue("text");
                    // Empty or missing text skips the element; here x, y, width and height are
                    // used as given, not derived from corners.
                    if (!TextUtils.isEmpty(text)) {
                        // A text of lesson1 becomes lesson1.mp3.
                        if (!text.endsWith(".mp3")) {//补全文件扩展名
                            text = text + ".mp3";
                        }
                        ClickReadAttrEntity editEntity = new ClickReadAttrEntity();
                        editEntity.setCid(editElements.attributeValue("cid"));
                        editEntity.setX(Integer.parseInt(editElements.attributeValue("x")));
                        editEntity.setY(Integer.parseInt(editElements.attributeValue("y")));
                        editEntity.setWidth(Integer.parseInt(editElements.attributeValue("width")));
                        editEntity.setHeight(Integer.parseInt(editElements.attributeValue("height")));
                        editEntity.setText(smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash16(bookName) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + bookName + "/audio/" + text));
                        attrBeanList.add(editEntity);
                        if ((Integer.parseInt(editElements.attributeValue("x")) == 307 && Integer.parseInt(editElements.attributeValue("y")) == 272
                                && Integer.parseInt(editElements.attributeValue("width")) == 28 && Integer.parseInt(editElements.attributeValue("height")) == 11)) {
                            Log.i("devtrace", editEntity.getText());
                        }
                    }
                }
                // 翻译区域中有音频文件的也作为点读区域
                List<?> node_byName = rootElm.elements("translate");
                // Uses cid plus .mp3 as the audio name and adds the area only when FileUtil.exists
                // accepts the built location; these areas come after all clickRead areas.
                for (Element e : (List<Element>) node_byName) {
                    String cid = e.attributeValue("cid");
                    String audiopath = smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash16(bookName) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + bookName + "/audio/" + cid + ".mp3");

                    if (FileUtil.exists(audiopath)) {
                        int x = Integer.parseInt(e.attributeValue("x"));
                        int y = Integer.parseInt(e.attributeValue("y"));
                        int width = Integer.parseInt(e.attributeValue("width"));
                        int height = Integer.parseInt(e.attributeValue("height"));
                        ClickReadAttrEntity editEntity = new ClickReadAttrEntity();
                        editEntity.setCid(cid);
                        editEntity.setX(x);
                        editEntity.setY(y);
                        editEntity.setWidth(width);
                        editEntity.setHeight(height);
                        editEntity.setText(audiopath);
                        attrBeanList.add(editEntity);
                    }
                }
            }
            //获取菜单
            Iterator<?> menuiIterator = rootElm.elements("menu").iterator();
            while (menuiIterator.hasNext()) {
                // Position and size are set only inside the item loop, so a menu without item
                // elements is added with none of them set.
                MenuAttriEntity mattribute = new MenuAttriEntity();
                menuItemAttrEntityList = new ArrayList<MenuItemAttrEntity>();
                Element menuElements = (Element) menuiIterator.next();
                //获取设置点读图标的X、Y值
                String attrMenuCid = menuElements.attributeValue("cid");
                int menuX = Integer.parseInt(menuElements.attributeValue("x"));
                int menuY = Integer.parseInt(menuElements.attributeValue("y"));
                Iterator<?> menuItem = menuElements.elements("item").iterator();
                String item_action;
                while (menuItem.hasNext()) {
                    Element menuElementss = (Element) menuItem.next();
                    MenuItemAttrEntity iattribute = new MenuItemAttrEntity();
                    iattribute.setCid(menuElementss.attributeValue("cid"));
                    iattribute.setName(menuElementss.attributeValue("name"));
                    iattribute.setEid(bgName);
                    iattribute.setAction(menuElementss.attributeValue("action"));
                    iattribute.setVersion(menuElementss.attributeValue("version"));
                    iattribute.setText(menuElementss.attributeValue("text"));
                    item_action = menuElementss.attributeValue("action");
                    // Matched in order: PlayFlash named 播放动画 keeps its file with .swf replaced by
                    // .mp4; PlayFlash named 导教 maps to a hashed pdf location; the four speech
                    // actions keep only a folder name; anything else, including PlayFlash with
                    // another name, maps to a hashed audio location. A missing action, or a
                    // missing name on PlayFlash, throws and ends the parse.
                    if (item_action.equals("PlayFlash") && menuElementss.attributeValue("name").equals("播放动画")) {
                        String path = menuElementss.attributeValue("file");
                        String path_mp4 = path.replace(".swf", ".mp4");
                        iattribute.setFile(path_mp4.toString());
                    } else if (item_action.equals("PlayFlash") && menuElementss.attributeValue("name").equals("导教")) {
                        iattribute.setFile(smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash16(bookName) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + bookName + "/pdf/" + menuElementss.attributeValue("file")));
                    } else if (item_action.equals("FollowRead") || item_action.equals("Read") || item_action.equals("RolePlay") || item_action.equals("Recite")) {//语音行为
                        String current_path = menuElementss.attributeValue("file");
                        // Folder is the text before the first slash: unit1/read.xml gives unit1;
                        // with no slash, substring(0, -1) throws, ending the parse and losing all
                        // later menus and areas.
                        String str = current_path.substring(0, current_path.indexOf("/"));
                        iattribute.setYypc_path(name);
                        iattribute.setRoot_path(smachineUrl);
                        iattribute.setModule_name(bookName);
                        iattribute.setFolder_name(str);
                        iattribute.setFile(str);
                    } else {
                        iattribute.setFile(smachineUrl + SDKClient.getService(FlippedjxbApi.class).secureHash16(bookName) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + bookName + "/audio/" + menuElementss.attributeValue("file")));//点读音频路径
                    }
                    menuItemAttrEntityList.add(iattribute);
                    mattribute.setCid(attrMenuCid);
                    // The 60 by 60 box sits 30 left and 10 up from the menu point: a menu at
                    // 100,50 gets a box at 70,40. These setters rerun per item with the same
                    // values and the same growing list.
                    mattribute.setX(menuX - 30);
                    mattribute.setY(menuY - 10);
                    mattribute.setHeight(60);
                    mattribute.setWidth(60);
                    mattribute.setMenuItemList(menuItemAttrEntityList);
                }
                menuAttriBeanList.add(mattribute);
            }
            // Every translate element also becomes a translation area, so on 1l and 3l pages one
            // element can appear both here and among click-read areas.
            List<?> tranList = rootElm.elements("translate");
            //获取翻译模式Cid/X、Y、width、height
            Iterator<?> iterator2 = tranList.iterator();
            while (iterator2.hasNext()) {
                FanyiAttrEntity fanyiEntity = new FanyiAttrEntity();
                Element translateElm = (Element) iterator2.next();
                fanyiEntity.setCid(translateElm.attributeValue("cid"));
                fanyiEntity.setX(Integer.parseInt(translateElm.attributeValue("x")));
                fanyiEntity.setY(Integer.parseInt(translateElm.attributeValue("y")));
                fanyiEntity.setWidth(Integer.parseInt(translateElm.attributeValue("width")));
                fanyiEntity.setHeight(Integer.parseInt(translateElm.attributeValue("height")));
                fanyiAttrBeanList.add(fanyiEntity);
            }
            // Word areas keep their text attribute as given, with no location building.
            List<?> wordList = rootElm.elements("word");
            Iterator<?> iterator3 = wordList.iterator();
            while (iterator3.hasNext()) {
                WordAttrEntity wordEntity = new WordAttrEntity();
                Element wordElements = (Element) iterator3.next();
                wordEntity.setCid(wordElements.attributeValue("cid"));
                wordEntity.setX(Integer.parseInt(wordElements.attributeValue("x")));
                wordEntity.setY(Integer.parseInt(wordElements.attributeValue("y")));
                wordEntity.setWidth(Integer.parseInt(wordElements.attributeValue("width")));
                wordEntity.setHeight(Integer.parseInt(wordElements.attributeValue("height")));
                wordEntity.setText(wordElements.attributeValue("text"));
                wordAttrEntityList.add(wordEntity);
            }
            //获取语法模式
            List<?> grammarList = rootElm.elements("grammar");
            Iterator<?> iterator4 = grammarList.iterator();
            while (iterator4.hasNext()) {
                YyzsAttrEntity yyzsAttrEntity = new YyzsAttrEntity();
                Element grammarEle = (Element) iterator4.next();
                yyzsAttrEntity.setCid(grammarEle.attributeValue("cid"));
                yyzsAttrEntity.setX(Integer.parseInt(grammarEle.attributeValue("x")));
                yyzsAttrEntity.setY(Integer.parseInt(grammarEle.attributeValue("y")));
                yyzsAttrEntity.setWidth(Integer.parseInt(grammarEle.attributeValue("width")));
                yyzsAttrEntity.setHeight(Integer.parseInt(grammarEle.attributeValue("height")));
                yyzsAttrEntityList.add(yyzsAttrEntity);
            }
            //获取翻译以及扩展
            Element sql = rootElm.element("sql");
            // Without a sql element both maps stay empty.
            if (null != sql) {
                List<Element> tranE = sql.elements("tranSql");
                List<Element> graE = sql.elements("graSql");
                if (null != tranE) {
                    // A repeated cid keeps only the last des value.
                    for (Element ee : tranE) {
                        translate = ee.attributeValue("cid");
                        String value = ee.attributeValue("des");
                        translateMap.put(translate, value);
                    }
                }
                if (null != graE) {
                    // Each value is a two-element array, text first and des second; repeated cids
                    // keep the last.
                    for (Element ee : graE) {
                        grammar = ee.attributeValue("cid");
                        String value = ee.attributeValue("text");
                        String des = ee.attributeValue("des");
                        grammarMap.put(grammar, new String[]{value, des});
                    }
                }
            }

        } catch (Exception e) {
        }
        // Any exception, such as a non-numeric coordinate, stops parsing where it occurred without
        // logging, yet this line still runs with what was collected.
        return new IEnglishBean(bgScreenPath, bgName, grammarMap, translateMap, attrBeanList, menuAttriBeanList, fanyiAttrBeanList, wordAttrEntityList, yyzsAttrEntityList);
    }


    /**
     * moduleobj holds entries split by | with comma fields: 1,5,Unit1|6,10,Unit2 yields
     * ModuleEntity(Unit1, 1, 5) then (Unit2, 6, 10). Non-integer first fields or a missing third
     * field throw, and a missing moduleobj element throws NullPointerException.
     */
    public static ArrayList<ModuleEntity> getUnitXml(String path) throws DocumentException {
        ArrayList<String> list = new ArrayList<String>();
        ArrayList<ModuleEntity> unitbeanList = new ArrayList<ModuleEntity>();
        ModuleEntity unitbean = null;
        doc = DocumentHelper.parseText(path);
        Element rootElm = doc.getRootElement();
        String[] moduleobj = rootElm.elementText("moduleobj").split("\\|");
        for (String string : moduleobj) {
            String[] mod = string.split(",");
            unitbean = new ModuleEntity(mod[2], Integer.parseInt(mod[0]), Integer.parseInt(mod[1]));
            unitbeanList.add(unitbean);
        }
        return unitbeanList;
    }

    /**
     * totalpages is raised by 2 first: with totalpages 100, coverpages 4 and contentpages 90,
     * totalPages is 102, cover_position 102 - 2 - 4 - 90 = 6 and size_postfix 102 - 4 - 1 = 97.
     */
    public static BookInfo getBookXml(String path) throws DocumentException {
        Map<Integer, String> pageName;
        int size_postfix;
        int pageWidth;
        int pageHeight;
        int cover_position;
        int contentPages;
        int coverPages;

        pageName = new HashMap<Integer, String>();
        doc = DocumentHelper.parseText(path);
        Element rootElm = doc.getRootElement();
        int totalPages = Integer.parseInt(rootElm.elementText("totalpages"));
        totalPages = totalPages + 2;
        coverPages = Integer.parseInt(rootElm.elementText("coverpages"));
        contentPages = Integer.parseInt(rootElm.elementText("contentpages"));
        cover_position = totalPages - 2 - coverPages - contentPages;//content first page
        size_postfix = totalPages - coverPages - 1;//content last page
        String bookName = rootElm.elementText("pagename");
        // pagename holds number,name pairs split by |, such as 1,cover|2,p1; a repeated number
        // keeps the last name and a pair without a comma throws.
        String[] bookArray = bookName.split("\\|");
        for (String string : bookArray) {
            String[] strArray = string.split(",");
            pageName.put(Integer.parseInt(strArray[0]), strArray[1]);
        }
        int swfWidth = Integer.parseInt(rootElm.elementText("width"));
        // The stored width spans two pages, so each gets half, truncated: 1537 gives 768.
        pageWidth = swfWidth / 2;
        pageHeight = Integer.parseInt(rootElm.elementText("height"));
        return new BookInfo(pageName, totalPages, coverPages, contentPages, cover_position, size_postfix, pageWidth, pageHeight);
    }


    /**
     * Each SRead element lists rectangles in point, separated by semicolons, and every rectangle
     * becomes its own entity copying that element's audio location, sequenced and translate
     * values, so 10,20,110,70;200,20,300,70 yields two entities sharing one audio file.
     */
    public static ArrayList<SpeechReadEntity> getSpeechReadXml(String screnn_pagename, String root_path, String url, String name) throws DocumentException {
        ArrayList<SpeechReadEntity> speechReadEntityList = new ArrayList<>();
        doc = DocumentHelper.parseText(url);
        Element landElm = doc.getRootElement();
        String pageFullName = landElm.attributeValue("pageFullName");
        Iterator<?> iterator3 = landElm.elements("SRead").iterator();
        while (iterator3.hasNext()) {
            Element el = (Element) iterator3.next();
            String key = el.attributeValue("point");
            String[] pointArr = key.split(";");
            for (String str : pointArr) {
                SpeechReadEntity SpeechReadEntity = new SpeechReadEntity();
                SpeechReadEntity.setMp3(root_path + SDKClient.getService(FlippedjxbApi.class).secureHash16(name) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("data/" + name + "/audio/" + el.attributeValue("mp3")));
                SpeechReadEntity.setSequenced(Integer.parseInt(el.attributeValue("sequenced")));
                SpeechReadEntity.setTranslate(el.attributeValue("translate"));
                String strs[] = str.split(",");
                SpeechReadEntity.setX(Integer.parseInt(strs[0]));//范围的x坐标
                SpeechReadEntity.setY(Integer.parseInt(strs[1]));//范围的y坐标
                // On jh pages the values are two corners, so 10,20,110,70 gives width 100 and
                // height 50; elsewhere the third and fourth values are width and height already.
                if (screnn_pagename.contains("jh")) {
                    SpeechReadEntity.setWidth(Integer.parseInt(strs[2]) - Integer.parseInt(strs[0]));
                    SpeechReadEntity.setHeight(Integer.parseInt(strs[3]) - Integer.parseInt(strs[1]));
                } else {
                    SpeechReadEntity.setWidth(Integer.parseInt(strs[2]));//范围的长
                    SpeechReadEntity.setHeight(Integer.parseInt(strs[3]));//范围的宽
                }
                // Every occurrence of page is removed, so page12 gives 12, the same for all
                // entities of one document; a missing pageFullName throws NullPointerException.
                SpeechReadEntity.setCid(pageFullName.replace("page", ""));
                if ((Integer.parseInt(strs[0]) == 307 && Integer.parseInt(strs[1]) == 272
                        && Integer.parseInt(strs[2]) == 28 && Integer.parseInt(strs[3]) == 11)) {
                }
                speechReadEntityList.add(SpeechReadEntity);
            }
        }
        // Order comes from SpeechReadEntity's compareTo, not from document order.
        Collections.sort(speechReadEntityList);
        return speechReadEntityList;
    }

    /**
     * Returns musicVideo split on |, in order; a parse failure is printed and gives an empty list,
     * while a missing musicVideo element throws NullPointerException.
     */
    public static ArrayList<String> getBookExtXml(String url) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            doc = DocumentHelper.parseText(url);
            Element rootElm = doc.getRootElement();
            rootElm.elementText("bookid");
            String[] strList = rootElm.elementText("musicVideo").split("\\|");
            for (String str : strList) {
                list.add(str);
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return list;

    }
}
