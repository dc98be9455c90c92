package com.velvalix.booksdk.bean;

/**
 * An access token and how long it lasts (seconds).
 */
public class TokenBean {
    public String access_token;
    public long expires_in;
}
