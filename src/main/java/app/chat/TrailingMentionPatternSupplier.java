/*
 * Returns a new regex for text whose last character is @, such as "hi @" or "@". "a@b" does not
 * match.
 */
package app.chat;

import kotlin.text.Regex;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class TrailingMentionPatternSupplier implements Function0 {
    @NotNull
    public final Object invoke() {
        return new Regex(".*(@|\\s+@)$");
    }
}
