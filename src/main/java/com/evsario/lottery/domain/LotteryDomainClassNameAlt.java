/*
 * Holds the same string as LotteryDomainClassName in a reassignable public static field.
 */
package com.evsario.lottery.domain;

public final class LotteryDomainClassNameAlt {
    public static String className = "com.evsario.lottery.domain.a";
}
