/*
 * Adds five boolean modifier queries, such as isInline and isSuspend, to an annotated Function.
 */
package app.metadata;

import functional.Function;

public interface FunctionModifiers extends Annotated, Function {
    boolean isExternal();
    boolean isInfix();
    boolean isInline();
    boolean isOperator();
    boolean isSuspend();
}
