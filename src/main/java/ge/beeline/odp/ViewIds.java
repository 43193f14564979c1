/*
 * Gathers view ids as public static int fields in three groups: a named block copied from R.id
 * when the class initializes, ninety-four literal values in lettered series, and four more R.id
 * aliases declared after the constructor. None is final, so each read sees the latest assignment,
 * and none can be a switch case label. Static initializers run in textual order, but no field
 * depends on another, so the order has no effect.
 */
package ge.beeline.odp;

public final class ViewIds {
    /** The promo-use block of a card (CardItemsLayout). */
    public static int promoUseLayout = R.id.promoUseLayout;

    /** The card screen's views (ProfileBinding, item_profile). */
    public static int buttonId = R.id.activateServiceBtn;
    /**
     * These aliases keep the R.id value under a different name, so titleId and
     * R.id.activationLabel find the same view. Renaming the R entry means changing the alias here
     * too.
     */
    public static int titleId = R.id.activationLabel;
    public static int subtitleId = R.id.cost;
    public static int frameId = R.id.cardContainer;
    public static int present = R.id.anotherNumberLayout;
    public static int actionButtonId = R.id.payWithCardBtn;
    public static int text = R.id.paymentLabel;
    public static int sectionId = R.id.pickCard;
    public static int detail = R.id.pickContact;
    public static int footer = R.id.myNumber;
    /**
     * labelId takes the generic R.id.title, so it finds whichever view in the searched hierarchy
     * carries that id.
     */
    public static int labelId = R.id.title;
    public static int captionId = R.id.yourPricePlanHint;

    /**
     * Each capital letter from A to P has a partner suffixed 0, and within each series values rise
     * with the letter. Every capital value lies below every value suffixed 0, for example viewIdA
     * 2131362167 against viewIdA0 2131362894.
     */
    public static int viewIdA = 2131362167;
    public static int viewIdA0 = 2131362894;
    public static int viewIdB = 2131362184;
    public static int viewIdB0 = 2131362895;
    public static int viewIdC = 2131362266;
    public static int viewIdC0 = 2131362900;
    public static int viewIdD = 2131362288;
    public static int viewIdD0 = 2131362901;
    public static int viewIdE = 2131362305;
    public static int viewIdE0 = 2131362918;
    public static int viewIdF = 2131362307;
    public static int viewIdF0 = 2131362919;
    public static int viewIdG = 2131362308;
    public static int viewIdG0 = 2131362941;
    /**
     * viewIdH equals OfferIds.offerImage, 2131362328, so both names find the same view; changing
     * one literal without the other splits them.
     */
    public static int viewIdH = 2131362328;
    public static int viewIdH0 = 2131362956;
    public static int viewIdI = 2131362329;
    public static int viewIdI0 = 2131362957;
    public static int viewIdJ = 2131362366;
    /**
     * viewIdJ0 equals OfferIds.offerTitle, 2131362979, the other id that OfferItemBinding.bind
     * looks up.
     */
    public static int viewIdJ0 = 2131362979;
    public static int viewIdK = 2131362372;
    public static int viewIdK0 = 2131362989;
    public static int viewIdL = 2131362395;
    public static int viewIdL0 = 2131362991;
    public static int viewIdM = 2131362399;
    public static int viewIdM0 = 2131362992;
    public static int viewIdN = 2131362401;
    public static int viewIdN0 = 2131362996;
    public static int viewIdO = 2131362403;
    public static int viewIdO0 = 2131363078;
    public static int viewIdP = 2131362415;
    public static int viewIdP0 = 2131363097;
    /**
     * Q to Z have no 0 partner; the capital series continues up to viewIdZ at 2131362549.
     */
    public static int viewIdQ = 2131362435;
    public static int viewIdR = 2131362440;
    public static int viewIdS = 2131362443;
    public static int viewIdT = 2131362532;
    public static int viewIdU = 2131362533;
    public static int viewIdV = 2131362539;
    public static int viewIdW = 2131362543;
    public static int viewIdX = 2131362544;
    public static int viewIdY = 2131362547;
    public static int viewIdZ = 2131362549;
    /**
     * Every lowercase letter value, from 2131361846 to 2131362145, sits below viewIdA. Every
     * lowercase value suffixed 0, from 2131362552 to 2131362887, sits between viewIdZ and
     * viewIdA0. All ninety-four literals are therefore distinct.
     */
    public static int viewIdLowerA = 2131361846;
    public static int viewIdLowerA0 = 2131362552;
    public static int viewIdLowerB = 2131361847;
    public static int viewIdLowerB0 = 2131362555;
    public static int viewIdLowerC = 2131361848;
    public static int viewIdLowerC0 = 2131362558;
    public static int viewIdLowerD = 2131361849;
    public static int viewIdLowerD0 = 2131362559;
    public static int viewIdLowerE = 2131361904;
    public static int viewIdLowerE0 = 2131362576;
    public static int viewIdLowerF = 2131361905;
    public static int viewIdLowerF0 = 2131362626;
    public static int viewIdLowerG = 2131361913;
    public static int viewIdLowerG0 = 2131362642;
    public static int viewIdLowerH = 2131361914;
    public static int viewIdLowerH0 = 2131362643;
    public static int viewIdLowerI = 2131361915;
    public static int viewIdLowerI0 = 2131362651;
    public static int viewIdLowerJ = 2131361926;
    public static int viewIdLowerJ0 = 2131362663;
    public static int viewIdLowerK = 2131361945;
    public static int viewIdLowerK0 = 2131362664;
    public static int viewIdLowerL = 2131361976;
    public static int viewIdLowerL0 = 2131362691;
    public static int viewIdLowerM = 2131361977;
    public static int viewIdLowerM0 = 2131362695;
    public static int viewIdLowerN = 2131361980;
    public static int viewIdLowerN0 = 2131362696;
    public static int viewIdLowerO = 2131361997;
    public static int viewIdLowerO0 = 2131362702;
    public static int viewIdLowerP = 2131361998;
    public static int viewIdLowerP0 = 2131362724;
    public static int viewIdLowerQ = 2131362001;
    public static int viewIdLowerQ0 = 2131362726;
    public static int viewIdLowerR = 2131362042;
    public static int viewIdLowerR0 = 2131362751;
    public static int viewIdLowerS = 2131362044;
    public static int viewIdLowerS0 = 2131362761;
    public static int viewIdLowerT = 2131362058;
    public static int viewIdLowerT0 = 2131362814;
    public static int viewIdLowerU = 2131362059;
    public static int viewIdLowerU0 = 2131362816;
    public static int viewIdLowerV = 2131362120;
    public static int viewIdLowerV0 = 2131362824;
    public static int viewIdLowerW = 2131362128;
    public static int viewIdLowerW0 = 2131362827;
    public static int viewIdLowerX = 2131362129;
    public static int viewIdLowerX0 = 2131362833;
    public static int viewIdLowerY = 2131362131;
    public static int viewIdLowerY0 = 2131362847;
    public static int viewIdLowerZ = 2131362145;
    public static int viewIdLowerZ0 = 2131362887;

    private ViewIds() {
        // To prevent instantiating
    }
    /**
     * These four read R.id at class initialization like the aliases above; their placement after
     * the constructor does not change when they are set.
     */
    public static int imageId = R.id.image;
    public static int textId = R.id.text;
    public static int recyclerListId = R.id.recyclerList;
    public static int recyclerTextId = R.id.recyclerText;
}
