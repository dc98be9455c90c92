/*
 * Parses a module list XML into Module objects, each carrying its name, alias, title and a
 * WordItem for every word element. Each WordItem copies its module's name, title and alias, plus
 * the module's position and the word's position within that module. The result is kept in the
 * static modules field, which each call replaces, and that same list is returned. If parsing stops
 * on an exception, the modules finished so far are returned.
 */
package com.galveren.ienglish.speech.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import com.galveren.ienglish.speech.model.Module;
import com.galveren.ienglish.speech.model.WordItem;

public class ModuleParser2 {

    private static ArrayList<Module> modules = new ArrayList<>();

    public static ArrayList<Module> parseModules(String xml) {
        // XmlValidator.validate has an empty body, so nothing is checked before parsing.
        XmlValidator.validate(xml);
        // A fresh list on each call means a list returned by an earlier call is not changed by
        // later ones.
        modules = new ArrayList<>();
        try {
            Document document = DocumentHelper.parseText(xml);
            Element root = document.getRootElement();
            Element moduleListElement = root.element("moduleList");
            List<Element> moduleElements = moduleListElement.elements("module");
            // index advances for every module element, including skipped ones, so moduleIndex is
            // the element's position in moduleList.
            int index = 0;
            for (Element moduleElement : moduleElements) {
                if (moduleElement == null) {
                    index++;
                    continue;
                }

                Module module = new Module();
                String moduleName = moduleElement.elementText("name");
                String aliasName = moduleElement.elementText("aliasName");
                String title = moduleElement.elementText("title");
                module.setName(moduleName);
                module.setAliasName(aliasName);
                module.setTitle(title);

                List<WordItem> wordItems = new ArrayList<>();
                // A module without a words element throws here. That module is lost, and only the
                // modules added before it are returned.
                Element lslement = moduleElement.element("words");
                List wls = lslement.elements("word");
                Iterator wit = wls.iterator();
                int windex = 0;
                while (wit.hasNext()) {
                    Element letter = (Element) wit.next();
                    if (letter == null) continue;
                    String wordText = letter.attributeValue("text");
                    WordItem wordItem = new WordItem();
                    wordItem.setModuleIndex(index);
                    wordItem.setWordIndex(windex);
                    wordItem.setModuleName(moduleName);
                    wordItem.setTitle(title);
                    wordItem.setAliasName(aliasName);
                    wordItem.setText(wordText);
                    wordItems.add(wordItem);
                    // windex only counts words actually added, so the first kept word gets index
                    // 0, the next 1, and so on.
                    windex++;
                }
                module.setWords(wordItems);

                modules.add(module);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modules;
    }
}
