/*
 * Turns a list of per-answer Item results into whole-number report scores. A static table maps
 * letter grades to points. Each getter walks items, averages or sums one measure and rounds up
 * with Math.ceil. Callers fill the public items list first, and the getters keep no state between
 * calls.
 */
package com.sybelio.ai.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountScore {
    /**
     * For getLevelScore, a non-empty grade that does not start with F must be a key in this map.
     */
    public static Map<String, Integer> levelScore = new HashMap<>();

    static {
        levelScore.put("A+", 100);
        levelScore.put("A", 90);
        levelScore.put("B", 75);
        levelScore.put("C", 45);
        levelScore.put("D", 30);
        levelScore.put("E", 0);
        levelScore.put("F", 0);
        levelScore.put("F1", 0);
        levelScore.put("F2", 0);
        levelScore.put("F3", 0);
    }

    public static int getLevelScore(String level) {
        // Null, empty and any F-prefixed grade return 0 without a lookup, so F9 also scores 0.
        if (!TextUtils.isEmpty(level) && !level.startsWith("F")) {
            return levelScore.get(level);
        } else {
            return 0;
        }
    }

    public List<Item> items = new ArrayList<>();

    public static class Item {
        public String listen;
        public double score;
        public double pronunciation;
        public double fluency;
        public double integrity;
        public int deduction;
    }


    public int getScore() {
        int score = 0;
        int count = items.size();
        double level = 0;

        int deduction = 0;
        for (Item item : items) {
            level += item.score * 0.3 + getLevelScore(item.listen) * 0.7;
            deduction += item.deduction;
        }

        // Each item weighs its score at 30% and its grade points at 70%, and the average then
        // loses the total deduction. Example: one item with score 80, grade B and deduction 2
        // gives 24 + 52.5 = 76.5, then 74.5, then ceil 75. With no items, 0/0 is NaN and the int
        // cast gives 0.
        score = (int) Math.ceil(level / count - deduction);

        return score;
    }

    public int getListen() {
        int count = items.size();
        double listen = 0;
        int deduction = 0;
        for (Item item : items) {
            listen += getLevelScore(item.listen);
            deduction += item.deduction;
        }
        listen = listen / count - deduction;
        // Floor of 60: grades A and C average 67.5, and deductions totalling 10 bring that to
        // 57.5, which is raised to 60.
        listen = listen < 60 ? 60 : listen;
        return (int) Math.ceil(listen);
    }

    public int getExpression() {
        int count = items.size();
        double expression = 0;
        double completeScore = 0;
        for (Item item : items) {
            expression += getLevelScore(item.listen);
            completeScore += item.integrity;
        }
        // Half the grade average plus half the integrity average: grade A (90) with integrity 70
        // gives 45 + 35 = 80.
        expression = expression / count / 2 + completeScore / count / 2;
        return (int) Math.ceil(expression);
    }

    public int getPronunciation() {
        int count = items.size();
        double pronunciation = 0;
        for (Item item : items) {
            pronunciation += item.pronunciation;
        }
        return (int) Math.ceil(pronunciation / count);
    }

    public int getFluency() {
        int count = 0;
        double fluency = 0;
        for (Item item : items) {
            // Only items whose grade scores above zero count, so E and F grades are left out of
            // both the sum and the divisor.
            if (getLevelScore(item.listen) > 0) {
                fluency += item.fluency;
                count++;
            }
        }
        return (int) Math.ceil(fluency / count);
    }

    public int getIntegrity() {
        int count = items.size();
        double integrity = 0;
        for (Item item : items) {
            integrity += item.integrity;
        }
        return (int) Math.ceil(integrity / count);
    }

    public int getDeduction() {
        int count = items.size();
        int deduction = 0;
        for (Item item : items) {
            deduction += item.deduction;
        }
        return deduction;
    }

    public int getIndependent() {
        int independent = 0;

        int deduction = 0;
        for (Item item : items) {
            deduction += item.deduction;
        }
        independent = 100 - deduction;
        // 100 minus all deductions, floored at 60: deductions of 15 give 85, and deductions of 50
        // give 60.
        independent = independent < 60 ? 60 : independent;
        return independent;
    }
}
