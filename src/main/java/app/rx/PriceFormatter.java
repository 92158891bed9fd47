package app.rx;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Price and phone-number texts. */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** Two decimals, half up: 12.5 gives "12.50". */
    @NotNull
    public static String format(@NotNull BigDecimal price) {
        return price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "¥" and the price times the discount, e.g. 100 at 0.95 gives "¥95.00". */
    @NotNull
    public static String formatDiscountPrice(@NotNull BigDecimal price, double discount) {
        return "¥" + format(price.multiply(BigDecimal.valueOf(discount)));
    }

    /**
     * Like formatDiscountPrice, but the discounted price never goes below minSellingPrice (nor
     * above the price itself): 100 at 0.95 with a minimum of 20 gives "¥95.00", 15 gives "¥15.00".
     */
    @NotNull
    public static String formatVipPrice(@NotNull BigDecimal price, double discount, double minSellingPrice) {
        BigDecimal discounted = price.multiply(BigDecimal.valueOf(discount));
        BigDecimal floor = price.min(BigDecimal.valueOf(minSellingPrice));
        return "¥" + format(discounted.max(floor));
    }

    /** "13800000001" gives "138****0001"; shorter numbers are returned as they are. */
    @NotNull
    public static String maskPhone(@NotNull String phone) {
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneValid(@Nullable String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
