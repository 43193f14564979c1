/*
 * Marker interface: a raw javax.inject.Provider that adds no members.
 */
package app.di.internal;

import javax.inject.Provider;

public interface ScopedBinding extends Provider {
}
