// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat). Nothing adapts densities here.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Re-applies the adapted density to resources; the system density is kept. */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
