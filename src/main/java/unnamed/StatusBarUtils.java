/*
 * Colours the status bar with a colour darkened by an alpha value. On Lollipop and later, the
 * window's own status bar colour is set. On KitKat, the status bar turns translucent, a view of
 * its height and colour is added to the decor view, and the content's first child is made to fit
 * system windows. Older versions are left unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtils {

    /**
     * 融合状态栏背景及用户背景，用作最终显示作用
     */
    private static int blendColor(int statusBarColor, int alpha) {
        // a runs from 1 at alpha 0 to 0 at alpha 255, so each channel fades toward black; the
        // colour's own top byte is dropped and the result is opaque. Example: 0x804020 with alpha
        // 128 gives a ≈ 0.498 and the result 0xFF402010.
        float a = 1 - alpha / 255f;
        int red = (int) ((statusBarColor >> 16 & 0xff) * a + 0.5);
        int green = (int) ((statusBarColor >> 8 & 0xff) * a + 0.5);
        int blue = (int) ((statusBarColor & 0xff) * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    private static View createStatusBarView(Activity activity, int color, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        return statusBarView;
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name; if no such resource exists, the id is 0 and
        // getDimensionPixelSize throws.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static void setTranslucentStatusBar(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上使用原生方法
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4到5.0手动添加一个状态栏高度的视图
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = createStatusBarView(activity, color, alpha);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(statusBarView);
            fitSystemWindows(activity);
        }
        //其他使用默认
    }

    private static void fitSystemWindows(Activity activity) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        // The content must have a ViewGroup as its first child, or the cast or the following calls
        // fail.
        ViewGroup childView = (ViewGroup) parent.getChildAt(0);
        childView.setFitsSystemWindows(true);
        childView.setClipToPadding(true);
    }
}
