/*
 * Lists show schedules in a grid whose column count comes from PreferenceStore. onCreate builds
 * the list and starts a load, and pull-to-refresh starts another. Each load reloads the ad and
 * fetches shows from ShowParser on the io scheduler. On the main thread it sorts them with
 * ShowComparator and hands them to the adapter. Null, empty or failed results go to showError.
 * Every fetch subscription joins one CompositeDisposable that onDestroy disposes.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.google.android.gms.ads.AdView;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kk.tds.waittime.R;
import kk.tds.waittime.common.comparator.ShowComparator;
import kk.tds.waittime.attraction.ShowParser;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.PreferenceStore;
import kk.tds.waittime.ui.adapter.TDSShowScheduleAdapter;

public class TDSShowActivity extends AppCompatActivity {

    private TDSShowScheduleAdapter scheduleAdapter;
    /**
     * Disposing this in onDestroy stops pending fetches from calling back into views after the
     * activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.swipeRefreshLayoutShow)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewShow)
    RecyclerView recyclerView;
    @BindView(R.id.textViewWaitError)
    TextView textViewError;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    @BindView(R.id.relativeLayoutShowAdContainer)
    RelativeLayout adContainer;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        Optional.ofNullable(getSupportActionBar()).ifPresent(bar -> {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        });

        setupList();
        loadShows();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose the container stays disposed, and anything added to it later is disposed
        // at once.
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupList() {
        scheduleAdapter = new TDSShowScheduleAdapter(this);

        // The progress bar stays visible until the first result or error hides it.
        contentLoadingProgressBar.setVisibility(View.VISIBLE);
        // The column count is read once here, so a changed preference shows only when the activity
        // is created again.
        recyclerView.setLayoutManager(new GridLayoutManager(this, PreferenceStore.getColumns(this)));
        recyclerView.setAdapter(scheduleAdapter);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);
        // Each pull adds a new fetch subscription, and the spinner is kept visible until that
        // fetch reports back.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadShows();
            swipeRefreshLayout.setRefreshing(true);
        });
    }

    private void loadShows() {
        // ad
        CommonHelper.loadAdInto(adView, adContainer);

        // The fetch runs on the io scheduler, and both result and error are delivered on the main
        // thread because both touch views.
        disposables.add(ShowParser.fetchShows(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shows -> {
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (shows != null && !shows.isEmpty()) {
                        // Sorts the received list in place before handing it to the adapter.
                        Collections.sort(shows, new ShowComparator());
                        scheduleAdapter.setShows(shows);
                        // A full refresh, since the whole list is replaced rather than changed
                        // item by item.
                        scheduleAdapter.notifyDataSetChanged();
                        textViewError.setVisibility(View.GONE);
                    } else {
                        showError();
                    }
                }, throwable -> showError()));
    }

    private void showError() {
        contentLoadingProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        // Data already on screen is kept and only a snackbar appears. A failed refresh after a
        // good load keeps the list, while a first load with no data shows the error text instead.
        if (scheduleAdapter != null && scheduleAdapter.getItemCount() > 0 && swipeRefreshLayout != null) {
            Snackbar.make(swipeRefreshLayout,
                    R.string.error,
                    Snackbar.LENGTH_SHORT).show();
        } else {
            textViewError.setVisibility(View.VISIBLE);
        }
    }
}
