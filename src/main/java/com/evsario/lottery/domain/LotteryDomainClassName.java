/*
 * Holds a fully qualified class name in a public static field that is not final.
 */
package com.evsario.lottery.domain;

public final class LotteryDomainClassName {
    public static String className = "com.evsario.lottery.domain.a";
}
