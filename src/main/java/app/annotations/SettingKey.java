/*
 * Runtime-retained annotation carrying one optional string key, empty when unset.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SettingKey {
    String key() default "";
}
