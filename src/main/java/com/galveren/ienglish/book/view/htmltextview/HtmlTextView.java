package com.galveren.ienglish.book.view.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows simple HTML (word definitions, grammar notes); pictures come from local
 * files.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlFromString(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setHtml(String html, Html.TagHandler tagHandler) {
        setText(Html.fromHtml(html == null ? "" : html, new LocalImageGetter(), tagHandler));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Handles the tags Html leaves out (list items): a bullet line. */
    public static class TagHandler implements Html.TagHandler {
        @Override
        public void handleTag(boolean opening, String tag, android.text.Editable output, org.xml.sax.XMLReader xmlReader) {
            if (tag.equalsIgnoreCase("li")) output.append(opening ? "\n\u2022 " : "");
        }
    }

    /** Loads an <img src> from a file path. */
    public static class LocalImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            Drawable d = Drawable.createFromPath(source);
            if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    }
}
