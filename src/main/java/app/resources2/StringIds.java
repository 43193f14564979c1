/*
 * Holds seven ascending integer identifiers in non-final public static fields of a class whose
 * private constructor blocks instantiation.
 */
package app.resources2;

public final class StringIds {
   public static int stringA = 2132082693;
   public static int stringB = 2132082904;
   public static int stringC = 2132083226;
   public static int stringD = 2132083380;
   public static int stringE = 2132083392;
   public static int stringF = 2132083393;
   public static int stringG = 2132083623;

   private StringIds() {
   }
}
