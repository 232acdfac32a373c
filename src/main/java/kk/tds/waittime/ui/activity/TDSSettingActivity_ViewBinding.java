/*
 * Connects TDSSettingActivity to its inflated layout. The constructor looks up the ad view and the
 * columns spinner, and gives each of nine rows a click listener that calls the matching onClick
 * method. It then loads the columns integer array into the activity. The rows are kept in fields
 * so unbind can detach their listeners later. unbind clears the activity's view fields and those
 * listeners, and a second call throws.
 */
package kk.tds.waittime.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;

public class TDSSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. Null afterwards means the bindings are cleared.
     */
    private TDSSettingActivity target;

    /**
     * These row references exist only so unbind can remove each row's click listener.
     */
    private View viewLicense;
    private View viewVersion;
    private View viewAccess;
    private View viewOfficialSite;
    private View viewPrivacyPolicy;
    private View viewParkMap;
    private View viewMapAED;
    private View viewMapSmokingArea;
    private View viewMapStorageLockers;

    /**
     * source is the root that is searched. Each findRequired call fails with an error naming the
     * quoted field or method when the id is absent, and the AsType variants also fail when the
     * view has another class.
     */
    public TDSSettingActivity_ViewBinding(final TDSSettingActivity target, View source) {
        this.target = target;

        View view;
        // Ad view and spinner are stored straight into the activity's package-visible fields,
        // which is why those fields are not private.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.spinnerColumns = Utils.findRequiredViewAsType(source, R.id.spinnerSettingColumns, "field 'spinnerColumns'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingLicense, "method 'onClickLicense'");
        this.viewLicense = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLicense();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayoutSettingVersion, "method 'onClickVersion'");
        this.viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVersion();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingAccess, "method 'onClickAccess'");
        this.viewAccess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccess();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingOfficialSite, "method 'onClickOfficialSite'");
        this.viewOfficialSite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOfficialSite();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingPrivacyPolicy, "method 'onClickPrivacyPolicy'");
        this.viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingParkMap, "method 'onClickParkMap'");
        this.viewParkMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParkMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingMapAED, "method 'onClickMapAED'");
        this.viewMapAED = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMapAED();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingMapSmokingArea, "method 'onClickMapSmokingArea'");
        this.viewMapSmokingArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMapSmokingArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutSettingMapStorageLockers, "method 'onClickMapStorageLockers'");
        this.viewMapStorageLockers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMapStorageLockers();
            }
        });

        // The array is read from the source view's context resources, not from a view, and unbind
        // leaves it in place.
        target.columnsArr = source.getContext().getResources().getIntArray(R.array.columns);
    }

    @Override
    public void unbind() {
        TDSSettingActivity target = this.target;
        // Guards against double unbind: the target is nulled below, so the next call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the bindings count as released even if a later
        // line throws.
        this.target = null;

        target.adView = null;
        target.spinnerColumns = null;

        // Removing the listeners drops the anonymous callbacks that capture the activity, so the
        // rows no longer hold a reference to it.
        viewLicense.setOnClickListener(null);
        this.viewLicense = null;
        viewVersion.setOnClickListener(null);
        this.viewVersion = null;
        viewAccess.setOnClickListener(null);
        this.viewAccess = null;
        viewOfficialSite.setOnClickListener(null);
        this.viewOfficialSite = null;
        viewPrivacyPolicy.setOnClickListener(null);
        this.viewPrivacyPolicy = null;
        viewParkMap.setOnClickListener(null);
        this.viewParkMap = null;
        viewMapAED.setOnClickListener(null);
        this.viewMapAED = null;
        viewMapSmokingArea.setOnClickListener(null);
        this.viewMapSmokingArea = null;
        viewMapStorageLockers.setOnClickListener(null);
        this.viewMapStorageLockers = null;
    }
}
