/*
 * Runs the app's main screen on this machine. main hands the single test method to JUnitCore, and
 * that method opens the park site on a folder, launches the main activity, waits for it to load
 * and prints what it shows. Output is the title, any visible error text, then one line per
 * laid-out card. Failures print their traces and make the exit status 1.
 */
package kk.tds.waittime;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import kk.tds.waittime.parksite.ParkSite;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine (README): the stand-in park site serves the folder given as the
 * first argument (the sample folder without one), the launcher activity opens in Robolectric,
 * and what its main screen shows is printed: the title, then each card's name, wait and FastPass.
 * It is the start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        if (args.length > 0) {
            // A property, since the test below runs in Robolectric's own class loader.
            System.setProperty("parksite.folder", args[0]);
        }
        // Running the class through JUnitCore is what brings up RobolectricTestRunner for start().
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Without the property the sample folder is served. Try-with-resources closes the site
        // even when loading fails.
        try (ParkSite ignored = AppDriver.site(new File(System.getProperty("parksite.folder", "stubs/parksite/sample")))) {
            Activity main = AppDriver.launch().get();
            // idleUntil returns false when the screen never loads, and that becomes a failure and
            // exit status 1.
            if (!AppDriver.idleUntil(() -> AppDriver.loaded(main))) {
                throw new AssertionError("the main screen did not load");
            }
            System.out.println(main.getTitle());
            if (main.findViewById(R.id.textViewWaitError).getVisibility() == View.VISIBLE) {
                System.out.println(AppDriver.text(main.getWindow().getDecorView(), R.id.textViewWaitError));
            }
            RecyclerView list = AppDriver.laidOut(main.findViewById(R.id.recyclerViewWait));
            // Only laid-out children are printed, so cards outside the laid-out area are left out.
            for (int i = 0; i < list.getChildCount(); i++) {
                View card = list.getChildAt(i);
                // The FastPass text is appended only when the card's FastPass row is visible.
                boolean fastPass = card.findViewById(R.id.linearLayoutAttractionFastPassItem).getVisibility() == View.VISIBLE;
                System.out.println(AppDriver.text(card, R.id.textViewAttractionNameItem) + " | "
                        + AppDriver.text(card, R.id.textViewAttractionItem)
                        + (fastPass ? " | FastPass " + AppDriver.text(card, R.id.textViewAttractionFastPassItem) : ""));
            }
        }
    }
}
