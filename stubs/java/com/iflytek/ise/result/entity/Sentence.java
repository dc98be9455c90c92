// Stand-in for the iFlytek evaluation demo's result classes: one sentence of a result with its words.
package com.iflytek.ise.result.entity;

import java.util.ArrayList;

public class Sentence {
    public String content;
    public float total_score;
    public int word_count;
    public ArrayList<Word> words = new ArrayList<>();
}
