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
        // getDeclaredField sees only fields declared on one class, so the lookup goes up through
        // the superclasses. A name no class declares throws NoSuchFieldException.
        Field field = null;
        for (Class<?> type = target.getClass(); field == null; type = type.getSuperclass()) {
            try {
                field = type.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
        // Lets private fields be read.
        field.setAccessible(true);
        return field.get(target);
    }
}
