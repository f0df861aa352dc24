/*
 * A ready ad; ScarAdapterBase calls show on the main thread.
 */
package ads;

import android.app.Activity;

/**
 * A loaded ad that can be shown.
 */
public interface ScarAdObject {
    void show(Activity activity);
}
