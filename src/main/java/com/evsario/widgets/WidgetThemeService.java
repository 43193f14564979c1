/*
 * Draws the current wallpaper into a bitmap and, for each widget id, stores either a downscaled
 * encoded copy of it or a boolean flag, depending on that widget's stored brightness. Afterwards
 * it refreshes the widgets through BaseWidget.updateAll. Work runs on the IntentService worker
 * thread, one intent at a time. startThemeUpdateForWidget limits a run to one id, while
 * startThemeUpdate sends no ids, so the ids of MediumWidget, LargeWidget and SmallWidget are all
 * processed.
 */
package com.evsario.widgets;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import common.android.util.Bitmaps;
import common.android.util.Logger;

public class WidgetThemeService extends IntentService {

    public WidgetThemeService() {
        super(WidgetThemeService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log("onHandleIntent: start");
        int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        Bitmap wallpaperBitmap = captureWallpaper();

        // With no id array the run covers all three widget providers; the wallpaper is captured
        // once and reused for every id.
        if (ids == null) {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);

            ids = manager.getAppWidgetIds(new ComponentName(this, MediumWidget.class));
            applyThemeToWidgets(wallpaperBitmap, ids);
            ids = manager.getAppWidgetIds(new ComponentName(this, LargeWidget.class));
            applyThemeToWidgets(wallpaperBitmap, ids);
            ids = manager.getAppWidgetIds(new ComponentName(this, SmallWidget.class));
            applyThemeToWidgets(wallpaperBitmap, ids);
        }
        else {
            applyThemeToWidgets(wallpaperBitmap, ids);
        }
        BaseWidget.updateAll(this);
        Logger.log("onHandleIntent: end");
    }

    private void applyThemeToWidgets(Bitmap wallpaperBitmap, int[] ids) {
        for (int id : ids) {
            // Below 128 the wallpaper image is stored; at 128 or above only the boolean is set.
            if (WidgetPrefs.getBrightness(id) < 128) {
                // Width is fixed at 200 and the height keeps the aspect ratio with integer
                // division: a 1080×1920 wallpaper gives 200×355, because 384000/1080 = 355.5 is
                // truncated. The final false turns off filtering.
                Bitmap scaledWallpaperBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, 200, 200 * wallpaperBitmap.getHeight() / wallpaperBitmap.getWidth(), false);

                WidgetPrefs.setString(id, Bitmaps.encode(scaledWallpaperBitmap));
            }
            else {
                WidgetPrefs.setBoolean(id, true);
            }
        }
    }

    public static void startThemeUpdateForWidget(Context context, int widgetId) {
        context.startService(new Intent(context, WidgetThemeService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
    }

    public static void startThemeUpdate(Context context) {
        context.startService(new Intent(context, WidgetThemeService.class));
    }

    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, with bounds set to the
     * canvas size so the wallpaper fills the whole bitmap.
     */
    protected Bitmap captureWallpaper() {
        Drawable wallpaperDrawable = WallpaperManager.getInstance(this).getFastDrawable();
        Bitmap wallpaperBitmap = Bitmap.createBitmap(wallpaperDrawable.getIntrinsicWidth(), wallpaperDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(wallpaperBitmap);

        wallpaperDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        wallpaperDrawable.draw(canvas);
        return wallpaperBitmap;
    }
}
