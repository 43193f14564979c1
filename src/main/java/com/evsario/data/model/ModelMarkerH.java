/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.evsario.data.model;

public abstract class ModelMarkerH {
}
