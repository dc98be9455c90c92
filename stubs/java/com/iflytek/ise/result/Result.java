// Stand-in for the iFlytek evaluation demo's result classes: a whole evaluation result.
package com.iflytek.ise.result;

import com.iflytek.ise.result.entity.Sentence;

import java.util.ArrayList;

public class Result {
    public String content;
    public float total_score;
    public boolean is_rejected;
    public ArrayList<Sentence> sentences = new ArrayList<>();
}
