/*
 * Exception describing a user-visible-hint change, with the requested Boolean value in its
 * message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public class SetUserVisibleHintViolation(
    fragment: Fragment,
    private val userVisibleHint: Boolean
) : FragmentViolation(
    fragment,
    "Attempting to set user visible hint to $userVisibleHint for fragment $fragment"
)
