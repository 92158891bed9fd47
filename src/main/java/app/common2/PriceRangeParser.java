/*
 * Turns a price label into an inclusive (min, max) pair of integers, using 0 and 99999 as the
 * open-ended bounds.
 */
package app.common2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PriceRangeParser {
    @NotNull
    public static final PriceRangeParser instance = new PriceRangeParser();

    private PriceRangeParser() {}

    @NotNull
    public final Pair<Integer, Integer> parsePriceRange(@NotNull String priceStr) {
        // Strict bounds become inclusive ones: ">100" gives (101, 99999), and "<100" below gives
        // (0, 99).
        if (StringsKt.startsWith(priceStr, ">", false)) {
            String value = priceStr.substring(1);
            return new Pair<>(Integer.valueOf(Integer.parseInt(value) + 1), 99999);
        }
        if (StringsKt.startsWith(priceStr, "≥", false)) {
            String value = priceStr.substring(1);
            return new Pair<>(Integer.valueOf(Integer.parseInt(value)), 99999);
        }
        if (StringsKt.startsWith(priceStr, "≤", false)) {
            String value = priceStr.substring(1);
            return new Pair<>(0, Integer.valueOf(Integer.parseInt(value)));
        }
        if (StringsKt.startsWith(priceStr, "<", false)) {
            String value = priceStr.substring(1);
            return new Pair<>(0, Integer.valueOf(Integer.parseInt(value) - 1));
        }
        // This is checked after the prefixes, so ">-5" is read as (-4, 99999). Here "100-200"
        // gives (100, 200) and any parts beyond the second are ignored. A leading "-" leaves an
        // empty first part, which parseInt rejects with NumberFormatException, and spaces around
        // the numbers are rejected the same way.
        if (StringsKt.contains(priceStr, "-", false)) {
            List<String> parts = StringsKt.split(priceStr, new String[]{"-"}, false, 0);
            ArrayList<Integer> bounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            Iterator<String> it = parts.iterator();
            while (it.hasNext()) {
                bounds.add(Integer.valueOf(Integer.parseInt(it.next())));
            }
            return new Pair<>(bounds.get(0), bounds.get(1));
        }
        throw new IllegalArgumentException("不支持的价格字符串格式");
    }
}
