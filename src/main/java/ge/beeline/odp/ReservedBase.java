/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package ge.beeline.odp;

public abstract class ReservedBase {
}
