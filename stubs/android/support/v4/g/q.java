// Stand-in for the support library's view helper (outside code): View.setLayerType.
package android.support.v4.g;

import android.graphics.Paint;
import android.view.View;

public class q {
    public static void a(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
