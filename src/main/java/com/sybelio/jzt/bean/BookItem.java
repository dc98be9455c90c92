/*
 * Holds one book's catalogue fields, all set through the constructor. cover_url is the only field
 * with a setter, and each class-level value has two accessor spellings.
 */
package com.sybelio.jzt.bean;

public class BookItem {
    private String book_id;
    private String subject;
    private int book_type;
    private int clazz_level;
    private int start_clazz_level;
    private int term;
    private String press;
    private String cname;
    private String ename;
    private String latest_version;
    private String color;
    private String view_content;
    private String book_cname;
    private String book_ename;
    private String cover_url;

    /**
     * Arguments are positional and several neighbours share a type. Swapping, for example,
     * clazz_level and start_clazz_level, or cname and ename, still compiles but stores the wrong
     * values.
     */
    public BookItem(String book_id, String subject, int book_type, int clazz_level, int start_clazz_level, int term,
                    String press, String cname, String ename, String latest_version, String color, String view_content,
                    String book_cname, String book_ename,String cover_url) {
        this.book_id = book_id;
        this.subject = subject;
        this.book_type = book_type;
        this.clazz_level = clazz_level;
        this.start_clazz_level = start_clazz_level;
        this.term = term;
        this.press = press;
        this.cname = cname;
        this.ename = ename;
        this.latest_version = latest_version;
        this.color = color;
        this.view_content = view_content;
        this.book_cname = book_cname;
        this.book_ename = book_ename;
        this.cover_url = cover_url;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getSubject() {
        return subject;
    }

    public int getBook_type() {
        return book_type;
    }

    /**
     * Returns the same field as getClazz_level.
     */
    public int getClass_level() {
        return clazz_level;
    }

    /**
     * Returns the same field as getStart_clazz_level.
     */
    public int getStart_class_level() {
        return start_clazz_level;
    }

    public int getTerm() {
        return term;
    }

    public String getPress() {
        return press;
    }


    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public String getColor() {
        return color;
    }

    public String getView_content() {
        return view_content;
    }

    public int getClazz_level() {
        return clazz_level;
    }

    public int getStart_clazz_level() {
        return start_clazz_level;
    }

    public String getBook_cname() {
        return book_cname;
    }

    public String getBook_ename() {
        return book_ename;
    }

    public String getCover_url() {
        return cover_url;
    }

    /**
     * Lets the cover address be replaced after construction; no other field can change once the
     * object exists.
     */
    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
