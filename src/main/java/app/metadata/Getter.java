/*
 * Property read through get(), with its accessor exposed as a GetterSpec.
 */
package app.metadata;

import functions.Function0;

public interface Getter extends Property, Function0 {
    GetterSpec getAccessor();
    Object get();

    interface GetterSpec extends FunctionModifiers, Function0 {
    }
}
