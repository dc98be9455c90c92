/*
 * Turns one dictionary XML document into a DictionaryEntry. The headword comes from
 * features/entry, each definitionList under definitions becomes a Definition (text, image path,
 * part of speech), and each exampleList under entry_examples becomes one example string. Inside
 * examples, text is kept, i and br children are re-emitted as tags, and any other child element is
 * dropped. A parse or structure failure is printed, and the partly filled entry is still returned.
 */
package com.galveren.ienglish.speech.parser;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

import com.galveren.ienglish.speech.model.DictionaryEntry;

/**
 * Every call builds and returns its own entry, so callers never share the same object.
 */
public class EntryParser {

    /**
     * parse the definition xml
     */

    public static DictionaryEntry parseEntry(String xml) {
        DictionaryEntry entry = new DictionaryEntry();

        try {
            // Malformed XML makes parseText throw, so the entry comes back with none of its fields
            // set.
            Document document = DocumentHelper.parseText(xml);
            Element root = document.getRootElement();
            Element definitionTypeListElement = root.element("features");
            // Missing features, definitions or entry_examples elements throw, which leaves the
            // remaining fields of the new entry unset.
            String definitionType = definitionTypeListElement.elementText("entry");
            entry.setEntry(definitionType);

            // parse definitions
            List<DictionaryEntry.Definition> definitions = new ArrayList<>();
            Element definitionListElement = root.element("definitions");
            List<Element> definitionElementList = definitionListElement.elements("definitionList");
            for (Element definitionElement : definitionElementList) {
                DictionaryEntry.Definition definition = new DictionaryEntry.Definition();
                // elementText gives null for a missing child, so any Definition field may be null.
                String def = definitionElement.elementText("definition");
                definition.setDefinition(def);
                String imagePath = definitionElement.elementText("imagePath");
                definition.setImagePath(imagePath);
                String pos = definitionElement.elementText("pos");
                definition.setPos(pos);
                definitions.add(definition);
            }
            entry.setDefinitions(definitions);

            // parse examples
            List<String> examples = new ArrayList<>();
            Element entryExamplesListElement = root.element("entry_examples");
            List<Element> exampleListElement = entryExamplesListElement.elements("exampleList");
            for (Element exampleElement : exampleListElement) {
                if (exampleElement == null) continue;
                // content() yields text and element nodes in document order, which keeps the words
                // and the markup interleaved as written.
                List<Node> contents = exampleElement.content();
                StringBuffer sb = new StringBuffer();
                for (Object object : contents) {
                    if (object instanceof Text) {
                        sb.append(((Text) object).getText());
                    } else if (object instanceof Element) {
                        // The qualified name includes any namespace prefix, so a prefixed tag such
                        // as x:i matches neither branch and is dropped.
                        String tag = ((Element) object).getQualifiedName();
                        if (tag.equals("i")) {
                            sb.append("<i>");
                            // Example: an exampleList holding "He <i>ran</i> fast" produces the
                            // string "He <i>ran</i> fast".
                            sb.append(((Element) object).getText());
                            sb.append("</i>");
                        } else if (tag.equals("br")) {
                            sb.append("<br>");
                            // An empty br element becomes "<br></br>", and any text inside br is
                            // placed between the two tags.
                            sb.append(((Element) object).getText());
                            sb.append("</br>");
                        }
                    }
                }
                examples.add(sb.toString());
            }
            entry.setExamples(examples);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

}
