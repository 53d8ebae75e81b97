/*
 * Declares one call that returns an array of class-name strings for a given Context.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
