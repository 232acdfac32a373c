/*
 * Lists restaurants in a grid and refreshes them on demand. onCreate binds the views, builds the
 * adapter and pull-to-refresh handling, and then starts a load. Each load fetches the data on an
 * io thread and delivers it on the main thread. On success the list is sorted and passed to the
 * adapter, and the title shows the update time. On failure the screen shows an error text when
 * nothing is listed, or a snackbar when older data is still showing. Every subscription goes into
 * one CompositeDisposable, which is disposed when the activity is destroyed.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import com.annimon.stream.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import kk.tds.waittime.R;
import kk.tds.waittime.common.comparator.RestaurantComparator;
import kk.tds.waittime.attraction.RestaurantParser;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.PreferenceStore;
import kk.tds.waittime.util.TimeUtils;
import kk.tds.waittime.ui.adapter.TDSRestaurantWaitAdapter;

public class TDSRestaurantActivity extends AppCompatActivity {

    @BindView(R.id.swipeRefreshLayoutRestaurant)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewRestaurant)
    RecyclerView recyclerView;
    @BindString(R.string.update_time)
    String stringUpdateTime;
    @BindView(R.id.textViewWaitError)
    TextView textViewError;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    @BindView(R.id.relativeLayoutRestaurantAdContainer)
    RelativeLayout adContainer;
    @BindView(R.id.adView)
    AdView adView;
    private TDSRestaurantWaitAdapter adapter;
    /**
     * Collects every fetch subscription, including those started by refreshes, so they can all be
     * cancelled together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant);
        ButterKnife.bind(this);

        Optional.ofNullable(getSupportActionBar())
                .ifPresent(actionBar -> {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                });

        // setupViews must run first, because the load callbacks use the adapter and views it
        // prepares.
        setupViews();
        loadRestaurants();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any fetch still running, so its callbacks do not touch views of a
        // destroyed activity.
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. The event still goes to the superclass
        // afterward.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        adapter = new TDSRestaurantWaitAdapter(this);

        contentLoadingProgressBar.setVisibility(View.VISIBLE);

        // The number of grid columns comes from a stored preference.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, PreferenceStore.getColumns(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        // A pull reloads the data. The spinner stays on until a success or error callback turns it
        // off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadRestaurants();
            swipeRefreshLayout.setRefreshing(true);
        });
    }

    /**
     * Sets the title to the current time in the update-time format. Only minutes below 10 are
     * zero-padded, so 9 hours and 5 minutes gives "9:05" and 14 hours and 30 minutes gives
     * "14:30".
     */
    private void updateTitle() {
        int hour = TimeUtils.getCurrentHour();
        int minute = TimeUtils.getCurrentMinute();
        String Jikan;
        if (minute < 10) {
            Jikan = hour + ":0" + minute;
        } else {
            Jikan = hour + ":" + minute;
        }
        setTitle(String.format(stringUpdateTime, Jikan));
    }


    private void loadRestaurants() {
        // An ad is loaded again with every fetch, including refreshes.
        CommonHelper.loadAdInto(adView, adContainer);
        // The fetch runs on the io scheduler and its results are observed on the main thread,
        // where views may be changed.
        disposables.add(RestaurantParser.fetchRestaurants(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    updateTitle();

                    // A null or empty result only hides the progress indicators and updates the
                    // title. The list and the error text keep their current state.
                    if (data != null && !data.isEmpty()) {
                        // The data is sorted in place with RestaurantComparator before the adapter
                        // receives it.
                        Collections.sort(data, new RestaurantComparator());

                        adapter.setRestaurants(data);
                        adapter.notifyDataSetChanged();

                        textViewError.setVisibility(View.GONE);
                    }
                }, e -> {
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                    // When the list holds no items, the full error text replaces the empty screen.
                    // Otherwise a short snackbar reports the failure and the old data stays
                    // visible.
                    if (adapter == null || adapter.getItemCount() <= 0 || swipeRefreshLayout == null) {
                        textViewError.setVisibility(View.VISIBLE);
                    } else {
                        Snackbar.make(swipeRefreshLayout, R.string.error, Snackbar.LENGTH_SHORT).show();
                    }
                }));
    }
}
