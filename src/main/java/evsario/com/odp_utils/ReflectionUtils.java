package evsario.com.odp_utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Field and type checks for reflective XML mapping.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** Static and transient fields are not part of the mapped state. */
    public static boolean isExcluded(Field field) {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers);
    }

    /** Compiler-made and final fields are never assigned. */
    public static boolean isIgnored(Field field) {
        return field.isSynthetic() || Modifier.isFinal(field.getModifiers());
    }

    public static boolean isAssignable(Class<?> type, Class<?> target) {
        return target.isAssignableFrom(type);
    }

    public static Object createInstance(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
