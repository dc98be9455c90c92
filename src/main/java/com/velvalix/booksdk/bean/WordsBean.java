package com.velvalix.booksdk.bean;

/** One evaluated word and its score. */
public class WordsBean {
    private String word;
    private int score;

    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
}
