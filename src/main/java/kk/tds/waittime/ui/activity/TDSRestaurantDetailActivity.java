/*
 * Shows the details of one restaurant passed in the "restaurant" intent extra. If that extra is
 * missing, the screen reports an error and closes. Otherwise it loads an ad, the header image, the
 * area colour and texts, and a map preview. The labels are laid out row by row in a grid, and the
 * label for priority seating opens a web page. A listener on the app bar shows the restaurant name
 * as the toolbar title only while the bar is collapsed.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import kk.tds.waittime.R;
import kk.tds.waittime.ui.appbar.AppBarStateListener;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.MapViewHelper;
import kk.tds.waittime.model.TDSRestaurant;
import kk.tds.waittime.model.TDSRestaurantLabel;

public class TDSRestaurantDetailActivity extends TDSScrollingBaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivBigImage)
    ImageView imageViewHeader;
    @BindView(R.id.linearLayoutRestaurantDetailArea)
    LinearLayout linearLayoutArea;
    @BindView(R.id.textViewRestaurantDetailArea)
    TextView textViewArea;
    @BindView(R.id.textViewRestaurantDetailName)
    TextView textViewName;
    @BindView(R.id.gridLayoutRestaurantDetailLabel)
    GridLayout gridLayoutLabels;
    @BindView(R.id.textViewRestaurantDetailDescription)
    TextView textViewDescription;
    @BindView(R.id.textViewRestaurantDetailMenu)
    TextView textViewMenu;
    @BindView(R.id.textViewRestaurantDetailCapacity)
    TextView textViewCapacity;
    @BindView(R.id.imageViewRestaurantDetailMap)
    ImageView imageViewMap;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBarMap;
    @BindView(R.id.relativeLayoutRestaurantDetailAdContainer)
    RelativeLayout adContainer;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // A missing extra gives null. The early return skips all the binding below, so no field is
        // read from a null restaurant.
        final TDSRestaurant restaurant = (TDSRestaurant) getIntent().getSerializableExtra("restaurant");
        if (restaurant == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The ad loads only once a valid restaurant is present.
        CommonHelper.loadAdInto(adView, adContainer);

        // The single-space title keeps the toolbar blank while expanded. bindCollapseListener
        // swaps in the name once the bar collapses.
        setCollapsedTitle(" ");
        // The first element of the id array chooses the area colour, which AreaResources maps to a
        // colour resource.
        int area = restaurant.getId()[0];
        String name = restaurant.getName();
        String image = restaurant.getImage();
        String areaName = restaurant.getArea();
        String detail = restaurant.getDescription();
        String capacity = restaurant.getCapacity();
        String menu = restaurant.getMenu();
        String mapUrl = restaurant.getMap();
        ArrayList<TDSRestaurantLabel> labels = restaurant.getLabels();

        // A header image name that CommonHelper counts as empty falls back to the no_image
        // placeholder. In that case the view gets no transition name.
        if (!CommonHelper.isNullText(image)) {
            imageViewHeader.setTransitionName(image);
            CommonHelper.loadImage(this, image, imageViewHeader);
        } else {
            imageViewHeader.setImageResource(R.mipmap.no_image);
        }

        bindCollapseListener(name);

        linearLayoutArea.setBackgroundColor(ContextCompat.getColor(this, AreaResources.getAreaColor(area)));
        textViewArea.setText(areaName);
        textViewName.setText(name);
        textViewDescription.setText(detail);
        // An empty description hides its text view instead of leaving a blank gap.
        textViewDescription.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        textViewCapacity.setText(capacity);
        textViewMenu.setText(menu);

        //Area map preview
        MapViewHelper.loadImage(this, mapUrl, contentLoadingProgressBarMap, imageViewMap);

        //Labels
        if (!labels.isEmpty()) {
            gridLayoutLabels.setVisibility(View.VISIBLE);
            gridLayoutLabels.removeAllViews();

            // The row count rounds up. For example, 5 labels in 2 columns gives 2 full rows with a
            // remainder of 1, so there are 3 rows.
            int count = labels.size();
            int columns = getResources().getInteger(R.integer.columns_restaurant_information_label);
            int fullRows = count / columns;
            int remainder = count % columns;
            gridLayoutLabels.setColumnCount(columns);

            gridLayoutLabels.setRowCount(remainder != 0 ? fullRows + 1 : fullRows);

            int row = 0;
            // The column wraps to 0 and the row advances each time the column reaches the column
            // count. With 2 columns, labels 0, 1 and 2 land at (row 0, col 0), (row 0, col 1) and
            // (row 1, col 0).
            for (int i = 0, column = 0; i < count; i++, column++) {
                if (column == columns) {
                    column = 0;
                    row++;
                }
                // The item is inflated without a parent, so its layout params are built by hand
                // below before it is added.
                View view = getLayoutInflater().inflate(R.layout.item_detail_information, null);
                ImageView imageView = view.findViewById(R.id.imageViewDetailInformationLabelIcon);
                TextView textView = view.findViewById(R.id.textViewDetailInformationLabelTitle);
                final String labelName = labels.get(i).getName();
                int labelIcon = labels.get(i).getIconResId();
                // An empty label name leaves the layout's default text.
                if (!TextUtils.isEmpty(labelName)) {
                    textView.setText(labelName);
                }
                // Only a positive resource id sets an icon, so an id of 0 leaves the default
                // image.
                if (labelIcon > 0) {
                    imageView.setImageResource(labelIcon);

                    // Only the priority-seating icon makes its item clickable. The click opens a
                    // custom tab using a URL read from a string resource.
                    if (labelIcon == R.drawable.ic_restaurant_label_ps) {
                        view.setOnClickListener(v -> {
                            String linkText = this.getString(R.string.official_site_priority_seating);
                            CommonHelper.openCustomTab(TDSRestaurantDetailActivity.this, linkText);
                        });
                    }
                }
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Weight 1 on both specs makes the cells share the grid's width and height evenly.
                layoutParams.columnSpec = GridLayout.spec(column, GridLayout.FILL, 1f);
                layoutParams.rowSpec = GridLayout.spec(row, GridLayout.FILL, 1f);
                view.setLayoutParams(layoutParams);
                gridLayoutLabels.addView(view);
            }
        } else {
            gridLayoutLabels.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the app bar's state. The name appears only when the bar is fully collapsed, a blank
     * title returns when it is fully expanded, and other states leave the title unchanged.
     */
    private void bindCollapseListener(String title) {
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

    private void setCollapsedTitle(String title) {
        collapsingToolbarLayout.setTitle(title);
    }
}
