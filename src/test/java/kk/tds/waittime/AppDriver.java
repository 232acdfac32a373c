/*
 * Gives the tests one set of helpers: write pages and pictures into a folder that ParkSite serves,
 * launch the manifest's launcher activity, step the main looper until a condition holds, and read
 * cards out of laid-out lists. The order is to write the pages, start the site, then launch.
 * resetProcess clears the static state so that one run's singletons and flags do not carry into
 * the next.
 */
package kk.tds.waittime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import kk.tds.waittime.attraction.HttpHelper;
import kk.tds.waittime.parksite.ParkSite;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.util.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app in Robolectric the way a user's device would: the stand-in park site on a folder,
 * the launcher activity from the manifest, and the main looper run until a screen has loaded.
 */
public final class AppDriver {
    /**
     * The listing page's host and path without a scheme, in the form that page and hostAndPath
     * use.
     */
    public static final String LISTING = "tokyodisneyresort.info/smartPhone/realtime.php";
    public static final String WEATHER = "weather.tokyodisneyresort.info/forecast/v1";

    private AppDriver() {
    }

    /** Writes one page of the stand-in site under folder, as host/path. */
    public static void page(File folder, String hostAndPath, String text) throws IOException {
        File file = new File(folder, hostAndPath);
        // Creates any missing folders first; mkdirs returns false when they already exist, and
        // that result is ignored.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a picture (a 1x1 PNG) under folder, as host/path. */
    public static void picture(File folder, String hostAndPath) throws IOException {
        File file = new File(folder, hostAndPath);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
    }

    /** The host and path of an http URL, as the stand-in site files it. */
    public static String hostAndPath(String url) {
        return url.substring("http://".length());
    }

    public static ParkSite site(File folder) throws IOException {
        return new ParkSite(folder).start();
    }

    /** Launches the activity that the manifest names as launcher, through its launch intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<TDSMainActivity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the package manager's launch intent, so the test follows whatever activity the
        // manifest marks as launcher instead of naming a class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // when this returns. The generic cast is unchecked and does not fail at this point.
        return (ActivityController<TDSMainActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until condition holds; false after ten seconds (of the real clock). */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10_000);
    }

    /** Runs the main looper until condition holds; false after millis. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The limit is on the wall clock, not the looper's clock, so slow work on other threads
        // gets real time to finish.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Moves the clock on too, so delayed messages (Picasso's batched results) are delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeps so that background threads can post their results to the main looper
                // before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, so the caller sees false just as if
                // time had run out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The loaded main screen: its list has cards, or its error text shows. */
    public static boolean loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewWait);
        // Either outcome counts, so tests of the error path and of the success path wait the same
        // way.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                || activity.findViewById(R.id.textViewWaitError).getVisibility() == View.VISIBLE;
    }

    /** Lays out a list and binds all its items, so each card can be read. */
    public static RecyclerView laidOut(RecyclerView list) {
        // A width of 1080 and a height of 100000 pixels give room for every item, so the
        // RecyclerView binds all of them as children rather than only one screen's worth.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        return list;
    }

    /** What a pull on a list does: its SwipeRefreshLayout hands it to the screen's listener. */
    public static void pull(Activity activity, int swipeRefreshLayoutId) throws ReflectiveOperationException {
        // Reads the private mListener field of the support SwipeRefreshLayout because no gesture
        // can be played here; if the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(swipeRefreshLayoutId))).onRefresh();
    }

    /** The card at position of a laid-out list. */
    public static View card(Activity activity, int listId, int position) {
        return laidOut(activity.findViewById(listId)).getChildAt(position);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The process-wide state that a device resets by starting a new process: Picasso's singleton
     * (set once by TDSApplication), the cached preferences and HTTP client, the reload flag.
     */
    public static void resetProcess() throws ReflectiveOperationException {
        // Clears the fields by reflection because none of them has a setter; each must exist under
        // the given name, or NoSuchFieldException is thrown.
        clear(Picasso.class, "singleton");
        clear(PreferenceStore.class, "prefs");
        clear(HttpHelper.class, "client");
        // Set back to false so that a value left by one test does not reach the next.
        TDSMainActivity.reloadOnResume = false;
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
