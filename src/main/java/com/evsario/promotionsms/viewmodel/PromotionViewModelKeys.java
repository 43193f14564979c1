/*
 * Exposes one public, non-final string; it holds the same literal as PromotionViewModelTags, so
 * the two compare equal.
 */
package com.evsario.promotionsms.viewmodel;

public final class PromotionViewModelKeys {

    public static String promotionViewModelKey = "com.evsario.promotionsms.viewmodel.a";
}
