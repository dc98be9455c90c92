package com.galveren.ienglish.book.bean.bookinfo;

/**
 * A word area; text is the word.
 */
public class WordAttrEntity extends BaseAttrEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
