/*
 * Builds the launcher screen and follows each started activity until the main one, printing every
 * screen's class name and texts. The main screen is printed once, after its looper has run for a
 * second.
 */
package com.belrador.superfastvpn.securevpn;

import android.app.Activity;

import com.belrador.superfastvpn.securevpn.activity.MainActivity;
import com.belrador.superfastvpn.securevpn.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The README's start command: the app from its launcher, printing each screen it reaches. */
public class StartApp extends AppTest {
    @Test
    public void start() {
        // Prints null if the build did not set the backend.url property.
        System.out.println("backend stand-in: " + System.getProperty("backend.url"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        while (!(screen instanceof MainActivity)) {
            screen = nextActivity();
            if (!(screen instanceof MainActivity)) print(screen);
        }
        // Runs main-thread work queued up to one second ahead, so posted updates appear in the
        // printed texts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        print(screen);
    }

    static void print(Activity screen) {
        System.out.println("SCREEN " + screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
    }
}
