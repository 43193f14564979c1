/*
 * Abstract parent for target-fragment violations, passing fragment and message to the base.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public abstract class TargetFragmentViolation(
    fragment: Fragment,
    message: String? = null
) : FragmentViolation(fragment, message)
