/*
 * Runtime-visible annotation that carries a string key and a conflict policy, which defaults to
 * OVERWRITE.
 */
package app.annotations2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RecordKey {

    enum ConflictPolicy {
        OVERWRITE,
        SKIP
    }

    String value();
    ConflictPolicy conflictResolution() default ConflictPolicy.OVERWRITE;
}
