/*
 * Sets up one process-wide Picasso image loader when the app starts, and requests garbage
 * collection when the system reports low memory.
 */
package kk.tds.waittime;

import android.app.Application;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class TDSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Picasso.Builder builder = new Picasso.Builder(this);
        builder.downloader(new OkHttp3Downloader(this, Integer.MAX_VALUE));
        // Picasso allows the singleton to be set only once, before its first use.
        Picasso.setSingletonInstance(builder.build());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        System.gc();
    }
}
