/*
 * Steps through the tutorial_pages string array one page per tap on the next button. After the
 * last page it starts CategoryMain_Activity and finishes itself, so Back does not return to the
 * tutorial.
 */
package org.bravilor.apnsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the tutorial pages one at a time; after the last one it opens the main screen.
 */
public class ActivityTutorialPager extends Activity {
    String[] pages;
    /**
     * Index of the page on screen. As an int field it starts at 0, so onCreate shows the first
     * page. The array must hold at least one page, because pages[0] is read without a check.
     */
    int page;
    TextView txtpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_pager);
        pages = getResources().getStringArray(R.array.tutorial_pages);
        txtpage = findViewById(R.id.tutorial_text);
        txtpage.setText(pages[page]);

        findViewById(R.id.tutorial_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is raised before the bounds check. With 3 pages, the third tap makes
                // page 3, which equals the length and opens the main screen.
                page++;
                if (page < pages.length) {
                    txtpage.setText(pages[page]);
                } else {
                    startActivity(new Intent(ActivityTutorialPager.this, CategoryMain_Activity.class));
                    finish();
                }
            }
        });
    }
}
