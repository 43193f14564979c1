/*
 * Holds one fully qualified class name string in a public, mutable static field.
 */
package com.evsario.account.list;

public final class AccountListClassNamesA {
    public static String className = "com.evsario.account.list.j";
}
