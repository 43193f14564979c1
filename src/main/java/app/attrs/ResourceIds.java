/*
 * Holds integer resource identifiers as public static fields, grouped under upper and lower letter
 * names. The fields are not final, so any code can reassign them at runtime, and every reader then
 * sees the new value. The class only carries these values and cannot be instantiated.
 */
package app.attrs;

/**
 * Resource id values.
 */
public final class ResourceIds
{
    /**
     * Every value in the upper group is larger than every value in the lower group.
     */
    public static int resIdUpperA = 2132083948;
    public static int resIdUpperB = 2132083952;
    public static int resIdUpperC = 2132083953;

    public static int resIdUpperD = 2132083977;
    public static int resIdUpperE = 2132084012;
    public static int resIdUpperF = 2132084020;

    public static int resIdLowerA = 2132083018;
    public static int resIdLowerB = 2132083052;
    public static int resIdLowerC = 2132083167;
    public static int resIdLowerD = 2132083290;
    public static int resIdLowerE = 2132083357;
    public static int resIdLowerF = 2132083405;
    public static int resIdLowerG = 2132083688;
    public static int resIdLowerH = 2132083690;
    public static int resIdLowerI = 2132083692;
    public static int resIdLowerJ = 2132083693;
    public static int resIdLowerK = 2132083694;
    public static int resIdLowerL = 2132083696;
    public static int resIdLowerM = 2132083697;
    public static int resIdLowerN = 2132083698;
    public static int resIdLowerO = 2132083812;
    public static int resIdLowerP = 2132083860;
    public static int resIdLowerQ = 2132083862;
    public static int resIdLowerR = 2132083865;
    public static int resIdLowerS = 2132083911;
    public static int resIdLowerT = 2132083912;
    public static int resIdLowerU = 2132083920;
    public static int resIdLowerV = 2132083932;
    public static int resIdLowerW = 2132083938;
    public static int resIdLowerX = 2132083934;
    public static int resIdLowerY = 2132083944;
    public static int resIdLowerZ = 2132083945;

   
    /**
     * Private and empty, so the class serves only as a holder of static fields.
     */
    private ResourceIds()
    {

    }
}
