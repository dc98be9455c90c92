// Stand-in for the iFlytek evaluation demo's XmlResultParser: reads the evaluation result XML (read_chapter,
// sentence and word elements with their content and scores) into a Result.
package com.iflytek.ise.result.xml;

import android.util.Xml;

import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlResultParser {
    public Result parse(String xml) {
        Result result = new Result();
        Sentence sentence = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("read_chapter".equals(name)) {
                    result.content = parser.getAttributeValue(null, "content");
                    result.total_score = toFloat(parser.getAttributeValue(null, "total_score"));
                    result.is_rejected = "true".equals(parser.getAttributeValue(null, "is_rejected"));
                } else if ("sentence".equals(name)) {
                    sentence = new Sentence();
                    sentence.content = parser.getAttributeValue(null, "content");
                    sentence.total_score = toFloat(parser.getAttributeValue(null, "total_score"));
                    sentence.word_count = (int) toFloat(parser.getAttributeValue(null, "word_count"));
                    result.sentences.add(sentence);
                } else if ("word".equals(name) && sentence != null) {
                    Word word = new Word();
                    word.content = parser.getAttributeValue(null, "content");
                    word.total_score = toFloat(parser.getAttributeValue(null, "total_score"));
                    sentence.words.add(word);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    private static float toFloat(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
