/*
 * Exposes three string resource ids for jobs code as static, non-final ints.
 */
package com.evsario.jobs;

public final class JobsStringIds {

    public static int jobDownloading = 2132017251;
    public static int jobFailed = 2132017328;
    public static int jobDownloaded = 2132017780;

    private JobsStringIds() {
    }

}
