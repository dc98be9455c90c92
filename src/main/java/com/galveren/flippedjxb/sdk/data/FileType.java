/*
 * Names the kinds of module package a lesson can have, each paired with a lowercase string, and
 * turns those strings back into constants.
 */
package com.galveren.flippedjxb.sdk.data;

/**
 * Description:文件对象参数
 */
public enum FileType {


    BOOK("book"),//课文目录包
    AUDIO("audio"),//音频包
    MP4("mp4"),//mp4包
    WORD("word"),//生词包
    TEXT("text"),//课文文本
    VOICE("voice"),//点读评测项目包
    PDF("pdf"),//课文的pdf包
    GRAMMERS("grammers"),//课文的语法包
    DICT("dict");//字典包

    private String value;

    private FileType(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "Audio" or "PDF" falls to the default and yields
     * BOOK. A null moduleName throws NullPointerException, because a Java switch on a null String
     * does so.
     */
    public static FileType stringToFileType(String moduleName) {
        switch (moduleName) {
            case "book":
                return BOOK;
            case "audio":
                return AUDIO;
            case "mp4":
                return MP4;
            case "word":
                return WORD;
            case "text":
                return TEXT;
            case "voice":
                return VOICE;
            case "pdf":
                return PDF;
            case "grammers":
                return GRAMMERS;
            case "dict":
                return DICT;
            default:
                return BOOK;
        }
    }

    public String value() {
        return this.value;
    }
}
