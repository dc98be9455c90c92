/*
 * Holds the leaf of the catalogue tree: a title and a sound string, both plain values with no
 * checks, printed together by toString.
 */
package com.example.kingsunlibrary.LibMain.bean;

/**
 * 类 名 称：ETertiary
 * 类 描 述：第四级目录
 */
public class ETertiary {
    /**
     * 标题
     */
    private String Title;
    /**
     * 语音序列号
     */
    private String Sound;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSound() {
        return Sound;
    }

    public void setSound(String sound) {
        Sound = sound;
    }

    @Override
    public String toString() {
        return "ETertiary [Title=" + Title + ", Sound=" + Sound + "]";
    }
}
