/*
 * Defines the sub-features of a lesson, each with a fixed integer code, and converts codes back to
 * constants through valueOf(int).
 */
package com.galveren.flippedjxb.sdk.data;

/**
 * Description:课文各个子功能加载状态
 */
public enum BookInfoState {

    CLICKREAD(0),//Click
    TRANSLATE(1),//Translate
    WORD(2),//New words
    LANGUAGE(3),
    SUN(4),
    CONCATEREADE(5),
    NONE(6);//none

    private int value = 0;

    private BookInfoState(int value) {
        this.value = value;
    }

    /**
     * Codes 0 to 5 map to their constants; any other number, including 6, negatives and large
     * values, falls through to NONE. This overloads the compiler-generated valueOf(String) rather
     * than replacing it.
     */
    public static BookInfoState valueOf(int value) {
        switch (value) {
            case 0:
                return CLICKREAD;
            case 1:
                return TRANSLATE;
            case 2:
                return WORD;
            case 3:
                return LANGUAGE;
            case 4:
                return SUN;
            case 5:
                return CONCATEREADE;
            default:
                return NONE;
        }
    }

    public int value() {
        return this.value;
    }
}
