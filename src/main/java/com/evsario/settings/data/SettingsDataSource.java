package com.evsario.settings.data;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Methods that take a Continuation return Object; listSettings and getTitle return directly.
 */
public interface SettingsDataSource {

    Object loadSettings(Continuation continuation);

    Object saveSetting(String key, Continuation continuation);

    Object readSetting(String key, Continuation continuation);

    Object updateSetting(String key, Continuation continuation);

    Object clearSettings(Continuation continuation);

    List listSettings();

    String getTitle();
}
