/*
 * Reads a book's units file, decrypts it with decryptText and flattens its modules and units into
 * three parallel static lists: display names, start pages and has-unit flags. getMainList builds
 * the file location from rootPath and secureHash32 names, and unitName reads, parses and fills the
 * lists, returning one of them. Because the lists are static, each call replaces the previous
 * call's lists.
 */
package com.galveren.ienglish.book.utils;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlUnits {
    /**
     * Display names: a module is its name, plus two spaces and its title when present; a unit is
     * four spaces, name, a space and title.
     */
    private static ArrayList<String> mainList;
    /**
     * 单元的起始页码集
     */
    private static ArrayList<String> pageList;
    /**
     * 是否有单元的标记集
     */
    private static ArrayList<String> hasUnitsList;

    /**
     * 按indexof返回模块名列表(1)、起始页码列表(2)或是否有单元的标记列表(其他)，mainList中放的是模块名，模块包含的单元
     *
     * @return ArrayList<String> 返回类型
     */
    public static ArrayList<String> getMainList(int indexof, String bookId, String rootPath) {

        mainList = new ArrayList<String>();
        pageList = new ArrayList<String>();
        hasUnitsList = new ArrayList<String>();
        return unitName(rootPath + SDKClient.getService(FlippedjxbApi.class).secureHash32("bookDown") + File.separator + SDKClient.getService(FlippedjxbApi.class).secureHash32(bookId) + "/" + SDKClient.getService(FlippedjxbApi.class).secureHash32("units.xml"), indexof);

    }

    private static ArrayList<String> unitName(String path, int indexof) {

        Document doc = null;
        mainList = new ArrayList<String>();
        pageList = new ArrayList<String>();
        hasUnitsList = new ArrayList<String>();
        try {
            /**
             * 从文件中读取XML
             */
            path = readFile(path);
            path = SDKClient.getService(FlippedjxbApi.class).decryptText(path);
            doc = DocumentHelper.parseText(path);
            Element emRoot = doc.getRootElement();
            Element modules = emRoot.element("moduleList");
            for (Iterator i = modules.elements("module").iterator(); i.hasNext(); ) {
                Element employee = (Element) i.next();
                if (employee != null) {
                    String name = employee.elementText("name");// 模块名称
                    String hasUnit = employee.elementText("hasUnit");// 是否有单元
                    String startPage = employee.elementText("startPage");// 模块起始页码
                    String title = employee.elementText("title");// 模块标题
                    if (title != null) {
                        mainList.add(name + "  " + title);
                    } else {
                        mainList.add(name);
                    }

                    // Each module and unit adds one entry to every list, keeping indexes aligned.
                    // A module M1 titled Intro, hasUnit 1, page 3, with unit U1 Hello at page 4
                    // gives names M1  Intro and indented U1 Hello, pages 3 and 4, flags 1 and
                    // empty.
                    hasUnitsList.add(hasUnit);
                    pageList.add(startPage);
                    // Units are read only when hasUnit is exactly 1; a missing hasUnit throws, is
                    // caught below, and leaves the lists partly filled.
                    if (hasUnit.equals("1")) {
                        Element units = employee.element("units");
                        if (units != null) {
                            for (Iterator units1 = units.elements("unit").iterator(); units1.hasNext(); ) {
                                Element unit = (Element) units1.next();
                                if (unit != null) {
                                    String name1 = unit.elementText("name");// 单元名
                                    String title1 = unit.elementText("title");// 单元标题
                                    String startPage1 = unit.elementText("startPage");// 单元起始页码
                                    mainList.add("    " + name1 + " " + title1);
                                    hasUnitsList.add("");
                                    pageList.add(startPage1);

                                }
                            }
                        }
                    }

                }

            }
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // indexof 1 returns names, 2 start pages, any other value the flags.
        return indexof == 1 ? mainList : (indexof == 2 ? pageList : hasUnitsList);

    }

    /**
     * Every line is prefixed with a newline, so the result starts with one; on failure the error
     * is printed and the text read so far, possibly empty, is returned.
     */
    private static String readFile(String path) {
        BufferedReader reader = null;
        String laststr = "";
        try {
            FileReader fileReader = new FileReader(path);
            reader = new BufferedReader(fileReader);
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                laststr += "\n" + tempString;
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return laststr;
    }

}
