/*
 * Receives web-scheme URLs containing new_page that BaseWebView keeps out of its current page.
 */
package com.sybelio.webkit;

public interface NewPageListener {
    public void onNewPage(String newPageUrl);
}
