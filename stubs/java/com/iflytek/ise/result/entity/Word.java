// Stand-in for the iFlytek evaluation demo's result classes: one word of a result.
package com.iflytek.ise.result.entity;

public class Word {
    public String content;
    public float total_score;
}
