package com.galveren.ienglish.book.bean.bookinfo;

/**
 * A click-read area; text is the path of its audio.
 */
public class ClickReadAttrEntity extends BaseAttrEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
