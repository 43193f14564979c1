/*
 * Copies three R.color entries into public static fields at class load; since the fields are not
 * final, any code can reassign them.
 */
package com.evsario.report;

public final class ReportColors {
    public static int reportAccentColor = R.color.colorAccent;
    public static int reportBackgroundColor = R.color.common_screen_background;
    public static int reportPrimaryColor = R.color.colorPrimaryDark;

    private ReportColors() {
    }
}
