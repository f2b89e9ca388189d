/*
 * Robolectric tests of the launch path. On a first run the splash copies the assets, sets
 * RanBefore and opens the tutorial, whose pages lead to the main screen; a later splash goes
 * straight to the main screen. A second test drives CategoryMain_Activity through categories,
 * projects, a project's extras and Back, using the catalogue copied from the assets. awaitFinish
 * is also used by Arranque to wait for the splash's timer.
 */
package org.bravilor.apnsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bravilor.tools.Utilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Polls every 100 ms, up to 50 times (about 5 seconds), until the activity is finishing, then
     * fails if it is not. Returns the intent the activity started, which is null if it started
     * none.
     */
    static Intent awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; !activity.isFinishing() && i < 50; i++) {
            Thread.sleep(100);
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunCopiesAssetsAndShowsTutorialThenLaterRunsOpenMainScreen() throws Exception {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent next = awaitFinish(splash);
        assertEquals(ActivityTutorialPager.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(splash.getFilesDir(), "catalogo.json").exists());
        // This flag stays set for the second splash below, which the test expects to skip the
        // tutorial.
        assertTrue(splash.getPreferences(Context.MODE_PRIVATE).getBoolean("RanBefore", false));

        ActivityTutorialPager tutorial = Robolectric.buildActivity(ActivityTutorialPager.class, next).setup().get();
        TextView text = tutorial.findViewById(R.id.tutorial_text);
        // Each page must be on screen before its click. The last click goes past the end and
        // starts the main screen.
        for (String page : tutorial.getResources().getStringArray(R.array.tutorial_pages)) {
            assertEquals(page, text.getText().toString());
            tutorial.findViewById(R.id.tutorial_next).performClick();
        }
        assertEquals(CategoryMain_Activity.class.getName(),
                shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // Same application and files folder as the first run, so this splash runs as a later one.
        Splash_Activity later = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertEquals(CategoryMain_Activity.class.getName(), awaitFinish(later).getComponent().getClassName());
    }

    /**
     * Collects an adapter's rows in order so whole lists can be compared with assertEquals. For
     * the ArrayAdapter of names these rows are Strings.
     */
    static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void mainScreenListsCategoriesThenProjectsAndOpensAProject() {
        // The main screen reads catalogo.json from the files folder, so the assets are copied
        // first, as the splash does on a first run.
        Utilities.copyReadAssets(RuntimeEnvironment.getApplication());
        CategoryMain_Activity main = Robolectric.buildActivity(CategoryMain_Activity.class).setup().get();
        assertEquals(Arrays.asList("Internet móvil", "Mensajes MMS", "Punto de acceso Wi-Fi"),
                items(main.listview.getAdapter()));

        // Position 1 is the second category, Mensajes MMS. The view is null because the listener
        // does not use it.
        main.listview.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Configurar el MMSC", "Tipo de APN para MMS"), items(main.listview.getAdapter()));

        // Position 1 again, now in the projects list: Tipo de APN para MMS, whose catalogue fields
        // are checked as extras below.
        main.listview.performItemClick(null, 1, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetails_Activity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("POSITION", -1));
        assertEquals("22", details.getStringExtra("CATEGORY_ITEM_PID"));
        assertEquals("2", details.getStringExtra("CATEGORY_ITEM_PCID"));
        assertEquals("Tipo de APN para MMS", details.getStringExtra("CATEGORY_ITEM_PNAME"));
        assertEquals("mms_tipo.png", details.getStringExtra("CATEGORY_ITEM_PIMAGE"));
        assertTrue(details.getStringExtra("CATEGORY_ITEM_PINTRO").startsWith("<p>En <b>Tipo de APN</b>"));
        assertEquals("2.75", details.getStringExtra("CATEGORY_ITEM_RATIN"));

        // Back from the projects restores the three categories instead of finishing.
        main.onBackPressed();
        assertEquals(3, main.listview.getAdapter().getCount());
    }
}
