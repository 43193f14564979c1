/*
 * Collects view IDs as mutable static ints in a class that cannot be instantiated. They fall into
 * two groups. Numbered and lettered fields are set from integer literals. Named fields are copied
 * from R.id when this class is initialized. The literal group keeps its values however R is
 * regenerated, while the named group reads whatever R.id holds when this class is first loaded.
 */
package app.resources;

import ge.beeline.odp.R;

public final class ViewIds {
    /**
     * These fields are not final, so they are not compile-time constants: readers get the current
     * value at access time, and any code can reassign them.
     */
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
    /**
     * idEleventh through idTwentySixth hold consecutive values, each one greater than the field
     * before it.
     */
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
     * The private constructor blocks instantiation, so every access goes through the static
     * fields.
     */
    private ViewIds() {
    }

    // Views of the smart-survey rows and cards (app.ui.bindings).
    public static int actionButton = R.id.actionButton;
    /**
     * These assignments run in the static initializer in declaration order, after the literal
     * fields above have been set.
     */
    public static int captionText = R.id.captionText;
    public static int card = R.id.card;
    public static int contentContainer = R.id.contentContainer;
    public static int contentFrame = R.id.contentFrame;
    public static int detailText = R.id.detailText;
    public static int divider1 = R.id.divider1;
    public static int divider2 = R.id.divider2;
    public static int divider3 = R.id.divider3;
    public static int footerFrame = R.id.footerFrame;
    public static int headerText = R.id.headerText;
    public static int icon = R.id.icon;
    public static int inputField = R.id.inputField;
    public static int inputIcon = R.id.inputIcon;
    public static int inputLabel = R.id.inputLabel;
    public static int label = R.id.label;
    public static int radioGroup = R.id.radioGroup;
    public static int radioGroupLabel = R.id.radioGroupLabel;
    public static int rowText = R.id.rowText;
    public static int secondaryIcon = R.id.secondaryIcon;
    public static int subtitleText = R.id.subtitleText;
    /**
     * Fields are ordered as strings, so text10 to text14 come between text1 and text2, which has
     * no effect on their values.
     */
    public static int text1 = R.id.text1;
    public static int text10 = R.id.text10;
    public static int text11 = R.id.text11;
    public static int text12 = R.id.text12;
    public static int text13 = R.id.text13;
    public static int text14 = R.id.text14;
    public static int text2 = R.id.text2;
    public static int text3 = R.id.text3;
    public static int text4 = R.id.text4;
    public static int text5 = R.id.text5;
    public static int text6 = R.id.text6;
    public static int text7 = R.id.text7;
    public static int text8 = R.id.text8;
    public static int text9 = R.id.text9;
    public static int textPanel = R.id.textPanel;
    public static int titleText = R.id.titleText;
    public static int ratingBar = R.id.ratingBar;
    public static int ratingValue = R.id.ratingValue;
}
