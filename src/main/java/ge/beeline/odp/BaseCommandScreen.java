package ge.beeline.odp;

import com.evsario.command_group.CommandBlockInjector;
import com.evsario.pick_amount.TeldeViaLayoutInjector;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component combining the command block and amount picker injectors.
 */
public abstract class BaseCommandScreen implements
        // Libs
        CommandBlockInjector,
        TeldeViaLayoutInjector,
        // App managers
        ViewComponent,
        // Misc
        GeneratedComponent {

}
