/*
 * Target-fragment violation whose message reports an attempt to read a fragment's target fragment.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public class GetTargetFragmentViolation(
    fragment: Fragment
) : TargetFragmentViolation(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
