/*
 * Static equality helpers; equalObjects treats two nulls as equal and a null against a non-null as
 * unequal.
 */
package app.util;

/**
 * Equality checks for primitives and nullable objects.
 */
public final class EqualityUtils {
    public static boolean equalLongs(long l1, long l2) {
        return l1 == l2;
    }

    public static boolean equalBooleans(boolean b1, boolean b2) {
        return b1 == b2;
    }

    public static boolean equalObjects(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
