package app.common;

import ge.beeline.odp.R;

/**
 * Layout ids of the loyalty-program lists.
 */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int companyItem = R.layout.item_company;
}
