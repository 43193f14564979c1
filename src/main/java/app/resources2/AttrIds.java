/*
 * Holds integer identifiers as public static fields of a class that cannot be instantiated. The
 * fields fall into two groups, and each group is declared in strictly ascending numeric order.
 * Every value in the attrUpper group is above every value in the attr group. The fields are not
 * final, so the compiler does not inline them into callers: each read fetches the current value,
 * and any code can reassign one at runtime.
 */
package app.resources2;

public final class AttrIds {
   public static int attrUpperA = 2130968884;
   public static int attrUpperB = 2130968908;
   public static int attrUpperC = 2130969033;
   public static int attrUpperD = 2130969070;
   public static int attrUpperE = 2130969074;
   public static int attrUpperF = 2130969082;
   public static int attrUpperG = 2130969282;
   public static int attrUpperH = 2130969463;
   public static int attrUpperI = 2130969464;
   public static int attrUpperJ = 2130969666;
   public static int attrUpperK = 2130969695;
   public static int attrUpperL = 2130969728;
   public static int attrUpperM = 2130969730;
   public static int attrUpperN = 2130969761;
   public static int attrUpperO = 2130969766;
   public static int attrUpperP = 2130969828;
   public static int attrUpperQ = 2130969905;
   public static int attrUpperR = 2130970003;
   public static int attrUpperS = 2130970024;
   public static int attrUpperT = 2130970072;
   public static int attrUpperU = 2130970073;
   /**
    * The lower group starts here, and it has gaps: attrB is 2130968582 but attrC is 2130968584, so
    * neighbouring names do not mean consecutive values.
    */
   public static int attrA = 2130968581;
   public static int attrB = 2130968582;
   public static int attrC = 2130968584;
   public static int attrD = 2130968585;
   public static int attrE = 2130968586;
   public static int attrF = 2130968587;
   public static int attrG = 2130968588;
   public static int attrH = 2130968589;
   public static int attrI = 2130968591;
   public static int attrJ = 2130968603;
   public static int attrK = 2130968607;
   public static int attrL = 2130968610;
   public static int attrM = 2130968611;
   public static int attrN = 2130968622;
   public static int attrO = 2130968623;
   public static int attrP = 2130968624;
   public static int attrQ = 2130968647;
   public static int attrR = 2130968743;
   public static int attrS = 2130968773;
   public static int attrT = 2130968784;
   public static int attrU = 2130968849;
   public static int attrV = 2130968851;
   public static int attrW = 2130968855;
   public static int attrX = 2130968856;
   public static int attrY = 2130968857;
   public static int attrZ = 2130968858;

   /**
    * The private constructor stops instantiation, so the class only holds its static fields.
    */
   private AttrIds() {
   }
}
