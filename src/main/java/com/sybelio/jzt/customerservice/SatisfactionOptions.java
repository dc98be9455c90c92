package com.sybelio.jzt.customerservice;

import java.util.ArrayList;

/**
 * Holds the score and solved-state constants and the static option lists shown by
 * SatisfactionDialog. The level scores 5, 4, 2 and 1 equal the SCORE_ constants the dialog
 * switches on, and no level has score 3. Every reason item carries score 0. The dialog reads
 * reasons by position, so the order in each list decides which reason field a choice fills.
 */
public class SatisfactionOptions {
    public static final int SCORE_VERY_SATISFIED = 5;
    public static final int SCORE_SATISFIED = 4;
    public static final int SCORE_DISSATISFIED = 2;
    public static final int SCORE_VERY_DISSATISFIED = 1;
    public static final int FLAG_SOLVE = 1;
    public static final int FLAG_NOT_SOLVE = 2;
    /**
     * Mutable and static, so every adapter backed by these lists shares the same item objects and
     * their selected flags.
     */
    public static ArrayList<OptionGridAdapter.OptionItem> satisfactionLevels = new ArrayList<OptionGridAdapter.OptionItem>();
    public static ArrayList<OptionGridAdapter.OptionItem> dissatisfactionReasons;
    public static ArrayList<OptionGridAdapter.OptionItem> satisfactionReasons;

    static {
        satisfactionLevels.add(new OptionGridAdapter.OptionItem("非常满意", 5));
        satisfactionLevels.add(new OptionGridAdapter.OptionItem("满意", 4));
        satisfactionLevels.add(new OptionGridAdapter.OptionItem("不满意", 2));
        satisfactionLevels.add(new OptionGridAdapter.OptionItem("非常不满意", 1));
        dissatisfactionReasons = new ArrayList<OptionGridAdapter.OptionItem>();
        dissatisfactionReasons.add(new OptionGridAdapter.OptionItem("服务态度差", 0));
        dissatisfactionReasons.add(new OptionGridAdapter.OptionItem("回答不及时", 0));
        dissatisfactionReasons.add(new OptionGridAdapter.OptionItem("解决能力差", 0));
        dissatisfactionReasons.add(new OptionGridAdapter.OptionItem("其他", 0));
        satisfactionReasons = new ArrayList<OptionGridAdapter.OptionItem>();
        satisfactionReasons.add(new OptionGridAdapter.OptionItem("服务态度好", 0));
        satisfactionReasons.add(new OptionGridAdapter.OptionItem("回复速度快", 0));
        satisfactionReasons.add(new OptionGridAdapter.OptionItem("解决能力强", 0));
        satisfactionReasons.add(new OptionGridAdapter.OptionItem("其他", 0));
    }
}
