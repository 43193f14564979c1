/*
 * Holds ten int values as public static, non-final fields that are read and reassignable at run
 * time; the class cannot be subclassed or instantiated.
 */
package app.attrs;

public final class ReportColorIds {
    /**
     * Values rise strictly from field 01 to field 10.
     */
    public static int reportColorId01 = 2131099785;
    public static int reportColorId02 = 2131099789;
    public static int reportColorId03 = 2131099790;
    public static int reportColorId04 = 2131099791;
    public static int reportColorId05 = 2131099792;
    public static int reportColorId06 = 2131100609;
    public static int reportColorId07 = 2131100643;
    public static int reportColorId08 = 2131100670;
    public static int reportColorId09 = 2131100671;
    public static int reportColorId10 = 2131100674;

    private ReportColorIds() {
    }
}
