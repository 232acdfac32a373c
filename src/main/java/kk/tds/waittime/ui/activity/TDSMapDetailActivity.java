/*
 * Shows one map entry passed in as a TDSMap under the "map" extra: its title in the collapsing
 * toolbar, its description, a header image and a map image. With no entry the screen shows an
 * error toast and closes before loading an ad or any image.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSMap;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.MapViewHelper;

public class TDSMapDetailActivity extends TDSScrollingBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ivBigImage)
    ImageView imageViewHeader;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBar;
    @BindView(R.id.imageViewMapDetailMap)
    ImageView imageViewMap;
    @BindView(R.id.textViewMapDetailDescription)
    TextView textViewDescription;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.relativeLayoutMapDetailAdContainer)
    RelativeLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // Read as a Serializable, so callers must put a TDSMap under this key; a missing extra
        // gives null.
        TDSMap tdsMap = (TDSMap) getIntent().getSerializableExtra("map");

        if (tdsMap == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
            // finish alone does not stop onCreate, hence the return.
            finish();
            return;
        }

        CommonHelper.loadAdInto(adView, adContainer);

        String title = tdsMap.getTitle();
        String imageUrl = tdsMap.getImage();
        String description = tdsMap.getDescription();
        String mapImage = tdsMap.getMapImage();

        textViewDescription.setText(description);
        collapsingToolbarLayout.setTitle(title);

        // With an image address, the header uses that address as its transition name, so a
        // shared-element transition from a view given the same name can match; otherwise a bundled
        // placeholder is shown.
        if (!CommonHelper.isNullText(imageUrl)) {
            imageViewHeader.setTransitionName(imageUrl);
            CommonHelper.loadImage(this, imageUrl, imageViewHeader);

        } else {
            imageViewHeader.setImageResource(R.mipmap.no_image);
        }

        // The map image loads through MapViewHelper with the progress bar passed along, even when
        // the header image is missing.
        MapViewHelper.loadImage(this, mapImage, contentLoadingProgressBar, imageViewMap);
    }

}
