package com.galveren.ienglish.speech.model;

import java.util.List;

/**
 * A dictionary entry: headword, meanings and examples.
 */
public class DictionaryEntry {
    private String entry;
    private List<Definition> definitions;
    private List<String> examples;

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public List<Definition> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(List<Definition> definitions) {
        this.definitions = definitions;
    }

    public List<String> getExamples() {
        return examples;
    }

    public void setExamples(List<String> examples) {
        this.examples = examples;
    }

    public static class Definition {
        private String definition;
        private String imagePath;
        private String pos;

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getPartOfSpeech() {
            return pos;
        }

        public String getMeaning() {
            return definition;
        }

        public String getFilePath() {
            return imagePath;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }
    }
}
