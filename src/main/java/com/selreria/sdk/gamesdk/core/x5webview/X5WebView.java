// No registry serves the X5 engine: this X5WebView runs on the system WebView.
package com.selreria.sdk.gamesdk.core.x5webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * Adds no behavior to WebView, so its settings, loading and JavaScript interfaces are exactly the
 * platform's.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context) {
        super(context);
    }
}
