package org.bravilor.apnsettings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

import org.bravilor.tools.Utilities;

public class Splash_Activity extends Activity {

    protected boolean active = true;
    protected int splashTime = 2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_fragment);
        
        
        
        // Sets what to do when the Task completes
        TimerTask task = new TimerTask() {
            @Override
            public void run() {   
                // On the first run isFirstTime starts the tutorial and returns false, so the main
                // screen is skipped. The splash finishes either way.
                if (isFirstTime()) {
                    Intent intent = new Intent(Splash_Activity.this, CategoryMain_Activity.class);
                    startActivity(intent);
                }
                finish();
            }
        };
        // Runs the task once after a one-second delay.
        Timer timer = new Timer();
        // The task runs once on the Timer's own thread, not the UI thread, after 1000 ms.
        timer.schedule(task, 1000);
    }

    /**
     * Returns whether the app has run before. On the first run it copies the
     * assets and opens the tutorial.
     */
    private boolean isFirstTime() {
        // getPreferences is scoped to this activity, so the flag lives only in its preferences.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
        	
        	// The flag is written only after copyReadAssets returns.
        	Utilities.copyReadAssets(getApplicationContext());
        	
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
            Intent intent = new Intent(this, ActivityTutorialPager.class);
            startActivity(intent);
        }
        return ranBefore;
    }

}
