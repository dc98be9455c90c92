package com.galveren.ienglish.speech.model;

import java.util.List;

/**
 * A unit with its words.
 */
public class Module {
    private String name;
    private String aliasName;
    private String title;
    private List<WordItem> words;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<WordItem> getWords() {
        return words;
    }

    public void setWords(List<WordItem> words) {
        this.words = words;
    }
}
