package com.galveren.ienglish.book.bean.bookinfo;

/**
 * An area of a page (page coordinates) with the id of what it holds.
 */
public class BaseAttrEntity {
    private int x;
    private int y;
    private int width;
    private int height;
    private String cid;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
