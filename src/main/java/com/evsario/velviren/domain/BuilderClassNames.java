package com.evsario.velviren.domain;

/**
 * Identical to VelvirenClassNames.fragmentClassName; changing one does not change the other.
 */
public final class BuilderClassNames {
    // Fully qualified class name used as a lookup key
    public static String builderClassName = "com.evsario.velviren.domain" + "." + "a";
}
