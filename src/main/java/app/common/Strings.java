package app.common;

import ge.beeline.odp.R;

/**
 * String ids of the loyalty company picker.
 */
public final class Strings {
    private Strings() {
    }

    public static final int nameRequired = R.string.loyalty_name_required;
    public static final int companyRequired = R.string.loyalty_company_required;
    public static final int unknownError = R.string.unknown_error;
}
