package app.resources;

/**
 * View resource identifiers. Declaration order does not follow numeric order: idEleventh through
 * idTwentySixth take consecutive values, and idUpperA directly follows idTwentySixth.
 */
public final class ViewIds {
    public static int idUpperA = 2131362720;
    public static int idUpperB = 2131362730;
    public static int idUpperC = 2131362804;
    public static int idUpperD = 2131362805;
    public static int idUpperE = 2131362806;
    public static int idUpperF = 2131362864;
    public static int idUpperG = 2131362865;
    public static int idUpperH = 2131362890;
    public static int idUpperI = 2131362892;
    public static int idUpperJ = 2131362893;
    public static int idUpperK = 2131362948;
    public static int idUpperL = 2131362974;
    public static int idUpperM = 2131362979;
    public static int idFirst = 2131361811;
    public static int idSecond = 2131361950;
    public static int idThird = 2131362081;
    public static int idFourth = 2131362092;
    public static int idFifth = 2131362120;
    public static int idSixth = 2131362132;
    public static int idSeventh = 2131362167;
    public static int idEighth = 2131362386;
    public static int idNinth = 2131362426;
    public static int idTenth = 2131362427;
    public static int idEleventh = 2131362704;
    public static int idTwelfth = 2131362705;
    public static int idThirteenth = 2131362706;
    public static int idFourteenth = 2131362707;
    public static int idFifteenth = 2131362708;
    public static int idSixteenth = 2131362709;
    public static int idSeventeenth = 2131362710;
    public static int idEighteenth = 2131362711;
    public static int idNineteenth = 2131362712;
    public static int idTwentieth = 2131362713;
    public static int idTwentyFirst = 2131362714;
    public static int idTwentySecond = 2131362715;
    public static int idTwentyThird = 2131362716;
    public static int idTwentyFourth = 2131362717;
    public static int idTwentyFifth = 2131362718;
    public static int idTwentySixth = 2131362719;

    /**
     * Private so the class serves only as a holder of static fields.
     */
    private ViewIds() {
    }
}
