/*
 * Creates a coroutine from a suspend lambda with a receiver without dispatching it, and exposes
 * intercepted for continuations. A compiled suspend lambda builds its own continuation through
 * create; any other suspend function value is wrapped so that it is called on the first resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

@SinceKotlin("1.3")
    public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
        receiver: R,
        completion: Continuation<T>
    ): Continuation<Unit> {
        val probeCompletion = probeCoroutineCreated(completion)
        // Compiled suspend lambdas supply create; in the other branch the value is cast to a
        // two-argument function of receiver and continuation.
        return if (this is BaseContinuationImpl)
            create(receiver, probeCompletion)
        else {
            // Wrap a plain suspend function; without a context it runs unconfined
            val context = probeCompletion.context
            // An empty context selects the restricted base class, while any other context is kept
            // so that intercepted() can find its interceptor.
            if (context === EmptyCoroutineContext)
                UnconfinedCoroutine(
                    probeCompletion as Continuation<Any?>,
                    this as Function2<Any?, Continuation<Any?>, Any?>,
                    receiver
                )
            else
                ContextCoroutine(
                    probeCompletion as Continuation<Any?>,
                    context,
                    this as Function2<Any?, Continuation<Any?>, Any?>,
                    receiver
                )
        }
    }

    /**
     * Obtains the intercepted continuation if this continuation is a [ContinuationImpl],
     * otherwise returns this continuation itself.
     */
@SinceKotlin("1.3")
    public fun <T> Continuation<T>.intercepted(): Continuation<T> =
        (this as? ContinuationImpl)?.intercepted() ?: this
