package com.velvalix.booksdk.bean;

import java.util.List;

/**
 * The books a user may read, with the time each licence runs out.
 */
public class AuthBookList {
    private List<BooksItem> books;

    public List<BooksItem> getBooks() {
        return books;
    }

    public static class BooksItem {
        private String book_id;
        private String powertime;

        public String getBook_id() {
            return book_id;
        }

        public String getPowertime() {
            return powertime;
        }
    }
}
