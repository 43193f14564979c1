/*
 * Holds one mutable static string key, equal to EsimDomainTag.domainKey.
 */
package com.evsario.esim.domain;

public final class EsimDomainTagAlt {

  public static String domainKeyAlt = "com.evsario.esim.domain.a";

}
