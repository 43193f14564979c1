/*
 * A holder that cannot be instantiated, for shared view ids: the lettered fields, a dialog close
 * id, a message text id, and the cashback and table ids. Most fields read R.id. Two are literal
 * ints that also appear in TopUpIds. Every field is public and non-final, so a write here changes
 * the id that every later reader sees.
 */
package com.evsario.ui_kit;

public final class UiKitViewIds {

    public static int viewIdA = R.id.viewIdA;
    public static int viewIdB = R.id.viewIdB;
    public static int viewIdC = R.id.viewIdC;
    public static int viewIdD = R.id.viewIdD;

    public static int viewIdE = R.id.viewIdE;
    public static int viewIdF = R.id.viewIdF;
    public static int viewIdG = R.id.viewIdG;
    public static int viewIdH = R.id.viewIdH;
    public static int viewIdI = R.id.viewIdI;

    public static int viewIdJ = R.id.viewIdJ;
    public static int viewIdK = R.id.viewIdK;
    public static int viewIdL = R.id.viewIdL;
    public static int viewIdM = R.id.viewIdM;
    public static int viewIdN = R.id.viewIdN;

    public static int viewIdO = R.id.viewIdO;
    public static int viewIdP = R.id.viewIdP;
    public static int viewIdQ = R.id.viewIdQ;
    /**
     * A literal int, equal to TopUpIds.titleView.
     */
    public static int viewIdR = 2131362676;
    public static int viewIdS = R.id.viewIdS;

    public static int viewIdT = R.id.viewIdT;
    public static int viewIdU = R.id.viewIdU;
    public static int viewIdV = R.id.viewIdV;
    public static int viewIdW = R.id.viewIdW;

    public static int viewIdX = R.id.viewIdX;
    public static int viewIdY = R.id.viewIdY;
    public static int viewIdZ = R.id.viewIdZ;

    /**
     * A literal int, equal to TopUpIds.footerView.
     */
    public static int dialogCloseId = 2131363054;

    public static int messageText = R.id.messageText;

    public static int cashback = R.id.cashback;
    public static int cashbackTitle = R.id.cashbackTitle;
    public static int tableNotCurrentNumber = R.id.tableNotCurrentNumber;
    public static int tableNotCurrentNumberTxt = R.id.tableNotCurrentNumberTxt;

    private UiKitViewIds() {
    }
}
