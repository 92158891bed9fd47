/*
 * Static helpers for clamping numbers, checking text for emptiness and comparing objects that may
 * be null.
 */
package app.view;

import androidx.annotation.Nullable;

public class CommonUtils {
    public static float clamp(float val, float min, float max) {
        // min is checked first, so when min exceeds max, values below min give min and all others
        // give max. For example, clamp(5, 10, 0) gives 10 and clamp(20, 10, 0) gives 0.
        if (val < min) {
            return min;
        } else if (val > max) {
            return max;
        }
        return val;
    }

    public static int clamp(int val, int min, int max) {
        if (val < min) {
            return min;
        } else if (val > max) {
            return max;
        }
        return val;
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }

    // 具有空值安全性的 equals
    public static boolean equalsNullSafe(Object o1, Object o2) {
        return o1 == o2 || o1 != null && o1.equals(o2);
    }
}
