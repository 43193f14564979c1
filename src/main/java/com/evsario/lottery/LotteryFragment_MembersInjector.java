/*
 * Static setters that write an event broker and preferences straight into LotteryFragment fields.
 * The two providers are held only by the private constructor, so callers use the static methods.
 * Each setter overwrites its field on every call.
 */
package com.evsario.lottery;

import app.eventbus.EventBroker;
import app.prefs.Preferences;

public final class LotteryFragment_MembersInjector {
    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private LotteryFragment_MembersInjector(final javax.inject.Provider firstProvider,
            final javax.inject.Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static void injectEventBus(com.evsario.lottery.LotteryFragment instance,
            EventBroker tracker) {
        instance.eventBroker = tracker;
    }

    public static void injectPreferences(com.evsario.lottery.LotteryFragment instance,
            Preferences stateSource) {
        instance.prefs = stateSource;
    }
}
