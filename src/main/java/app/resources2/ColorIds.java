/*
 * Keeps integer identifiers in non-final public static fields of a class that cannot be
 * instantiated. The colorUpper fields rise from 2131230822 to 2131230841, and all of them sit
 * above the plain color fields, which rise from 2131230764 to 2131230816. Because the fields are
 * not final, readers see any runtime reassignment rather than a value copied in at compile time.
 */
package app.resources2;

public final class ColorIds {
   public static int colorUpperA = 2131230822;
   public static int colorUpperB = 2131230823;
   public static int colorUpperC = 2131230824;
   public static int colorUpperD = 2131230825;
   public static int colorUpperE = 2131230826;
   public static int colorUpperF = 2131230827;
   public static int colorUpperG = 2131230828;
   public static int colorUpperH = 2131230829;
   public static int colorUpperI = 2131230830;
   public static int colorUpperJ = 2131230831;
   /**
    * colorUpperK follows colorUpperJ with a gap of two (2131230831 to 2131230833), the only skip
    * in the colorUpper run.
    */
   public static int colorUpperK = 2131230833;
   public static int colorUpperL = 2131230834;
   public static int colorUpperM = 2131230835;
   public static int colorUpperN = 2131230836;
   public static int colorUpperO = 2131230837;
   public static int colorUpperP = 2131230838;
   public static int colorUpperQ = 2131230839;
   public static int colorUpperR = 2131230840;
   public static int colorUpperS = 2131230841;
   /**
    * The plain color group skips often, for example from colorD 2131230768 to colorE 2131230771,
    * so neighbouring names do not mean neighbouring values.
    */
   public static int colorA = 2131230764;
   public static int colorB = 2131230766;
   public static int colorC = 2131230767;
   public static int colorD = 2131230768;
   public static int colorE = 2131230771;
   public static int colorF = 2131230772;
   public static int colorG = 2131230773;
   public static int colorH = 2131230774;
   public static int colorI = 2131230779;
   public static int colorJ = 2131230780;
   public static int colorK = 2131230781;
   public static int colorL = 2131230783;
   public static int colorM = 2131230784;
   public static int colorN = 2131230785;
   public static int colorO = 2131230788;
   public static int colorP = 2131230790;
   public static int colorQ = 2131230791;
   public static int colorR = 2131230793;
   public static int colorS = 2131230794;
   public static int colorT = 2131230795;
   public static int colorU = 2131230801;
   public static int colorV = 2131230812;
   public static int colorW = 2131230813;
   public static int colorX = 2131230814;
   public static int colorY = 2131230815;
   public static int colorZ = 2131230816;

   /**
    * The private constructor leaves the class usable only through its static fields.
    */
   private ColorIds() {
   }
}
