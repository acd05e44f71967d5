/*
 * String helpers: an empty check, and a test of whether a value equals any of several candidates.
 */
package tsou.lib.util;

public class HelpClass {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** value 等于其中任意一个; values 为 null 时为 false */
    public static boolean isEqual(String value, String... values) {
        if (values != null) {
            for (String v : values) {
                // A null candidate is skipped, and a null value never matches because equals(null)
                // is false, so isEqual(null, null) returns false.
                if (v != null && v.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNotEquals(String value, String... values) {
        return !isEqual(value, values);
    }
}
