package com.evsario.command_group;

/** Injects the dependencies of a {@link CommandBlockLayout}. */
public  interface CommandBlockInjector {
    /**
     * Called once per view, from BaseCommandBlockLayout.injectView during construction.
     */
    void injectCommandBlockLayout(CommandBlockLayout viewInstance);
}
