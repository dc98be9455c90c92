/*
 * An attribute entity with an mp3 string, a translation and an integer sequence. Its natural
 * ordering compares sequence values, so sorting puts lower sequences first.
 */
package com.galveren.ienglish.book.bean.bookinfo;

public class SpeechReadEntity extends BaseAttrEntity implements Comparable<SpeechReadEntity> {

    //属性
    private String mp3;
    private int sequenced;
    private String translate;

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public int getSequenced() {
        return sequenced;
    }

    public void setSequenced(int sequenced) {
        this.sequenced = sequenced;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    @Override
    public int compareTo(SpeechReadEntity another) {
        // Example: sequences 3 and 7 give -4, so the first entity sorts first. Equal sequences
        // give 0.
        return this.getSequenced() - another.getSequenced();
    }
}
