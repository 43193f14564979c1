/*
 * Collects eight R.id view ids under short names in public static fields. The fields are not
 * final, so any code can reassign them.
 */
package com.evsario.lottery;

public final class LotteryViewIds {
    public static int buttonId = R.id.btnAction;

    public static int titleId = R.id.textView2;

    public static int listId = R.id.list;

    public static int imageId = R.id.image_icon;

    public static int labelId = R.id.text_amount;

    public static int containerId = R.id.container;

    public static int footerId = R.id.footer;

    public static int headerId = R.id.header;

    private LotteryViewIds() {
    }
}
