package com.velvalix.booksdk.ui;

/** The cache file name of an audio url: the same encoded name BookSdkManager.getCacheFile uses. */
final class AuthFileNameResolver {
    private AuthFileNameResolver() {
    }

    static String resolve(String url) {
        return NameEncoder.encode(String.valueOf(url));
    }
}
