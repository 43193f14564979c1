/*
 * Holds twenty-one ascending integer identifiers in non-final public static fields of a class that
 * cannot be instantiated.
 */
package com.evsario.seldenix;

public final class ViewIds {
   public static int viewA = 2131361903;
   public static int viewB = 2131361924;
   public static int viewC = 2131361926;
   public static int viewD = 2131361983;
   public static int viewE = 2131362147;
   public static int viewF = 2131362174;
   public static int viewG = 2131362246;
   public static int viewH = 2131362247;
   public static int viewI = 2131362248;
   public static int viewJ = 2131362642;
   public static int viewK = 2131362643;
   public static int viewL = 2131362661;
   public static int viewM = 2131362685;
   public static int viewN = 2131362780;
   public static int viewO = 2131362792;
   public static int viewP = 2131362793;
   public static int viewQ = 2131362794;
   public static int viewR = 2131362941;
   /**
    * viewS shares its value 2131362979 with idUpperM in app.resources2.IdIds, so the two names are
    * interchangeable wherever only the number is compared.
    */
   public static int viewS = 2131362979;
   public static int viewT = 2131363036;
   public static int viewU = 2131363049;

   private ViewIds() {
   }
}
