// Stand-in for the mobile ads SDK: a banner view. A load lays out nothing more than the view
// itself, at the size it was given.
package m1;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public g_2 getAdSize() {
        return adSize;
    }

    public void b(f_2 request) {
        float density = getResources().getDisplayMetrics().density;
        AdStandIn.later(() -> setMinimumHeight((int) (adSize.height * density)));
    }
}
