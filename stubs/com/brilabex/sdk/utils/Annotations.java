/* Stand-in for the map engine's annotation helpers (outside code). */
package com.brilabex.sdk.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class Annotations {
    private Annotations() {}

    /**
     * The name of the int constant declared in the given Int-def annotation type whose value is
     * {@code value}, or the value itself as text when none matches.
     */
    public static String getIntDefValueNameAsString(Class<? extends Annotation> intDef, int value) {
        for (Field field : intDef.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    if (field.getInt(null) == value) return field.getName();
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return String.valueOf(value);
    }
}
