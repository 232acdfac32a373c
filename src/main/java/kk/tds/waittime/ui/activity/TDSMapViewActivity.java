/*
 * Shows one map image in a pinch-zoomable view. The image URL arrives in the "map" intent extra
 * and is handed to CommonHelper, which loads it while the progress bar is shown.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jsibbold.zoomage.ZoomageView;

import kk.tds.waittime.R;
import kk.tds.waittime.util.CommonHelper;

public class TDSMapViewActivity extends AppCompatActivity {
    @BindView(R.id.imageViewMap)
    ZoomageView imageViewMap;
    @BindView(R.id.contentLoadingProgressBar)
    ContentLoadingProgressBar contentLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        // Binding must follow setContentView so that the views exist when the fields are filled.
        ButterKnife.bind(this);

        String mapUrl = getIntent().getStringExtra("map");
        // Naming the view after the URL lets a shared-element transition pair it with a view that
        // was given the same name.
        imageViewMap.setTransitionName(mapUrl);
        CommonHelper.loadImageWithProgress(this, mapUrl, imageViewMap, contentLoadingProgressBar);
    }
}
