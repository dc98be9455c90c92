package com.galveren.ienglish.book.bean.bookinfo;

import java.util.List;

/**
 * A dictionary entry of a word of the book.
 */
public class WordNodeEntity {
    private String word;
    private String entry;
    private String frequency;
    private String pronunciationPath;
    private List<DefinitionList> dt_list;
    private List<String> exampleList;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPronunciationPath() {
        return pronunciationPath;
    }

    public void setPronunciationPath(String pronunciationPath) {
        this.pronunciationPath = pronunciationPath;
    }

    public List<DefinitionList> getDt_list() {
        return dt_list;
    }

    public void setDt_list(List<DefinitionList> dt_list) {
        this.dt_list = dt_list;
    }

    public List<String> getExampleList() {
        return exampleList;
    }

    public void setExampleList(List<String> exampleList) {
        this.exampleList = exampleList;
    }

    /** One meaning of the word. */
    public class DefinitionList {
        private String imagePath;
        private String pos;
        private String definition;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }
    }
}
