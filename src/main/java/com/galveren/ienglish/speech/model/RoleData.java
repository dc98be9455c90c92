package com.galveren.ienglish.speech.model;

import android.text.SpannableStringBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialogue session of a unit: its roles and its sentences, each with the learner's best score,
 * recording and per-word scores.
 */
public class RoleData implements Serializable {
    private String source;
    private int position;
    private List<Role> roles;
    private ArrayList<Sentence2> sentences = new ArrayList<>();

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<Role> getRoles() {
        return roles;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public void setSentences(List<Sentence2> sentences) {
        this.sentences = new ArrayList<>(sentences);
    }

    public ArrayList<Sentence2> getItems() {
        return sentences;
    }

    public static class Role implements Serializable {
        private final int id;
        private final String name;
        private final String image;

        public Role(int id, String name, String image) {
            this.id = id;
            this.name = name;
            this.image = image;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    public static class Sentence2 implements Serializable {
        private final String path;
        private final Role role;
        private final String content;
        private final String sound;
        private String recordPath;
        private int bestScore;
        private int seconds;
        private String[] wordScores;
        private transient SpannableStringBuilder highlighted;

        public Sentence2(String path, Role role, String content, String sound) {
            this.path = path;
            this.role = role;
            this.content = content;
            this.sound = sound;
        }

        /** The sentence's id: its file name. */
        public String getId() {
            return path == null ? "" : new File(path).getName();
        }

        public String getContent() {
            return content;
        }

        public Role getRole() {
            return role;
        }

        public String getSound() {
            return sound;
        }

        /** The recording. */
        public String getRecordPath() {
            return recordPath;
        }

        /** The best score so far. */
        public int getScore() {
            return bestScore;
        }

        public void setScore(int score) {
            this.bestScore = score;
        }

        /** The text with its words coloured by score, or null before a result. */
        public SpannableStringBuilder getHighlight() {
            return highlighted;
        }

        public void setHighlight(SpannableStringBuilder highlighted) {
            this.highlighted = highlighted;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }

        /** The length of the model sound, in seconds. */
        public void setDuration(int seconds) {
            this.seconds = seconds;
        }

        /** The per-word scores of the last result. */
        public String[] getWordScores() {
            return wordScores;
        }

        public void setWordScores(String[] wordScores) {
            this.wordScores = wordScores;
        }
    }
}
