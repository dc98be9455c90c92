/*
 * Maps each content kind to a fixed integer code from 0 to 3 and back again.
 */
package com.galveren.ienglish.book.data;

public enum BookType {

    SPEECH(0),
    VOICE(1),
    BOOK(2),			// 电子课本
    VIDEO(3);			// 视频
    /**
     * 原本的值
     */
    private int value = 0;

    private BookType(int value) {
        this.value = value;
    }

    /**
     * 利用编号来获取属性
     */
    public static BookType valueOf(int value) {
        switch (value) {
            case 0:
                return SPEECH;
            case 1:
                return VOICE;
            case 2:
                return BOOK;
            case 3:
                return VIDEO;
            // Any unknown code, such as 7 or -1, decodes as SPEECH, so value() on the result can
            // differ from the input.
            default:
                return SPEECH;
        }
    }

    /**
     * 获取value
     */
    public int value() {
        return this.value;
    }
}
