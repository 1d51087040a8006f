/*
 * Empty Application subclass that adds nothing to the platform's Application.
 */
package com.selreria.sdk.gamesdk;

import android.app.Application;

public class SelreriaAppApplication extends Application {
}
