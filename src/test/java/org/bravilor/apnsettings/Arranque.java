package org.bravilor.apnsettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host: mvn -q test -Dtest=Arranque
 * It opens the splash, lets its timer fire, starts the screen that the app asks for and prints
 * each screen with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        print(splash);
        Intent next = LaunchFlowTest.awaitFinish(splash);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        print(Robolectric.buildActivity(screen, next).setup().get());
    }

    static void print(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Pantalla: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
