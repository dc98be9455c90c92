package com.sybelio.jzt.activity.user.school;

import java.nio.charset.Charset;

/**
 * Turns names into their letter spelling for sorting: Latin letters stay as they are, a Chinese
 * character becomes the initial of its reading (taken from its GB2312 position, where characters
 * are ordered by reading).
 */
public class CharacterParser {
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The spelling of a name, one letter for each Chinese character; other characters are kept.
     */
    public String getSpelling(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            char letter = initialOf(c);
            sb.append(letter != 0 ? letter : c);
        }
        return sb.toString();
    }

    /**
     * The upper-case first letter of a name's spelling, or "#" when it does not start with a letter.
     */
    public String getSortLetters(String text) {
        String spelling = getSpelling(text);
        if (spelling.length() > 0) {
            String first = spelling.substring(0, 1).toUpperCase();
            if (first.matches("[A-Z]")) {
                return first;
            }
        }
        return "#";
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        } catch (Exception e) {
            return 0;
        }
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB_BOUNDS[0] || code >= GB_BOUNDS[GB_BOUNDS.length - 1] + 0x300) {
            return 0;
        }
        for (int i = GB_LETTERS.length - 1; i >= 0; i--) {
            if (code >= GB_BOUNDS[i]) {
                return GB_LETTERS[i];
            }
        }
        return 0;
    }
}
