/*
 * Empty abstract class with no members; subclasses inherit nothing from it.
 */
package com.evsario.esim;

public abstract class EsimBase {}
