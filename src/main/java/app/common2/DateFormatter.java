/*
 * Formats epoch-millisecond timestamps with a caller-given pattern, building a new
 * SimpleDateFormat on every call, and reads the current time in milliseconds.
 */
package app.common2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DateFormatter {

    public final static DateFormatter instance = new DateFormatter();

    private DateFormatter() {

    }

    // 格式化日期时间，dateTime 为 null 时返回空字符串
    @NotNull
    public final String formatDateTime(@Nullable Long dateTime, @Nullable String dateTimePattern) {
        // A null dateTime returns an empty string before the pattern is used. A non-null dateTime
        // needs a non-null pattern, since SimpleDateFormat rejects null.
        return dateTime != null ?
                new SimpleDateFormat(dateTimePattern, Locale.getDefault()) .format(new Date(dateTime)) :
                "";
    }

    // 格式化时间戳
    @NotNull
    public final String formatTimestamp(long timestamp, @NotNull String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(timestamp));
    }

    // 获取当前时间戳
    public final long currentTimeMillis() {
        return new Date().getTime();
    }
}
