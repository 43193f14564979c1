/*
 * Exposes one public static String tag that any code may reassign.
 */
package ge.beeline.odp.mvvm.main;

public final class MainFragmentTags {
    public static String tag = "ge.beeline.odp.mvvm.main.v";
}
