/*
 * Retain-instance violation whose message reports an attempt to get retain instance.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public class GetRetainInstanceViolation(
    fragment: Fragment
) : RetainInstanceViolation(
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
