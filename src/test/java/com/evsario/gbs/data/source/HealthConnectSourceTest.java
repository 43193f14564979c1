/*
 * Calls HealthConnectSource from Java on a bare Robolectric Application, where no Health Connect
 * provider is present, and checks that every query comes back empty without throwing. The suspend
 * functions run through runBlocking with a lambda that passes the continuation on, since Java has
 * to supply it explicitly.
 */
package com.evsario.gbs.data.source;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * On a device without the Health Connect provider the step source offers nothing: not available,
 * no provider, no steps and no records, and no failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthConnectSourceTest {

    @Test
    public void withoutProviderThereAreNoSteps() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        HealthConnectSource source = new HealthConnectSource();

        assertFalse(source.isAvailable(context));
        assertNull(source.getProviderPackage(context));
        // runBlocking returns Object, so the step count arrives boxed, and assertEquals compares
        // it with a boxed 0.
        Object steps = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.getStepsCount(context, continuation));
        assertEquals(0, steps);
        Object records = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> source.readRecords(context, 0L, System.currentTimeMillis(), 0, continuation));
        assertTrue(((java.util.Set<?>) records).isEmpty());
    }
}
