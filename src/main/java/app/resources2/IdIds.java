/*
 * Stores integer identifiers in non-final public static fields of a class that cannot be
 * instantiated, in two ascending groups. The id fields run from 2131361859 to 2131362786, and the
 * idUpper fields run from 2131362787 to 2131362993. The two groups meet with no gap, because idZ
 * and idUpperA hold consecutive numbers.
 */
package app.resources2;

public final class IdIds {
   public static int idUpperA = 2131362787;
   public static int idUpperB = 2131362788;
   public static int idUpperC = 2131362789;
   public static int idUpperD = 2131362790;
   public static int idUpperE = 2131362791;
   public static int idUpperF = 2131362821;
   public static int idUpperG = 2131362846;
   public static int idUpperH = 2131362854;
   public static int idUpperI = 2131362889;
   public static int idUpperJ = 2131362891;
   public static int idUpperK = 2131362949;
   public static int idUpperL = 2131362950;
   /**
    * idUpperM holds 2131362979, the same value as viewS in com.evsario.seldenix.ViewIds, so a
    * comparison against either name matches the same integer.
    */
   public static int idUpperM = 2131362979;
   public static int idUpperN = 2131362980;
   public static int idUpperO = 2131362983;
   public static int idUpperP = 2131362993;
   public static int idA = 2131361859;
   public static int idB = 2131361860;
   public static int idC = 2131361861;
   public static int idD = 2131361864;
   public static int idE = 2131361865;
   public static int idF = 2131361868;
   public static int idG = 2131361891;
   public static int idH = 2131361893;
   public static int idI = 2131361894;
   public static int idJ = 2131361919;
   public static int idK = 2131362029;
   public static int idL = 2131362120;
   public static int idM = 2131362121;
   public static int idN = 2131362148;
   public static int idO = 2131362149;
   public static int idP = 2131362161;
   public static int idQ = 2131362209;
   public static int idR = 2131362285;
   public static int idS = 2131362494;
   public static int idT = 2131362629;
   public static int idU = 2131362777;
   public static int idV = 2131362778;
   public static int idW = 2131362779;
   public static int idX = 2131362784;
   public static int idY = 2131362785;
   public static int idZ = 2131362786;

   /**
    * The private constructor keeps the class from being instantiated.
    */
   private IdIds() {
   }
}
