/*
 * Holds a book's page layout numbers: a map of page names keyed by integer, the pager page total,
 * the cover page count, the page total, a count of fixed added pages, a count of pages to show,
 * and the book's width and height. It is Serializable so that BookContentAdapter can put it into
 * each fragment's argument bundle. The adapter reads the pager total as its page count. It
 * subtracts the cover count from a pager position to get a content index for the module lookup.
 */
package com.galveren.ienglish.book.bean.bookinfo;

import java.io.Serializable;
import java.util.Map;

public class BookInfo implements Serializable {

    private Map<Integer, String> pageNameMap;
    /**
     * Used directly as the pager's page count.
     */
    private int viewPagerTotal;
    /**
     * Subtracted from pager positions. Positions below this value map to negative content indices.
     */
    private int coverPageTotal;
    private int pageTotal;
    private int appendTotal;//固定添加的页面数量
    private int showPagerToal;//应该显示的页面数量
    private int book_width;
    private int book_height;

    public BookInfo() {
    }

    /**
     * Six of the eight parameters are adjacent ints, so passing them in the wrong order still
     * compiles. Arguments must follow the declared order exactly.
     */
    public BookInfo(Map<Integer, String> pageNameMap, int viewPagerTotal, int coverPageTotal, int pageTotal, int appendTotal, int showPagerToal, int book_width, int book_height) {
        this.pageNameMap = pageNameMap;
        this.viewPagerTotal = viewPagerTotal;
        this.coverPageTotal = coverPageTotal;
        this.pageTotal = pageTotal;
        this.appendTotal = appendTotal;
        this.showPagerToal = showPagerToal;
        this.book_width = book_width;
        this.book_height = book_height;
    }

    public Map<Integer, String> getPageNameMap() {
        return pageNameMap;
    }

    public void setPageNameMap(Map<Integer, String> pageNameMap) {
        this.pageNameMap = pageNameMap;
    }

    public int getViewPagerTotal() {
        return viewPagerTotal;
    }

    public void setViewPagerTotal(int viewPagerTotal) {
        this.viewPagerTotal = viewPagerTotal;
    }

    public int getCoverPageTotal() {
        return coverPageTotal;
    }

    public void setCoverPageTotal(int coverPageTotal) {
        this.coverPageTotal = coverPageTotal;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getBook_width() {
        return book_width;
    }

    public void setBook_width(int book_width) {
        this.book_width = book_width;
    }

    public int getBook_height() {
        return book_height;
    }

    public void setBook_height(int book_height) {
        this.book_height = book_height;
    }

    public int getAppendTotal() {
        return appendTotal;
    }

    public void setAppendTotal(int appendTotal) {
        this.appendTotal = appendTotal;
    }

    public int getShowPagerToal() {
        return showPagerToal;
    }

    public void setShowPagerToal(int showPagerToal) {
        this.showPagerToal = showPagerToal;
    }
}
