package com.selrotra;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

class FieldReadAction implements PrivilegedExceptionAction<Object> {
    final Testing testing;
    final Object target;
    final String fieldName;

    FieldReadAction(Testing testing, Object target, String fieldName) {
        this.testing = testing;
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public Object run() throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField sees only fields declared on the exact class, not inherited ones. An
        // unknown name throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(fieldName);
        // Lets private fields be read.
        field.setAccessible(true);
        return field.get(testing.screenManager.refToScreenActual);
    }
}
