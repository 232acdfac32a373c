/*
 * Shows the live list of attraction wait times in a grid, with a weather strip, a navigation
 * drawer and a floating sort menu. onCreate binds the views, builds the list through setupViews,
 * then starts the wait-time and weather fetches. Both fetches run on an I/O thread, report back on
 * the main thread, and are tracked in the one disposable set cleared in onDestroy. Each successful
 * wait-time load stamps the title with the current time and re-sorts by the stored sort type, and
 * pull-to-refresh compares against that title stamp to decide whether to fetch again. The sort
 * menu's open state lives in fabMenuOpen, which toggleFabMenu reads but its callers must flip.
 */
package kk.tds.waittime.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

import kk.tds.waittime.R;
import kk.tds.waittime.attraction.AttractionRepository;
import kk.tds.waittime.attraction.WeatherLoader;
import kk.tds.waittime.model.TDSMap;
import kk.tds.waittime.common.comparator.AttractionComparator;
import kk.tds.waittime.ui.adapter.TDSWaitAdapter;
import kk.tds.waittime.ui.view.TDSWeatherView;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.PreferenceStore;
import kk.tds.waittime.util.TimeUtils;

public class TDSMainActivity extends AppCompatActivity {
    @BindDimen(R.dimen.progress_view_start)
    int dimenprogressViewStart;
    @BindDimen(R.dimen.progress_view_end)
    int dimenprogressViewEnd;
    @BindString(R.string.update_time)
    String stringUpdateTime;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.coordinatorLayoutWait)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.swipeRefreshLayoutWait)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerViewWait)
    RecyclerView recyclerView;
    @BindView(R.id.textViewWaitError)
    TextView textViewError;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    @BindView(R.id.relativeLayoutMainAdContainer)
    RelativeLayout relativeLayoutMainAdContainer;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.appBarLayoutWeatherTop)
    AppBarLayout appBarLayoutWeatherTop;
    @BindView(R.id.weatherViewTop)
    TDSWeatherView weatherView;
    @BindView(R.id.fabSortDefault)
    FloatingActionButton fabSortDefault;
    @BindView(R.id.fabSortShorter)
    FloatingActionButton fabSortShorter;
    @BindView(R.id.fabSortLonger)
    FloatingActionButton fabSortLonger;
    @BindView(R.id.viewMainGrayOut)
    View viewMainGrayOut;

    /**
     * Static, so it outlives this instance; when true, the next onResume rebuilds the list and
     * reloads wait times once, then clears it.
     */
    public static boolean reloadOnResume;

    private TDSWaitAdapter adapter;
    /**
     * True while the sort buttons are shown. toggleFabMenu only reads it, so every caller updates
     * it right after toggling.
     */
    private boolean fabMenuOpen = false;
    private Animation fabOpenAnimation;
    private Animation fabCloseAnimation;
    private Animation grayOutOpenAnimation;
    private Animation grayOutCloseAnimation;
    /**
     * Keeps loadWaitTimes from starting a second fetch while one is pending, for example a
     * pull-to-refresh during the first load; it is reset in both the success and the error
     * callback.
     */
    private boolean isLoading = false;
    /**
     * Filled lazily by ensureSortColors: the accent color marks the active sort button and the
     * primary color marks the others.
     */
    private ColorStateList sortColorSelected;
    private ColorStateList sortColorNormal;
    /**
     * The wait-time and weather fetches in flight, disposed when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setupViews and the loads, because all of them touch the bound
        // views and resources.
        ButterKnife.bind(this);
        MobileAds.initialize(getApplicationContext(), getString(R.string.ad_app_id));

        Fabric.with(this, new Crashlytics());

        fabOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        grayOutOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gray_out_open);
        grayOutCloseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.gray_out_close);

        setupViews();
        loadWaitTimes();

        // Weather is fetched only here and on pull-to-refresh, not on the onResume reload.
        loadWeather();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupViews runs again so that stored settings such as the grid column count are read
        // again and a fresh adapter replaces the old one; wait times are then fetched for it.
        if (reloadOnResume) {
            setupViews();
            loadWaitTimes();
            reloadOnResume = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sort menu and consumes the press; only a second press leaves
        // the screen.
        if (fabMenuOpen) {
            toggleFabMenu();
            fabMenuOpen = false;
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the sort menu so that it is not still open when the screen comes back.
        if (fabMenuOpen) {
            toggleFabMenu();
            fabMenuOpen = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_change_park:
                // Switches to another app by its package name: it launches the app when installed
                // and otherwise opens its market listing.
                if (CommonHelper.isAppInstalled(this, getString(R.string.tdl_package_name))) {
                    CommonHelper.launchApp(this, getString(R.string.tdl_package_name));
                } else {
                    CommonHelper.openMarket(this, getString(R.string.tdl_package_name));
                }
                return true;
            case android.R.id.home:
                // The home button, which setupViews shows with a menu icon, opens or closes the
                // drawer.
                if (drawerLayout.isDrawerOpen(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);
                else
                    drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a new adapter and grid on each call, so any list shown before is dropped until the
     * next load fills it. The progress bar stays visible until loadWaitTimes reports back.
     */
    private void setupViews() {
        adapter = new TDSWaitAdapter(this);

        contentLoadingProgressBar.setVisibility(View.VISIBLE);

        // The column count comes from stored preferences, which is why onResume rebuilds the grid
        // after a reload request.
        recyclerView.setLayoutManager(new GridLayoutManager(this, PreferenceStore.getColumns(this)));
        recyclerView.setItemViewCacheSize(30);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent,
                R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(true, dimenprogressViewStart, dimenprogressViewEnd);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            // Fetches only when the clock minute differs from the one in the title. For example,
            // if the title was stamped 9:05, a refresh at 9:05 just stops the spinner, while a
            // refresh at 9:06 reloads both wait times and weather.
            if (isTimeStale()) {
                loadWaitTimes();
                loadWeather();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        updateSortButtons(PreferenceStore.getSortType(this));

        Optional.ofNullable(getSupportActionBar())
                .ifPresent(bar -> {
                    bar.setDisplayShowTitleEnabled(true);
                    bar.setDisplayUseLogoEnabled(true);
                    bar.setDisplayHomeAsUpEnabled(true);
                    bar.setDisplayShowHomeEnabled(true);
                    bar.setHomeAsUpIndicator(R.drawable.ic_menu_white);
                });

        navigationView.setNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.action_settings:
                            drawerLayout.closeDrawer(GravityCompat.START);
                            startActivity(new Intent(TDSMainActivity.this, TDSSettingActivity.class));
                            return true;
                        case R.id.action_restaurant:
                            drawerLayout.closeDrawer(GravityCompat.START);
                            startActivity(new Intent(TDSMainActivity.this, TDSRestaurantActivity.class));
                            return true;
                        case R.id.action_business_hours:
                            drawerLayout.closeDrawer(GravityCompat.START);
                            // Opens the calendar page for the first upcoming month in the app's
                            // calendar language, with today's date appended after the '#'.
                            CommonHelper.openCustomTab(this, "http://info.tokyodisneyresort.jp/s" +
                                    getString(R.string.calendar_language) + "/calendar/" +
                                    TimeUtils.getUpcomingMonths().get(0) + ".html#"
                                    + TimeUtils.getTodayDate());
                            return true;
                        case R.id.action_smoking_area:
                            drawerLayout.closeDrawer(GravityCompat.START);
                            Intent intent = new Intent(TDSMainActivity.this, TDSMapDetailActivity.class);
                            // The map detail screen reads this object back from the "map" extra as
                            // a Serializable.
                            TDSMap smokingMap = new TDSMap();
                            smokingMap.setTitle(getString(R.string.smoking_area));
                            smokingMap.setImage(getString(R.string.smoking_area_image));
                            smokingMap.setMapImage(getString(R.string.smoking_area_map));
                            smokingMap.setDescription(getString(R.string.smoking_area_description));
                            intent.putExtra("map", smokingMap);
                            startActivity(intent);
                            break;
                        case R.id.action_restroom:
                            drawerLayout.closeDrawer(GravityCompat.START);
                            // This screen receives a plain image address string under the same
                            // "map" key, not a TDSMap.
                            intent = new Intent(TDSMainActivity.this, TDSMapViewActivity.class);
                            intent.putExtra("map", getString(R.string.restroom_image_url));
                            startActivity(intent);
                            return true;
                        default:
                            return false;
                    }
                    return false;
                });
    }

    /**
     * Builds the title that updateTitleTime would set now and compares it with the current title.
     * Any difference counts as stale, including a title never stamped because no load has
     * succeeded. Minutes under 10 get a leading zero and the hour is not padded, so 9 h 5 min
     * gives "9:05".
     */
    private boolean isTimeStale() {
        String oldTitle = getTitle().toString();
        int theHour = TimeUtils.getCurrentHour();
        int theMinute = TimeUtils.getCurrentMinute();
        String minuteString;
        if (theMinute < 10) {
            minuteString = String.valueOf(theHour) + ":0" + String.valueOf(theMinute);
        } else {
            minuteString = String.valueOf(theHour) + ":" + String.valueOf(theMinute);
        }
        String newTitle = String.format(stringUpdateTime, minuteString);
        return !oldTitle.equals(newTitle);
    }

    /**
     * Called on every successful wait-time load, even an empty one, so the title records when data
     * was last fetched and feeds isTimeStale.
     */
    private void updateTitleTime() {
        int theHour = TimeUtils.getCurrentHour();
        int theMinute = TimeUtils.getCurrentMinute();
        String minuteString;
        if (theMinute < 10) {
            minuteString = String.valueOf(theHour) + ":0" + String.valueOf(theMinute);
        } else {
            minuteString = String.valueOf(theHour) + ":" + String.valueOf(theMinute);
        }
        String title = String.format(stringUpdateTime, minuteString);
        setTitle(title);
    }

    /**
     * When fabMenuOpen is true, plays the close animations and disables clicks; otherwise it does
     * the opposite. The gray-out overlay is clickable only while the menu is open, so a tap
     * outside the buttons can dismiss it.
     */
    private void toggleFabMenu() {
        if (fabMenuOpen) {
            viewMainGrayOut.startAnimation(grayOutCloseAnimation);
            viewMainGrayOut.setClickable(false);

            fabSortDefault.startAnimation(fabCloseAnimation);
            fabSortShorter.startAnimation(fabCloseAnimation);
            fabSortLonger.startAnimation(fabCloseAnimation);
            fabSortDefault.setClickable(false);
            fabSortShorter.setClickable(false);
            fabSortLonger.setClickable(false);
        } else {
            viewMainGrayOut.startAnimation(grayOutOpenAnimation);
            viewMainGrayOut.setClickable(true);

            fabSortDefault.startAnimation(fabOpenAnimation);
            fabSortShorter.startAnimation(fabOpenAnimation);
            fabSortLonger.startAnimation(fabOpenAnimation);
            fabSortDefault.setClickable(true);
            fabSortShorter.setClickable(true);
            fabSortLonger.setClickable(true);
        }
    }

    /**
     * Does nothing until the adapter holds a list, so early taps neither sort nor change the
     * stored preference or the button tints.
     */
    private void sortWaitList(CommonHelper.Length sortType) {

        if(adapter == null || adapter.getAttractions() == null) return;

        // Sorts a shallow copy and hands it to the adapter instead of reordering the adapter's
        // current list in place.
        ArrayList attractions = (ArrayList) adapter.getAttractions().clone();
        Collections.sort(attractions, new AttractionComparator(this, sortType));
        adapter.updateAttractions(attractions);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Storing the choice lets each later load, which calls this method with the stored type,
        // keep the same order.
        PreferenceStore.setSortType(this, sortType);

        updateSortButtons(sortType);
    }

    /**
     * Exactly one of the three buttons gets the selected tint, the one matching the given sort
     * type.
     */
    private void updateSortButtons(CommonHelper.Length sortType) {
        ensureSortColors();

        switch (sortType) {
            case DEFAULT:
                fabSortDefault.setBackgroundTintList(sortColorSelected);
                fabSortShorter.setBackgroundTintList(sortColorNormal);
                fabSortLonger.setBackgroundTintList(sortColorNormal);
                break;
            case SHORTER:
                fabSortDefault.setBackgroundTintList(sortColorNormal);
                fabSortShorter.setBackgroundTintList(sortColorSelected);
                fabSortLonger.setBackgroundTintList(sortColorNormal);
                break;
            case LONGER:
                fabSortDefault.setBackgroundTintList(sortColorNormal);
                fabSortShorter.setBackgroundTintList(sortColorNormal);
                fabSortLonger.setBackgroundTintList(sortColorSelected);
                break;
        }
    }

    private void ensureSortColors() {
        // Loaded on first use. updateSortButtons runs from setupViews, so the colors are ready
        // before any sort tap.
        if (sortColorSelected == null || sortColorNormal == null) {
            sortColorNormal = ContextCompat.getColorStateList(getApplicationContext(), R.color.colorPrimary);
            sortColorSelected = ContextCompat.getColorStateList(getApplicationContext(), R.color.colorAccent);
        }
    }

    private void loadWeather() {
        disposables.add(WeatherLoader.fetchWeather(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weatherInfoList -> {
                    weatherView.setWeathers(weatherInfoList);
                    appBarLayoutWeatherTop.setVisibility(View.VISIBLE);
                    appBarLayoutWeatherTop.setOnClickListener(v -> {
                        Intent intent = new Intent(TDSMainActivity.this, TDSWeatherActivity.class);
                        intent.putExtra("weather", weatherInfoList);
                        startActivity(intent);
                    });
                }, throwable -> appBarLayoutWeatherTop.setVisibility(View.GONE)));
    }

    private void loadWaitTimes() {
        if (isLoading) return;

        // The banner ad is reloaded on every fetch that gets past the isLoading check.
        CommonHelper.loadAdInto(adView, relativeLayoutMainAdContainer);

        isLoading = true;
        disposables.add(AttractionRepository.Companion.loadAttractions(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tdsAttractions -> {
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    updateTitleTime();
                    // A null or empty result stops the spinners and stamps the time, but leaves
                    // the previous list and the error view as they were.
                    if (tdsAttractions != null && !tdsAttractions.isEmpty()) {
                        adapter.setAttractions(tdsAttractions);
                        // Re-sorting with the stored type keeps the user's chosen order across
                        // refreshes.
                        sortWaitList(PreferenceStore.getSortType(this));
                        textViewError.setVisibility(View.GONE);
                    }
                    isLoading = false;
                }, err -> {
                    contentLoadingProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // If items are already on screen, a failure only shows a brief message and
                    // keeps the old list; if nothing is shown, the full error text appears.
                    if (adapter != null && adapter.getItemCount() > 0 && coordinatorLayout != null) {
                        Snackbar.make(coordinatorLayout, R.string.error, Snackbar.LENGTH_SHORT).show();
                    } else {
                        textViewError.setVisibility(View.VISIBLE);
                    }
                    isLoading = false;
                }));
    }

    @OnClick(R.id.fabSort)
    public void clickFabSort() {
        // Toggle before flipping the flag, because toggleFabMenu decides between opening and
        // closing from the old value.
        toggleFabMenu();
        fabMenuOpen = !fabMenuOpen;
    }

    @OnClick(R.id.fabSortDefault)
    public void clickDefaultSort() {
        sortWaitList(CommonHelper.Length.DEFAULT);
    }

    @OnClick(R.id.fabSortShorter)
    public void clickShorterSort() {
        sortWaitList(CommonHelper.Length.SHORTER);
    }

    @OnClick(R.id.fabSortLonger)
    public void clickLongerSort() {
        sortWaitList(CommonHelper.Length.LONGER);
    }

    @OnClick(R.id.fabShow)
    public void clickShow() {
        startActivity(new Intent(TDSMainActivity.this, TDSShowActivity.class));
    }

    @OnClick(R.id.viewMainGrayOut)
    public void clickGrayOut() {
        // The check keeps a stray click on the overlay from reopening the menu.
        if (fabMenuOpen) {
            toggleFabMenu();
            fabMenuOpen = false;
        }
    }
}
