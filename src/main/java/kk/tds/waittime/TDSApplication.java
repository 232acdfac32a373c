package kk.tds.waittime;

import android.app.Application;

import com.squareup.picasso.s;

public class TDSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        s.a_2 builder = new s.a_2(this);
        builder.a(new com.b.a.a_2(this, Integer.MAX_VALUE));
        s.a(builder.a());
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // System.gc() is only a request, and the runtime may ignore it.
        System.gc();
    }
}
