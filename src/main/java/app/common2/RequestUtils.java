/*
 * Runs a caller-supplied Retrofit call and turns a non-2xx response or any thrown error into a
 * null result.
 */
package app.common2;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public final class RequestUtils {

    private RequestUtils() {

    }

    @Nullable
    @JvmStatic
    public static final <T> T executeForBody(@NotNull Function0<Response<T>> block) {
        T ret;
        try {
            Response<T> response = block.invoke();
            if (response.isSuccessful()){
                ret = response.body();
            }else {
                ret = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ret = null;
        }
        return ret;
    }
}
