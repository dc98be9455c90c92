package com.velvalix.booksdk.bean;

/**
 * What the book list offers for sharing.
 */
public class WXShare {
    public String title;
    public String description;
    public String url;
}
