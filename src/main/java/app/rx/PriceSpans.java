/*
 * Styles the first number in a string as a SpannableString. Each of the two finders runs a regex
 * and returns the first match's start and inclusive end index, or null when the string has no
 * digit. Each formatter adds one to that end to get the exclusive end that setSpan expects. Any
 * exception while setting spans is swallowed, and the string comes back with whatever spans were
 * already set.
 */
package app.rx;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PriceSpans {
    /**
     * 查找第一个连续数字的位置
     */
    @Nullable
    public static Pair<Integer, Integer> findIntegerRange(@NotNull String input) {
        // Kotlin's match range is inclusive at both ends, so "abc123de" gives (3, 5).
        MatchResult match = new Regex("\\d+").find(input, 0);
        if (match != null) {
            return new Pair<>(
                    match.getRange().getFirst(),
                    match.getRange().getLast()
            );
        }
        return null;
    }

    /**
     * 查找第一个数字（可含小数部分）的位置
     */
    @Nullable
    public static Pair<Integer, Integer> findDecimalRange(@NotNull String input) {
        // A fraction counts only with a digit after the dot: "12.50x" gives (0, 4), while "12."
        // gives (0, 1) and leaves the dot out.
        MatchResult match = new Regex("\\d+(\\.\\d+)?").find(input, 0);
        if (match != null) {
            return new Pair<>(
                    match.getRange().getFirst(),
                    match.getRange().getLast()
            );
        }
        return null;
    }

    /**
     * 为第一段数字着色
     */
    @NotNull
    public static SpannableString colorizeNumbers(@NotNull String s, int color) {
        SpannableString spannable = new SpannableString(s);
        try {
            Pair<Integer, Integer> range = findIntegerRange(s);
            if (range != null) {
                int start = range.getFirst();
                
                // Turns the inclusive end into setSpan's exclusive end, so a range of (3, 5)
                // colours indices 3 to 5.
                int end = range.getSecond() + 1;
                spannable.setSpan(
                        new ForegroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            // ignore
        }
        return spannable;
    }

    /**
     * 第一个数字（含小数部分）变红并放大
     */
    @NotNull
    public static SpannableString highlightDecimals(@NotNull String s) {
        SpannableString spannable = new SpannableString(s);
        try {
            Pair<Integer, Integer> range = findDecimalRange(s);
            if (range != null) {
                int start = range.getFirst();
                
                int end = range.getSecond() + 1;
                spannable.setSpan(
                        new ForegroundColorSpan(0xFFFF0000), // 红色
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                // Scales the same range to 1.5 times the surrounding text size, on top of the red
                // colour.
                spannable.setSpan(
                        new RelativeSizeSpan(1.5f),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            // ignore
        }
        return spannable;
    }

    /**
     * 价格前补 ¥，并把第一段数字设为指定大小（dp）并加粗
     */
    @NotNull
    public static SpannableString formatPrice(@NotNull String price, int dpSize) {
        // The prefix check is case-sensitive, and a price that already starts with ¥ is not
        // prefixed a second time.
        if(!StringsKt.startsWith(price, "¥", false))
            price = "¥" + price;
        SpannableString spannable = new SpannableString(price);
        try {
            Pair<Integer, Integer> range = findIntegerRange(price);
            if (range != null) {
                // Spans start at index 1, right after the ¥, and not at the first digit. "¥12.50"
                // gives the integer range (1, 2) and styles "12" only, while "¥ 99" styles the
                // space as well. When there is no digit, nothing is styled.
                int end = range.getSecond() + 1;
                // The true flag makes dpSize a dp value rather than a pixel count.
                spannable.setSpan(
                        new AbsoluteSizeSpan(dpSize, true),
                        1,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        1,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception ignored){

        }
        return spannable;
    }

    // 使用默认值的静态方法（Java兼容性）
    public static SpannableString formatPrice$default(
            String price,
            int dpSize,
            int i,
            Object obj
    ) {
        // Bit 0 of the mask marks dpSize as omitted, which defaults it to 24.
        if ((i & 1) != 0) {
            dpSize = 24; // 默认 24dp
        }
        return formatPrice(price, dpSize);
    }
}
