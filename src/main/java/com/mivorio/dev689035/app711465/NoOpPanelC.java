/*
 * A BasePanel that never takes part: it is inactive, handles and inflates nothing, returns false
 * from each hook, and reports priority zero.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpPanelC extends BasePanel {
    @Override
    protected final boolean isActive() {
        return false;
    }

    @Override
    protected final boolean handleView(Activity activity, View panelView) {
        return false;
    }

    @Override
    public final boolean inflateInto(Activity activity, ViewGroup parent, int contentId) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
