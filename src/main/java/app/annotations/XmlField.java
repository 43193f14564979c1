package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field read from the element's attribute of this key (the field name when empty).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlField {
    String key() default "";
}
