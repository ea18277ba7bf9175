/*
 * Inflates every XML file in the module's layout directory with an app-themed Robolectric
 * activity, then fails with one message listing each layout that threw or returned nothing.
 */
package com.pelteza.bba;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The app's own layouts, not the libraries' that R also lists.
        String[] layouts = new File("src/main/res/layout").list();
        // The relative path is resolved against the working directory, so the test must run from
        // the module root.
        for (String file : layouts) {
            // The file name up to its first dot is looked up as an R.layout field; a missing field
            // throws a checked exception, which ends the test instead of being listed.
            String name = file.substring(0, file.indexOf('.'));
            try {
                // A parent with attachToRoot false lets root layout attributes resolve without
                // adding the view.
                View view = inflater.inflate((int) R.layout.class.getField(name).get(null), new FrameLayout(activity), false);
                if (view == null) {
                    failed.add(name + ": nothing inflated");
                }
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // Fails the test when the listing finds far fewer files than the app has.
        assertTrue(layouts.length > 150);
    }
}
