/*
 * Uses the same two-step state machine as ContextCoroutine, but built on the restricted
 * continuation base for completions whose context is empty. Label 0 runs block once, label 1
 * returns the value it resumed with, and any further resume fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class UnconfinedCoroutine(
    completion: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {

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
