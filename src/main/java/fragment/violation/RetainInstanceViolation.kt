/*
 * Abstract intermediate type grouping the get and set retain-instance violations.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public abstract class RetainInstanceViolation(
    fragment: Fragment,
    message: String? = null
) : FragmentViolation(fragment, message)
