/*
 * Descriptor with a simple name, a qualified name, matching, and a redeclared hashCode.
 */
package app.metadata;

public interface NamedDescriptor extends Descriptor, Element {
    String getName();
    String getFqName();
    boolean matches(Object other);
    @Override
    int hashCode();
}
