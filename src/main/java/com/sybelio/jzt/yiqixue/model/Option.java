package com.sybelio.jzt.yiqixue.model;

/**
 * A selectable group member row.
 */
public class Option {

    private final String value;
    private boolean selected;

    public Option(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
