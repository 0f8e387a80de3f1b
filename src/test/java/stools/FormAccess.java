package stools;

import java.lang.reflect.Field;

/**
 * Reaches the private components of a NetBeans-style form, as a user reaches them on screen.
 */
final class FormAccess {

    private FormAccess() {
    }

    /**
     * Reads a private field by name. The cast is unchecked, so a wrong T fails only at the caller.
     * A missing name fails with the form's class name.
     */
    @SuppressWarnings("unchecked")
    static <T> T component(Object form, String name) {
        try {
            Field field = form.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(form);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError("No component " + name + " in " + form.getClass().getSimpleName(), ex);
        }
    }
}
