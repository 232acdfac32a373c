/*
 * Shows the details of one attraction passed in through the launching Intent. onCreate reads the
 * serialized attraction and a wait-time string, fills the header image, text fields and map, and
 * closes with a toast if no attraction arrived. A shared expanded flag ties the animated wait-time
 * panel to the app bar: a delayed task opens the panel and then registers an AppBarStateListener
 * that shows or hides it and swaps the toolbar title. observeLineCount feeds two nested
 * subscriptions that give the duration and capacity views the same line count.
 */
package kk.tds.waittime.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSAttraction;
import kk.tds.waittime.ui.appbar.AppBarStateListener;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.MapViewHelper;
import kk.tds.waittime.util.TimeUtils;

/**
 * The views below are assigned by ButterKnife.bind in onCreate through
 * TDSDetailActivity_ViewBinding, so none may be used before that call.
 */
public class TDSDetailActivity extends TDSScrollingBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ivBigImage)
    ImageView imageViewHeader;
    @BindView(R.id.relativeLayoutDetailWaitTimeParent)
    RelativeLayout relativeLayoutDetailWaitTimeParent;
    @BindView(R.id.linearLayoutDetailWaitTime)
    LinearLayout linearLayoutWaitTime;
    @BindView(R.id.textViewDetailWaitTime)
    TextView textViewWaitTime;
    @BindView(R.id.textViewDetailWaitTimeClosed)
    TextView textViewDetailWaitTimeClosed;
    @BindView(R.id.linearLayoutDetailArea)
    LinearLayout linearLayoutArea;
    @BindView(R.id.textViewDetailArea)
    TextView textViewArea;
    @BindView(R.id.textViewDetailName)
    TextView textViewName;
    @BindView(R.id.linearLayoutDetailPhotoService)
    LinearLayout linearLayoutPhotoService;
    @BindView(R.id.linearLayoutDetailFastPass)
    LinearLayout linearLayoutFastPass;
    @BindView(R.id.textViewDetailFastPass)
    TextView textViewFastPass;
    @BindView(R.id.textViewDetailDetail)
    TextView textViewDetail;
    @BindView(R.id.textViewDetailDuration)
    TextView textViewDuration;
    @BindView(R.id.textViewDetailCapacity)
    TextView textViewCapacity;
    @BindView(R.id.textViewDetailAppropriate)
    TextView textViewAppropriate;
    @BindView(R.id.textViewDetailBoardingRestrictions)
    TextView textViewBoardingRestrictions;
    @BindView(R.id.imageViewDetailMap)
    ImageView imageViewMap;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBarMap;
    @BindView(R.id.relativeLayoutDetailAdContainer)
    RelativeLayout relativeLayoutDetailAdContainer;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * True while the wait-time panel is shown; showWaitTimePanel and hideWaitTimePanel check and
     * flip it so each animation runs only on a real change.
     */
    private boolean expanded = false;
    private Handler handler = new Handler();
    private Animation openAnimation;
    private Animation closeAnimation;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // Both extras come from the caller; the attraction must be non-null, while a missing
        // wait_time string reaches TimeUtils.parseWaitMinutes as null.
        TDSAttraction attraction = (TDSAttraction) intent.getSerializableExtra("attraction");
        String waitTime = intent.getStringExtra("wait_time");

        // Without an attraction there is nothing to show, so the screen closes and return keeps
        // the rest of onCreate from touching null data.
        if (attraction == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        CommonHelper.loadAdInto(adView, relativeLayoutDetailAdContainer);
        // A blank title keeps the expanded header free of text; the name appears only when the app
        // bar collapses, as set in bindAppBarListener.
        setToolbarTitle(" ");

        openAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        closeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

        // getId() must hold at least two values: index 0 selects the area colour, panel drawable
        // and photo-service lookup, and index 1 is the order passed to hasPhotoService.
        int areaId = attraction.getId()[0];
        int order = attraction.getId()[1];
        String name = attraction.getName();
        String imageUrl = attraction.getImageUrl();
        String area = attraction.getArea();
        String detail = attraction.getDetail();
        String duration = attraction.getDuration();
        String capacity = attraction.getCapacity();
        String appropriate = attraction.getAppropriate();
        String boardingRestrictions = attraction.getBoardingRestrictions();
        String mapUrl = attraction.getMapUrl();
        String fastPass = attraction.getFastPass();

        if (!CommonHelper.isNullText(imageUrl)) {
            // The URL doubles as the transition name, the key a shared-element transition uses to
            // match this header with another view.
            imageViewHeader.setTransitionName(imageUrl);
            CommonHelper.loadImage(this, imageUrl, imageViewHeader);
        } else {
            imageViewHeader.setImageResource(R.mipmap.no_image);
        }

        // After 500 ms the panel opens while expanded is still false, then the listener is
        // attached; when it later reports EXPANDED, showWaitTimePanel does nothing because
        // expanded is already true.
        handler.postDelayed(() -> {
            showWaitTimePanel();
            bindAppBarListener(name);
        }, 500);

        updateWaitTime(waitTime, areaId);

        linearLayoutArea.setBackgroundColor(ContextCompat.getColor(this, AreaResources.getAreaColor(areaId)));

        textViewArea.setText(area);
        textViewName.setText(name);
        textViewDetail.setText(detail);
        textViewDuration.setText(duration);
        textViewCapacity.setText(capacity);
        textViewAppropriate.setText(appropriate);
        textViewBoardingRestrictions.setText(boardingRestrictions);

        linearLayoutPhotoService.setVisibility(MapViewHelper.hasPhotoService(areaId, order) ? View.VISIBLE : View.GONE);

        // TextUtils.isEmpty treats null and "" alike, so a missing fast-pass value hides the row
        // and leaves its text empty.
        linearLayoutFastPass.setVisibility(!TextUtils.isEmpty(fastPass) ? View.VISIBLE : View.GONE);
        textViewFastPass.setText(TextUtils.isEmpty(fastPass) ? "" : fastPass);

        MapViewHelper.loadImage(this, mapUrl, contentLoadingProgressBarMap, imageViewMap);

        // The capacity count is requested only after the duration count arrives; then the shorter
        // view gets the taller one's count. For example, duration 3 lines and capacity 1 gives
        // capacity setLines(3), and equal counts change nothing.
        observeLineCount(textViewDuration).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(durationLineCount -> {
            observeLineCount(textViewCapacity).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(capacityLineCount -> {
                if (durationLineCount > capacityLineCount) textViewCapacity.setLines(durationLineCount);
                else if (durationLineCount < capacityLineCount) textViewDuration.setLines(capacityLineCount);
            });
        });
    }

    /**
     * Emits the view's line count on the first global layout after subscription and then
     * completes; the count is read inside the callback because the text is broken into lines only
     * during layout.
     */
    private Observable<Integer> observeLineCount(final TextView textView) {
        return Observable.create(e -> {
            ViewTreeObserver vto = textView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        int lineCount = textView.getLineCount();
                        // Removing the listener at once stops later layout passes from emitting
                        // after onComplete.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        e.onNext(lineCount);
                        e.onComplete();
                    } catch (Exception exception) {
                        e.onError(exception);
                    }
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        // Plays the close animation as the activity finishes, but only if the panel is open.
        if (expanded) hideWaitTimePanel();
        super.onBackPressed();
    }

    /**
     * Fully expanded shows the panel with a blank title, fully collapsed hides it and shows the
     * name, and IDLE in between leaves both unchanged.
     */
    private void bindAppBarListener(String name) {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout layout, State state) {
                switch (state) {
                    case EXPANDED:
                        showWaitTimePanel();
                        setToolbarTitle(" ");
                        break;

                    case COLLAPSED:
                        hideWaitTimePanel();
                        setToolbarTitle(name);
                        break;

                    case IDLE:
                        break;
                }
            }
        });
    }

    private void setToolbarTitle(String title) {
        collapsingToolbarLayout.setTitle(title);
    }

    /**
     * The guard makes repeated calls harmless, so the delayed task and the EXPANDED callback
     * cannot restart the open animation.
     */
    private void showWaitTimePanel() {
        if (expanded) return;
        relativeLayoutDetailWaitTimeParent.startAnimation(openAnimation);
        expanded = true;
    }

    private void hideWaitTimePanel() {
        if (!expanded) return;
        relativeLayoutDetailWaitTimeParent.startAnimation(closeAnimation);
        expanded = false;
    }

    private void updateWaitTime(String waitTime, int areaId) {
        // A result of 0 or more is shown as the minute count; any negative result hides the number
        // and shows the closed label instead.
        int waitMinutes = TimeUtils.parseWaitMinutes(waitTime);

        if (waitMinutes >= 0) {
            linearLayoutWaitTime.setVisibility(View.VISIBLE);
            textViewDetailWaitTimeClosed.setVisibility(View.GONE);

            textViewWaitTime.setText(String.valueOf(waitMinutes));
        } else {
            linearLayoutWaitTime.setVisibility(View.GONE);
            textViewDetailWaitTimeClosed.setVisibility(View.VISIBLE);
        }

        relativeLayoutDetailWaitTimeParent.setBackgroundResource(AreaResources.getAreaDrawable(areaId));
    }
}
