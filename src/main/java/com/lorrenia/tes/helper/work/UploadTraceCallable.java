/*
 * Zero-argument Kotlin function object that performs the trace upload request for
 * TraceUploadWorker. invoke looks up the app singleton's component helper, builds the uploadTrace
 * call from the stored map and executes it synchronously on the calling thread, returning the
 * Retrofit Response.
 */
package com.lorrenia.tes.helper.work;

import com.lorrenia.tes.app.App;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UploadTraceCallable extends Lambda<Response<Object>> implements Function0<Response<Object>> {

    private final HashMap<String, Object> map;

    UploadTraceCallable(HashMap<String, Object> map) {
        // Arity 0 matches Function0.
        super(0);
        this.map = map;
    }

    @NotNull
    @Override
    public final Response<Object> invoke() {
        try {
            return App.companion.getInstance().getComponentHelper().uploadTrace(map).execute();
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw only tells the compiler this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception from execute() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
