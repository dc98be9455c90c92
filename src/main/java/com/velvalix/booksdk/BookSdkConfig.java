package com.velvalix.booksdk;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Where the SDK keeps books and caches, and the http client and host it uses.
 */
public class BookSdkConfig {
    public final File bookDir;
    public final File cacheDir;
    public final OkHttpClient okHttpClient;
    public final String host;

    private BookSdkConfig(Builder builder) {
        bookDir = builder.bookDir;
        cacheDir = builder.cacheDir;
        okHttpClient = builder.okHttpClient;
        host = builder.host;
    }

    public static class Builder {
        private File bookDir;
        private File cacheDir;
        private OkHttpClient okHttpClient;
        private String host;

        public Builder setBookDir(File bookDir) {
            this.bookDir = bookDir;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public BookSdkConfig build() {
            return new BookSdkConfig(this);
        }
    }
}
