/*
 * Turns the app bar's vertical offset into three states and calls the abstract onStateChanged only
 * when the state changes, so subclasses see each transition once rather than on every scroll step.
 */
package kk.tds.waittime.ui.appbar;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED.
     */
    private State state = State.IDLE;

    /**
     * Callback for when the app bar state changes
     *
     * @param layout Appbarlayout
     * @param state  States
     */
    public abstract void onStateChanged(AppBarLayout layout, State state);

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        // Offset 0 is fully expanded, a magnitude reaching the total scroll range (for example
        // -300 with range 300) is fully collapsed, and anything between is IDLE.
        if (0 == offset) {
            if (state != State.EXPANDED) onStateChanged(layout, State.EXPANDED);
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) onStateChanged(layout, State.COLLAPSED);
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) onStateChanged(layout, State.IDLE);
            state = State.IDLE;
        }
    }


    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
