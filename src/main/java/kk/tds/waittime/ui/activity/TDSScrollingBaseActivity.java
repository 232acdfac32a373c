/*
 * Subclasses call setupToolbar with their own Toolbar once their layout containing it is set, so
 * that the Up arrow appears. onOptionsItemSelected then turns a tap on that arrow into a back
 * press.
 */
package kk.tds.waittime.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.annimon.stream.Optional;

/**
 * Base of the collapsing-toolbar screens: their own Toolbar serves as the action bar, and its Up
 * arrow goes back.
 */
public class TDSScrollingBaseActivity extends AppCompatActivity {

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        Optional.ofNullable(getSupportActionBar()).ifPresent(bar -> {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the home item as handled, so the superclass never sees it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
