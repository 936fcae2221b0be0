// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig), which no registry serves:
// only the screen size, read from the display metrics.
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeConfig {

    private static AutoSizeConfig sInstance;

    private AutoSizeConfig() {
    }

    public static synchronized AutoSizeConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AutoSizeConfig();
        }
        return sInstance;
    }

    /**
     * Screen width in pixels.
     */
    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
