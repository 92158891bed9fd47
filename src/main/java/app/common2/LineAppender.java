/*
 * A Kotlin one-argument function that appends each line it receives to the StringBuilder given at
 * construction, adding no separator; loadGroups passes it to forEachLine to collect an asset's
 * text.
 */
package app.common2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LineAppender extends Lambda implements Function1 {
    final StringBuilder builder;

    LineAppender(StringBuilder builder) {
        super(1);
        this.builder = builder;
    }

    public final void appendLine(@NotNull String line) {
        builder.append(line);
    }

    @Override
    public Object invoke(Object line) {
        appendLine((String) line);
        return Unit.INSTANCE;
    }
}
