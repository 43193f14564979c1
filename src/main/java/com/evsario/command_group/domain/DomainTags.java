/*
 * Holds a mutable static tag string, equal in value to ClassNames.className.
 */
package com.evsario.command_group.domain;

public final class DomainTags {
    public static String tag = "com.evsario.command_group.domain.a";
}
