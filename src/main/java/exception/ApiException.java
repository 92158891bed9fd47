package exception;

import org.jetbrains.annotations.Nullable;

/**
 * A failed answer of the server: its message and its code.
 */
public final class ApiException extends RuntimeException {

    @Nullable
    private final String code;

    public ApiException(@Nullable String message, @Nullable String code) {
        super(message);
        this.code = code;
    }

    @Nullable
    public String getCode() {
        return code;
    }
}
