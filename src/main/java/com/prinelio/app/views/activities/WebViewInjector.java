/*
 * Declares a single callback through which a component fills in a WebViewActivity's dependencies.
 */
package com.prinelio.app.views.activities;

public interface WebViewInjector {

    void injectWebView(WebViewActivity activity);
}
