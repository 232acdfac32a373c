/*
 * Builds the license list once, at creation, from four parallel resource arrays and shows it in a
 * vertical RecyclerView; the action bar's Up arrow goes back. Nothing loads later or changes the
 * list.
 */
package kk.tds.waittime.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.annimon.stream.Optional;

import java.util.ArrayList;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSLicense;
import kk.tds.waittime.ui.adapter.TDSLicenseAdapter;

/**
 * Lists the libraries the app uses, one entry per index of the license_* arrays.
 */
public class TDSLicenseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        // getSupportActionBar returns null when the theme has no action bar, and Optional then
        // skips the call.
        Optional.ofNullable(getSupportActionBar()).ifPresent(bar -> bar.setDisplayHomeAsUpEnabled(true));

        Resources res = getResources();
        String[] titles = res.getStringArray(R.array.license_titles);
        String[] texts = res.getStringArray(R.array.license_texts);
        String[] images = res.getStringArray(R.array.license_images);
        int[] circle = res.getIntArray(R.array.license_circle_images);
        ArrayList<TDSLicense> licenses = new ArrayList<>();
        // All four arrays are indexed up to the titles' length, so each must hold at least that
        // many entries; a shorter one throws ArrayIndexOutOfBoundsException at creation.
        for (int i = 0; i < titles.length; i++) {
            // Only an int of exactly 1 gives a round image; 0 or any other value gives false.
            licenses.add(new TDSLicense(titles[i], texts[i], images[i], circle[i] == 1));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerViewLicense);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TDSLicenseAdapter(this, licenses));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
