/*
 * Non-instantiable holder that copies five view ids from the generated R.id class into mutable
 * statics when the class initializes; later changes to these fields do not touch R.id.
 */
package com.evsario.credit;

public final class CreditIdRes {
    private CreditIdRes() {
    }

    public static int buttonId = R.id.button_id;

    public static int labelId = R.id.label_id;

    public static int imageId = R.id.image_id;

    public static int listId = R.id.list_id;

    public static int toolbarId = R.id.toolbar_id;
}
