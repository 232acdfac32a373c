/*
 * Shows the details of one show, taken from a TDSShow passed under the "show" intent extra, and
 * finishes with a toast when the extra is missing. It fills the header image, the area-colored
 * banner and the text fields, shows or hides the reservation and lottery rows, and loads a map
 * image and a banner ad. An AppBarStateListener keeps the toolbar title blank while the header is
 * expanded and shows the show name once it collapses. After layout, the time-required and location
 * views are given equal line counts so they line up.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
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
import kk.tds.waittime.model.TDSShow;
import kk.tds.waittime.ui.appbar.AppBarStateListener;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.MapViewHelper;

public class TDSShowDetailActivity extends TDSScrollingBaseActivity {

    @BindView(R.id.linearLayoutShowDetailArea)
    LinearLayout linearLayoutArea;
    @BindView(R.id.linearLayoutShowDetailReservation)
    LinearLayout linearLayoutReservation;
    @BindView(R.id.linearLayoutShowDetailLottery)
    LinearLayout linearLayoutLottery;
    @BindView(R.id.textViewShowDetailArea)
    TextView textViewArea;
    @BindView(R.id.textViewShowDetailName)
    TextView textViewName;
    @BindView(R.id.ivBigImage)
    ImageView imageViewHeader;
    @BindView(R.id.textViewShowDetailDescription)
    TextView textViewDescription;
    @BindView(R.id.textViewShowDetailSchedule)
    TextView textViewSchedule;
    @BindView(R.id.textViewShowDetailLocation)
    TextView textViewLocation;
    @BindView(R.id.textViewShowDetailTimeRequired)
    TextView textViewTimeRequired;
    @BindView(R.id.textViewShowDetailAppropriate)
    TextView textViewAppropriate;
    @BindView(R.id.textViewShowDetailType)
    TextView textViewType;
    @BindView(R.id.imageViewShowDetailMap)
    ImageView imageViewMap;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBarMap;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.relativeLayoutShowDetailAdContainer)
    RelativeLayout adContainer;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_show_detail);
        ButterKnife.bind(this);
        // setupToolbar comes from the base class and receives the bound toolbar, so it has to
        // follow ButterKnife.bind.
        setupToolbar(toolbar);

        // getSerializableExtra returns null when the extra is absent, and the check below handles
        // that case.
        TDSShow show = (TDSShow) getIntent().getSerializableExtra("show");

        // validation
        if (show == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            // Returning after finish keeps the code below from reading a null show.
            finish();
            return;
        }

        // ad
        CommonHelper.loadAdInto(adView, adContainer);

        // Starts with a single-space title so no name shows over the expanded header. The offset
        // listener replaces it later.
        setCollapsedTitle(" ");

        int areaId = show.getAreaId();
        String name = show.getName();
        String image = show.getImage();
        String area = show.getArea();
        String description = show.getDescription();
        String map = show.getMap();
        String schedule = show.getSchedule();
        String location = show.getLocation();
        String timeRequired = show.getTimeRequired();
        String appropriate = show.getAppropriate();
        String type = show.getType();
        boolean reservation = show.isReservation();
        boolean lottery = show.isLottery();

        // An image is loaded only when isNullText rejects the value. Otherwise a bundled
        // placeholder is shown.
        if (!CommonHelper.isNullText(image)) {
            // The image URL serves as the transition name, so a shared-element transition into
            // this view only matches when the sender uses the same string.
            imageViewHeader.setTransitionName(image);
            CommonHelper.loadImage(this, image, imageViewHeader);
        } else {
            imageViewHeader.setImageResource(R.mipmap.no_image);
        }
        addOffsetListener(name);

        // AreaResources turns the area id into a color resource id, and ContextCompat resolves it
        // to a color value.
        linearLayoutArea.setBackgroundColor(ContextCompat.getColor(this, AreaResources.getAreaColor(areaId)));
        textViewArea.setText(area);
        textViewName.setText(name);
        textViewDescription.setText(description);
        textViewSchedule.setText(schedule);
        textViewLocation.setText(location);
        textViewTimeRequired.setText(timeRequired);
        textViewAppropriate.setText(appropriate);
        textViewType.setText(type);
        // GONE removes the row and its space from the layout, not just its content.
        linearLayoutReservation.setVisibility(reservation ? View.VISIBLE : View.GONE);
        linearLayoutLottery.setVisibility(lottery ? View.VISIBLE : View.GONE);
        // The helper receives the progress bar together with the map view and the map value.
        MapViewHelper.loadImage(this, map, contentLoadingProgressBarMap, imageViewMap);

        // give both text views the same number of lines once they are laid out
        observeLineCount(textViewTimeRequired).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeLineCount -> observeLineCount(textViewLocation).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(locationLineCount -> {
                            // Only the shorter view is stretched. A time of 3 lines against a
                            // location of 1 line sets location to 3 lines, and equal counts change
                            // nothing.
                            if (timeLineCount > locationLineCount) {
                                textViewLocation.setLines(timeLineCount);
                            } else if (timeLineCount < locationLineCount) {
                                textViewTimeRequired.setLines(locationLineCount);
                            }
                        }));
    }

    /**
     * Emits the view's line count once, on the first global layout after subscription, then
     * completes, because getLineCount is meaningful only after layout. The listener removes itself
     * before emitting so it fires one time. Any exception while reading is passed to onError.
     */
    private Observable<Integer> observeLineCount(final TextView textView) {
        return Observable.create(emitter -> textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    int lineCount = textView.getLineCount();
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    emitter.onNext(lineCount);
                    emitter.onComplete();
                } catch (Exception err) {
                    emitter.onError(err);
                }
            }
        }));
    }

    /**
     * Switches the title on app bar state. EXPANDED blanks it, COLLAPSED shows the show's name,
     * and any other state keeps whichever title is current.
     */
    private void addOffsetListener(final String title) {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        setCollapsedTitle(" ");
                        break;
                    case COLLAPSED:
                        setCollapsedTitle(title);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Both the initial blank and the state changes go through this one method.
     */
    private void setCollapsedTitle(final String title) {
        collapsingToolbarLayout.setTitle(title);
    }
}
