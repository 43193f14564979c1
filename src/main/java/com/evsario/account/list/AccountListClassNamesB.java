/*
 * Holds the same class name string as AccountListClassNamesA, also publicly mutable.
 */
package com.evsario.account.list;

public final class AccountListClassNamesB {
    public static String className = "com.evsario.account.list.j";
}
