/*
 * Holds fourteen fixed int values in mutable public static fields, listed in ascending numeric
 * order.
 */
package app.res.viewids;

public final class ViewIds {
    private ViewIds() {}

    /**
     * Each field can be reassigned at runtime because none is final, which changes the value seen
     * by every reader.
     */
    public static int viewId1 = 2131361934;
    public static int viewId2 = 2131361975;
    public static int viewId3 = 2131362318;
    public static int viewId4 = 2131362328;
    public static int viewId5 = 2131362402;
    public static int viewId6 = 2131362428;
    public static int viewId7 = 2131362430;
    public static int viewId8 = 2131362431;
    public static int viewId9 = 2131362432;
    public static int viewId10 = 2131362574;
    public static int viewId11 = 2131362651;
    public static int viewId12 = 2131362724;
    public static int viewId13 = 2131362909;
    public static int viewId14 = 2131362979;
}
