/*
 * Exception describing a fragment nested into a parent's view by container ID without the parent's
 * childFragmentManager; the parent and the ID are kept private and appear only in the message.
 */
package fragment.violation

import androidx.fragment.app.Fragment

public class NestedFragmentViolation(
    fragment: Fragment,
    private val expectedParentFragment: Fragment,
    private val containerId: Int
) : FragmentViolation(
    fragment,
    "Attempting to nest fragment $fragment within the view of parent fragment " +
            "$expectedParentFragment via container with ID $containerId without using " +
            "parent's childFragmentManager"
)
