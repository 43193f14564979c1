/*
 * Exception describing a <fragment> tag adding a fragment to a possibly null container.
 */
package fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

public class FragmentContainerViolation(
    fragment: Fragment,
    private val container: ViewGroup?
) : FragmentViolation(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
