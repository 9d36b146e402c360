// Stand-in for the Udesk SDK's UdeskUtil: the dp-to-pixel helper the code borrows.
package cn.udesk;

import android.content.Context;

public class UdeskUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
