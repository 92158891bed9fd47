/*
 * Resolves theme attributes into ints, color lists, pixel sizes, drawables and floats. An
 * attribute that points at another attribute is followed by recursion. All methods share one
 * lazily created static TypedValue, so each call overwrites the previous result. The recursion
 * still works because only the innermost value is read after it returns. An attribute that does
 * not resolve yields 0, 0f or null.
 */
package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ThemeAttrs {

    /**
     * Created on first use by whichever method runs first, then reused for the life of the
     * process.
     */
    private static TypedValue cachedValue;

    public static int resolveIntAttr(Resources.Theme theme, int attr) {
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, cachedValue, true)) {
            // 0 is also a valid attribute value, so callers cannot tell it apart from an
            // unresolved attribute.
            return 0;
        }
        if (cachedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveIntAttr(theme, cachedValue.data);
        }
        return cachedValue.data;
    }

    @Nullable
    public static ColorStateList resolveColorStateList(Context context, Resources.Theme theme, int attr) {
        if (attr == 0) {
            return null;
        }
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, cachedValue, true)) {
            return null;
        }
        // An inline color becomes a single-color list. Any other type needs a resource id, such as
        // a color selector resource loaded through ContextCompat.
        if (cachedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && cachedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(cachedValue.data);
        } else if (cachedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveColorStateList(context, theme, cachedValue.data);
        } else {
            return cachedValue.resourceId != 0 ? ContextCompat.getColorStateList(context, cachedValue.resourceId) : null;
        }
    }

    public static int resolveDimensionPixelSize(Context context, int attr) {
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        if (!context.getTheme().resolveAttribute(attr, cachedValue, true)) {
            return 0;
        }
        // The complex dimension data is converted to pixels with the display metrics, so 16dp at
        // density 2.0 gives 32. The type is not checked, so the attribute must hold a dimension.
        return TypedValue.complexToDimensionPixelSize(cachedValue.data, context.getResources().getDisplayMetrics());
    }

    @Nullable
    public static Drawable resolveDrawable(Context context, int attr) {
        return resolveDrawableWithTheme(context, context.getTheme(), attr);
    }

    @Nullable
    public static Drawable resolveDrawableWithTheme(Context context, Resources.Theme theme, int attr) {
        if (attr == 0) {
            return null;
        }
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, cachedValue, true)) {
            return null;
        }
        if (cachedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && cachedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // An inline color is wrapped in a ColorDrawable; a reference is loaded through
            // context.getDrawable.
            return new ColorDrawable(cachedValue.data);
        } else if (cachedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            return resolveDrawableWithTheme(context, theme, cachedValue.data);
        } else {
            return cachedValue.resourceId != 0 ? context.getDrawable(cachedValue.resourceId) : null;
        }
    }

    public static float resolveFloat(Context context, int attr) {
        return resolveFloatWithTheme(context.getTheme(), attr);
    }

    public static float resolveFloatWithTheme(Resources.Theme theme, int attr) {
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        if (!theme.resolveAttribute(attr, cachedValue, true)) {
            return 0f;
        }
        // getFloat reads the data bits as a float, which gives a meaningful value only for a
        // float-typed attribute.
        return cachedValue.getFloat();
    }
}
