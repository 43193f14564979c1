/*
 * Sixty public static int view identifiers kept as plain literals in a class with no instances.
 * The fields are not final, so any assignment elsewhere changes what every reader sees. The
 * numbers in the field names carry no meaning beyond position; in particular they do not follow
 * the order of the values.
 */
package com.evsario.authorization;

public final class AuthViewResourceIds {
  public static int authViewId1 = 2131362636;

  public static int authViewId2 = 2131362650;

  public static int authViewId3 = 2131362651;

  public static int authViewId4 = 2131362652;

  public static int authViewId5 = 2131362657;

  public static int authViewId6 = 2131362672;

  public static int authViewId7 = 2131362673;

  /**
   * Same value as ViewResourceIds.viewId5; the two are separate fields, so reassigning one leaves
   * the other unchanged.
   */
  public static int authViewId8 = 2131362685;

  public static int authViewId9 = 2131362729;

  public static int authViewId10 = 2131362731;

  public static int authViewId11 = 2131362732;

  public static int authViewId12 = 2131362733;

  public static int authViewId13 = 2131362734;

  public static int authViewId14 = 2131362735;

  public static int authViewId15 = 2131362738;

  public static int authViewId16 = 2131362739;

  public static int authViewId17 = 2131362741;

  public static int authViewId18 = 2131362742;

  public static int authViewId19 = 2131362801;

  public static int authViewId20 = 2131362904;

  public static int authViewId21 = 2131362906;

  /**
   * Same value as ViewResourceIds.viewId10, held independently in that class.
   */
  public static int authViewId22 = 2131362979;

  public static int authViewId23 = 2131362989;

  public static int authViewId24 = 2131362991;

  public static int authViewId25 = 2131363025;

  public static int authViewId26 = 2131363026;

  /**
   * From here to authViewId42 the odd-numbered fields rise through one block of values and the
   * even-numbered ones through a higher block, so the listing cannot be treated as sorted by
   * value.
   */
  public static int authViewId27 = 2131361874;

  public static int authViewId28 = 2131363034;

  public static int authViewId29 = 2131361945;

  public static int authViewId30 = 2131363035;

  public static int authViewId31 = 2131361971;

  public static int authViewId32 = 2131363037;

  public static int authViewId33 = 2131362030;

  public static int authViewId34 = 2131363052;

  public static int authViewId35 = 2131362031;

  public static int authViewId36 = 2131363059;

  public static int authViewId37 = 2131362094;

  public static int authViewId38 = 2131363062;

  public static int authViewId39 = 2131362095;

  public static int authViewId40 = 2131363063;

  public static int authViewId41 = 2131362189;

  public static int authViewId42 = 2131363064;

  /**
   * Values rise again steadily from this field to the end of the list.
   */
  public static int authViewId43 = 2131362224;

  public static int authViewId44 = 2131362258;

  public static int authViewId45 = 2131362284;

  public static int authViewId46 = 2131362316;

  public static int authViewId47 = 2131362325;

  public static int authViewId48 = 2131362326;

  public static int authViewId49 = 2131362327;

  public static int authViewId50 = 2131362355;

  public static int authViewId51 = 2131362359;

  public static int authViewId52 = 2131362379;

  public static int authViewId53 = 2131362424;

  public static int authViewId54 = 2131362426;

  public static int authViewId55 = 2131362495;

  public static int authViewId56 = 2131362576;

  public static int authViewId57 = 2131362582;

  public static int authViewId58 = 2131362583;

  public static int authViewId59 = 2131362584;

  public static int authViewId60 = 2131362632;

  private AuthViewResourceIds() {
  }
}
