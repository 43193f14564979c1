/*
 * Holds one mutable static string key, equal to EsimDomainTagAlt.domainKeyAlt.
 */
package com.evsario.esim.domain;

public final class EsimDomainTag {

  public static String domainKey = "com.evsario.esim.domain.a";
}
