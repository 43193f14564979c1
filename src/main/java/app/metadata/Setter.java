/*
 * Property whose get takes one value, with its accessor exposed as a SetterSpec.
 */
package app.metadata;

import functions.Function1;

public interface Setter extends Property, Function1 {
    SetterSpec getAccessor();
    Object get(Object value);

    interface SetterSpec extends FunctionModifiers, Function1 {
    }
}
