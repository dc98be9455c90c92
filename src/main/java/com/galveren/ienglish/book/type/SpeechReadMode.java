/*
 * Enumerates reading-page modes (translation, error boxes, follow-read evaluation and several
 * audio playback states), each tied to a fixed integer code that valueOf(int) and value() convert
 * between.
 */
package com.galveren.ienglish.book.type;

public enum SpeechReadMode {
    /**
     * 翻译模式
     */
    TRANSLATE(0),
    /**
     * 标红框模式
     */
    ERROR(1),
    /**
     * 关闭模式
     */
    DISMISS(2),
    /**
     * 跟读评测模式
     */
    FLIPP(3),
    /**
     * 点读音频单句播放重复按钮
     */
    REPEAT(4),
    /**
     * 点读音频单句播放模式
     */
    SINGLE(5),
    /**
     * 点读音频顺序播放模式
     */
    SERIALREAD(6),
    /**
     * 点读音频无任何播放模式
     */
    UNNORMAL(7),
    /**
     * 点读音频重复模式切换为单句播放
     */
    REPEATSWITCHSINGLE(8),
    /**
     * 音频播放重复顺序模式
     */
    REPEATANDSERIALREAD(9),
    /**
     * 音频播放即将重复--刷新页面
     */
    WILLREPEAT(10),
    /**
     * 翻译关闭模式
     */
    TRANSLATEDIMSS(11),
    /**
     *  音频播放第一次进入当前页面--刷新页面
     */
    MEDIAPLAYSTATE(12);

    /**
     * Code given to the constructor; here each constant's code equals its declaration position, 0
     * through 12.
     */
    private int value = 0;

    private SpeechReadMode(int value) {
        this.value = value;
    }

    /**
     * Maps a code back by an explicit switch, not by ordinal, so a new constant needs a matching
     * case; valueOf(9) returns REPEATANDSERIALREAD.
     */
    public static SpeechReadMode valueOf(int value) {
        switch (value) {
            case 0:
                return TRANSLATE;
            case 1:
                return ERROR;
            case 2:
                return DISMISS;
            case 3:
                return FLIPP;
            case 4:
                return REPEAT;
            case 5:
                return SINGLE;
            case 6:
                return SERIALREAD;
            case 7:
                return UNNORMAL;
            case 8:
                return REPEATSWITCHSINGLE;
            case 9:
                return REPEATANDSERIALREAD;
            case 10:
                return WILLREPEAT;
            case 11:
                return TRANSLATEDIMSS;
            case 12:
                return  MEDIAPLAYSTATE;

            // Codes outside 0 to 12, such as -1 or 13, return UNNORMAL instead of throwing, so
            // they cannot be told apart from code 7.
            default:
                return UNNORMAL;
        }
    }

    public int value() {
        return this.value;
    }
}
