/*
 * Holds fifteen ascending integer identifiers in non-final public static fields, which any code
 * can read or reassign, in a class with no usable constructor.
 */
package app.resources2;

public final class DrawableIds {
   public static int drawableA = 2131165193;
   public static int drawableB = 2131165194;
   public static int drawableC = 2131165206;
   public static int drawableD = 2131165207;
   public static int drawableE = 2131165225;
   public static int drawableF = 2131165226;
   public static int drawableG = 2131165238;
   public static int drawableH = 2131165239;
   public static int drawableI = 2131165243;
   public static int drawableJ = 2131165244;
   public static int drawableK = 2131165245;
   /**
    * The values jump here from 2131165245 to 2131166254, so the last four fields form a separate
    * run.
    */
   public static int drawableL = 2131166254;
   public static int drawableM = 2131166255;
   public static int drawableN = 2131166257;
   public static int drawableO = 2131166258;

   private DrawableIds() {
   }
}
