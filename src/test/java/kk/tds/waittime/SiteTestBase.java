/*
 * Gives each test a fresh temporary folder served by ParkSite, along with helpers that write pages
 * and pictures into it or delete them. JUnit applies the folder rule around the @Before method, so
 * the folder exists when startSite opens the site on it. Teardown closes the site, restores the
 * default locale and resets the process through AppDriver.
 */
package kk.tds.waittime;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import kk.tds.waittime.parksite.ParkSite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A test on pages of the stand-in park site, which serves a fresh folder; each test leaves the
 * process as a new device process would find it.
 */
public abstract class SiteTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ParkSite site;
    /**
     * The default locale captured at construction, restored after each test because some tests
     * switch the default to Japan.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void startSite() throws IOException {
        site = AppDriver.site(folder.getRoot());
    }

    @After
    public void stopSite() throws Exception {
        site.close();
        Locale.setDefault(locale);
        AppDriver.resetProcess();
    }

    protected void page(String hostAndPath, String text) throws IOException {
        AppDriver.page(folder.getRoot(), hostAndPath, text);
    }

    /** Serves a picture at url. */
    protected void picture(String url) throws IOException {
        AppDriver.picture(folder.getRoot(), AppDriver.hostAndPath(url));
    }

    /**
     * Deleting the file makes the next fetch of that page fail; the result of delete is ignored.
     */
    protected void removePage(String hostAndPath) {
        new File(folder.getRoot(), hostAndPath).delete();
    }

    /** A listing page: name and status rows in pairs, a null status for a name without one. */
    protected void listing(String... rows) throws IOException {
        // Names become data-theme e items and statuses data-theme f items. A null status writes
        // only the name, and an odd argument count throws ArrayIndexOutOfBoundsException.
        StringBuilder html = new StringBuilder("<ul data-role=\"listview\">");
        for (int i = 0; i < rows.length; i += 2) {
            html.append("<li data-theme=\"e\">").append(rows[i]).append("</li>");
            if (rows[i + 1] != null) {
                html.append("<li data-theme=\"f\">").append(rows[i + 1]).append("</li>");
            }
        }
        page(AppDriver.LISTING, html.append("</ul>").toString());
    }
}
