/*
 * Groups int fields for the account screens: twenty-one letter-suffixed literals from stringA to
 * stringU, plus four named entries taken from R.string. Every field is public and not final, so
 * other code can reassign any of them at run time.
 */
package com.evsario.account;

public final class AccountStrings {
    public static int stringA = 2132017180;
    public static int stringB = 2132017181;
    public static int stringC = 2132017198;
    public static int stringD = 2132017203;
    public static int stringE = 2132017205;
    public static int stringF = 2132017206;
    public static int stringG = 2132017219;
    public static int stringH = 2132017220;
    public static int stringI = 2132017231;
    public static int stringJ = 2132017242;
    public static int stringK = 2132017327;
    public static int stringL = 2132017448;
    public static int stringM = 2132017631;
    public static int stringN = 2132017645;
    public static int stringO = 2132017646;
    public static int stringP = 2132017656;
    public static int stringQ = 2132017762;
    public static int stringR = 2132017782;
    public static int stringS = 2132017783;
    public static int stringT = 2132017804;
    public static int stringU = 2132017819;

    /**
     * The dialog, current-account and other-account messages each point at their own R.string
     * entry; okButton uses R.string.o_k.
     */
    public static int accountDialogMessage = R.string.account_delete_confirm;
    public static int currentAccountMessage = R.string.account_current_message;
    public static int otherAccountMessage = R.string.account_other_message;
    public static int okButton = R.string.o_k;

    private AccountStrings() {
    }
}
