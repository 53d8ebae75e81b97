/*
 * Abstract contract for a panel: a subclass says whether it is active and gives its priority,
 * inflates itself into a parent container and handles its own view.
 */
package com.mivorio.dev689035.app711465;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A panel that a screen can inflate into a container of its layout.
 */
public abstract class BasePanel {
    protected abstract boolean isActive();

    protected abstract boolean handleView(Activity activity, View panelView);

    public abstract boolean inflateInto(Activity activity, ViewGroup parent, int contentId);

    protected abstract int getPriority();
}
