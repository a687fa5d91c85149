// Stand-in for the ads SDK's full-screen ad under its short name (the ads SDK is not served
// here): showing it only logs, as there is never an ad to show.
package c.b.b.b.a.x;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    public void d(Activity activity) {
        Log.i("AdStandIn", "show over " + activity.getLocalClassName());
    }
}
