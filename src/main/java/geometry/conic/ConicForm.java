/*
 * Two-constant enum, AsConic and AsQuadratics, with no fields or methods.
 */
package geometry.conic;

public enum ConicForm {
  AsConic,
  AsQuadratics
}
