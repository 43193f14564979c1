/*
 * Unchecked base exception that exposes the fragment and takes an optional message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public abstract class FragmentViolation(
    public val fragment: Fragment,
    message: String? = null
) : RuntimeException(message)
