package com.evsario.topup;

public final class PackageConstants {

    /**
     * Public and non-final, so any code can reassign it. LookupConstants.lazyClassKeyName holds the same
     * literal in a separate field.
     */
    public static String packageName = "com.evsario.topup.x";
}
