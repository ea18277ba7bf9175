/* Stand-in for AndroidAutoSize's AutoSize: screen-density adaptation. The app declares no global design size, so the density stays the platform's; this only accepts the call. */
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
