package ge.beeline.odp;

import com.evsario.command_group.CommandBlockInjector;
import com.evsario.pick_amount.TeldeViaLayoutInjector;

import entrypoints.CommandScreenComponent;
import generated.ComponentHolder;

/**
 * Component combining the command block and amount picker injectors.
 */
public abstract class BaseCommandScreen implements
        // Libs
        CommandBlockInjector,
        TeldeViaLayoutInjector,
        // App managers
        CommandScreenComponent,
        // Misc
        ComponentHolder {

}
