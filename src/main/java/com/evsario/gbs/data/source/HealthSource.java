package com.evsario.gbs.data.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import d7.f_2;

/**
 * Contract for one health data backend; each implementation reports its kind through
 * getSourceType.
 */
public interface HealthSource {

    HealthSourceType getSourceType();

    boolean isAvailable(Context context);

    int getVersion();

    Intent createPermissionIntent(Context context);

    String getProviderPackage(Context context);

    void initialize(Context context);

    Object checkPermissions(Context context, f_2 continuation);

    /**
     * Range bounds are passed as raw longs; the interface itself fixes no unit for them.
     */
    Object readRecords(Context context, long start, long end, int count, f_2 continuation);

    Object readSummary(Context context, f_2 continuation);

    boolean hasPermissions(Context context);

    boolean isInstalled(Context context);

    boolean isPermissionResult(Context context, Intent intent);

    Object requestPermissions(Activity activity, int requestCode, f_2 continuation);
}
