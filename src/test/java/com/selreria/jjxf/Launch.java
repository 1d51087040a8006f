/*
 * Manual run with no assertions: it drives a splash until it finishes, then prints the version
 * text and the URL the following game screen loads.
 */
package com.selreria.jjxf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // This loop has no time limit and spins until the splash finishes, draining posted
        // main-thread work every 100 ms.
        while (!splash.isFinishing()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Child 2 of the root layout is versionTxt, the third text view SelreriaSplashActivity
        // adds.
        System.out.println("splash: " + ((TextView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).getText());
        GameCanvansActivity game = Robolectric.buildActivity(GameCanvansActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("game screen loads: " + shadowOf(game.webView).getLastLoadedUrl());
    }
}
