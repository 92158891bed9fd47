/*
 * A Kotlin zero-argument function whose invoke runs an empty method and returns Unit; one shared
 * INSTANCE serves the login dialog's cancel button.
 */
package com.lorrenia.tes.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Cancel action of the agreement dialog; does nothing
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
