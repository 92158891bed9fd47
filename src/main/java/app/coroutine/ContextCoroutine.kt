/*
 * Wraps a plain suspend function and its receiver in a continuation that carries a non-empty
 * coroutine context, so it can be intercepted. invokeSuspend is a two-step state machine: the
 * first resume runs block with this as continuation, and if block suspended, the next resume
 * returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.throwOnFailure()
            block(receiver, this) // run block
        }
        1 -> {
            label = 2
            result.getOrThrow() // result of the block after it suspended
        }
        else -> error("This coroutine had already completed")
    }
}
