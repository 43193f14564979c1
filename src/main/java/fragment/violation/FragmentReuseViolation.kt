/*
 * Exception describing reuse of a fragment, with its previous ID in the message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public class FragmentReuseViolation(
    fragment: Fragment,
    private val previousFragmentId: String
) : FragmentViolation(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
