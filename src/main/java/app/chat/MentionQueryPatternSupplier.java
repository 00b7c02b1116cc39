/*
 * Returns a new regex for text ending in @ plus word characters, at the start or after whitespace.
 * For example, "hi @al" puts "al" in group 2.
 */
package app.chat;

import kotlin.text.Regex;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class MentionQueryPatternSupplier implements Function0 {
    @NotNull
    public final Object invoke() {
        return new Regex("(^|.+\\s)@(\\w*)$");
    }
}
