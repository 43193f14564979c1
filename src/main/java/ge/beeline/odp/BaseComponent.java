/*
 * Abstract type joining Hilt's ViewWithFragmentComponent with GeneratedComponent; it adds no
 * members.
 */
package ge.beeline.odp;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponent implements ViewWithFragmentComponent, GeneratedComponent {
}
