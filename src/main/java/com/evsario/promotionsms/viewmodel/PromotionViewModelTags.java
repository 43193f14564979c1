/*
 * Exposes one public, non-final string whose literal matches PromotionViewModelKeys exactly, so
 * either field can be read in place of the other.
 */
package com.evsario.promotionsms.viewmodel;

public final class PromotionViewModelTags {

    public static String promotionViewModelTag = "com.evsario.promotionsms.viewmodel.a";
}
