/*
 * Runs the settings screen. It saves the grid column count picked in a spinner to PreferenceStore.
 * Its clickable rows open the license screen, the app's store page, a geo map intent, web pages in
 * custom tabs, or TDSMapDetailActivity with a TDSMap built from string resources. onCreate binds
 * views, enables the up arrow, shows the app version, selects the stored column count and loads a
 * banner ad. A changed count sets TDSMainActivity.reloadOnResume. The spinner's focusable flag
 * serves as a one-shot guard, so the selection made during onCreate is not saved as a user choice.
 */
package kk.tds.waittime.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.PreferenceStore;
import kk.tds.waittime.model.TDSMap;

public class TDSSettingActivity extends AppCompatActivity {

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.spinnerSettingColumns)
    AppCompatSpinner spinnerColumns;

    /**
     * Column counts indexed by spinner position. applyColumn reads columnsArr[position], so the
     * array needs at least as many entries as the spinner shows.
     */
    @BindArray(R.array.columns)
    int[] columnsArr;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_setting);
        // Has to run after setContentView so the views can be found. It also wires the @OnClick
        // methods below and fills columnsArr, which the selection loop reads.
        ButterKnife.bind(this);
        Optional.ofNullable(getSupportActionBar()).ifPresent(bar -> {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        });

        // app version
        ((TextView) findViewById(R.id.textViewSettingVersion)).setText(CommonHelper.getAppVersion(this));

        // columns
        findViewById(R.id.relativeLayoutSettingColumns).setOnClickListener(view -> spinnerColumns.performClick());
        // the first selection below is programmatic; the listener skips it while the spinner is not focusable
        spinnerColumns.setFocusable(false);
        // The listener is attached before setSelection below, so that selection also reaches
        // applyColumn, where the non-focusable state absorbs it.
        spinnerColumns.setOnItemSelectedListener(createColumnListener());
        // select current column
        int columns = PreferenceStore.getColumns(this);
        // Looks for the index whose count equals the stored value. If columnsArr were {1, 2, 3}
        // and the stored count 2, index 1 is selected. If nothing matches, setSelection is never
        // called and the spinner keeps its default position.
        for (int i = 0, length = columnsArr.length; i < length; i++) {
            if (columnsArr[i] == columns) {
                spinnerColumns.setSelection(i, true);
            }
        }

        // admob
        AdRequest adRequest = new AdRequest.Builder().build();
        // A default request with no targeting options is loaded into the banner.
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, returning to whatever screen is below. The item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private AdapterView.OnItemSelectedListener createColumnListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                applyColumn(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /**
     * Saves the count at a spinner position. The first call finds the spinner not focusable, makes
     * it focusable and returns without saving. Every later call counts as a user choice.
     */
    private void applyColumn(int position) {
        if (!spinnerColumns.isFocusable()) {
            spinnerColumns.setFocusable(true);
            return;
        }

        // An out-of-range position would throw here, since it indexes the array directly.
        int newColumn = columnsArr[position];
        // The flag is raised only when the count really changes. Picking the current value again
        // leaves it alone, though the preference is still rewritten below.
        if (PreferenceStore.getColumns(this) != newColumn) {
            TDSMainActivity.reloadOnResume = true;
        }

        PreferenceStore.setColumns(this, newColumn);
    }

    @OnClick(R.id.linearLayoutSettingLicense)
    public void onClickLicense() {
        startActivity(new Intent(this, TDSLicenseActivity.class));
    }

    @OnClick(R.id.relativeLayoutSettingVersion)
    public void onClickVersion() {
        // Opens the store listing for this app's own package name.
        CommonHelper.openMarket(this, getPackageName());
    }

    @OnClick(R.id.linearLayoutSettingAccess)
    public void onClickAccess() {
        // ACTION_VIEW on the geo URI from resources. If no installed app can handle it,
        // startActivity throws ActivityNotFoundException, and a short toast is shown instead of
        // crashing.
        Uri gmmIntentUri = Uri.parse(getString(R.string.geo));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.error_google_map), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linearLayoutSettingOfficialSite)
    public void onClickOfficialSite() {
        // Each web row opens its URL from string resources through the same custom-tab helper.
        CommonHelper.openCustomTab(this, getString(R.string.official_site_url));
    }

    @OnClick(R.id.linearLayoutSettingPrivacyPolicy)
    public void onClickPrivacyPolicy() {
        CommonHelper.openCustomTab(this, getString(R.string.url_privacy_policy));
    }

    @OnClick(R.id.linearLayoutSettingParkMap)
    public void onClickParkMap() {
        CommonHelper.openCustomTab(this, getString(R.string.park_map_url));
    }

    @OnClick(R.id.linearLayoutSettingMapAED)
    public void onClickMapAED() {
        // Builds a TDSMap from four string resources and passes it under the "map" extra, which
        // the detail screen has to read with the same key. putExtra with an object needs TDSMap to
        // be Serializable or Parcelable.
        Intent intent = new Intent(this, TDSMapDetailActivity.class);
        TDSMap map = new TDSMap();
        map.setTitle(getString(R.string.aed));
        map.setImage(getString(R.string.aed_image_url));
        map.setMapImage(getString(R.string.aed_map_url));
        map.setDescription(getString(R.string.aed_description));
        intent.putExtra("map", map);
        startActivity(intent);
    }

    @OnClick(R.id.linearLayoutSettingMapSmokingArea)
    public void onClickMapSmokingArea() {
        // Same pattern as the AED row, with the smoking-area strings.
        Intent intent = new Intent(this, TDSMapDetailActivity.class);
        TDSMap map = new TDSMap();
        map.setTitle(getString(R.string.smoking_area));
        map.setImage(getString(R.string.smoking_area_image));
        map.setMapImage(getString(R.string.smoking_area_map));
        map.setDescription(getString(R.string.smoking_area_description));
        intent.putExtra("map", map);
        startActivity(intent);
    }

    @OnClick(R.id.linearLayoutSettingMapStorageLockers)
    public void onClickMapStorageLockers() {
        // Same pattern again, with the storage-locker strings.
        Intent intent = new Intent(this, TDSMapDetailActivity.class);
        TDSMap map = new TDSMap();
        map.setTitle(getString(R.string.storage_lockers));
        map.setImage(getString(R.string.storage_lockers_image_url));
        map.setMapImage(getString(R.string.storage_lockers_map_url));
        map.setDescription(getString(R.string.storage_lockers_description));
        intent.putExtra("map", map);
        startActivity(intent);
    }
}
