/*
 * Runtime-retained annotation pairing a required generic key with an optional key and a
 * children-only flag.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SettingPath {
    String genericKey();
    String key() default "";
    boolean onlyChildren() default false;
}
