package com.evsario.velviren.domain;

/**
 * Same string as BuilderClassNames.builderClassName, so both keys name one class.
 */
public final class VelvirenClassNames {
    // Fully qualified class name used as a lookup key
    public static String fragmentClassName = "com.evsario.velviren.domain" + "." + "a";
}
