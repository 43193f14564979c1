/*
 * Holds three int values as public static, non-final fields; attrId01 and attrId02 also appear in
 * StyleableIds.styleableId42.
 */
package app.res.ids;

public final class AttrIds {
    public static int attrId01 = 2130968629;
    public static int attrId02 = 2130969366;
    public static int attrId03 = 2130969638;

    private AttrIds() {
    }
}
