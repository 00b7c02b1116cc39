package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class UrlPatternLambda implements Function0 {
    public final int kind;

    public UrlPatternLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The alternatives match http or https links, @-prefixed tokens and email-like
                // tokens, each ending at whitespace. A new Regex is built on every call.
                return new Regex("(https?://[^\\s\\t\\n]+)|(@[^\\s\\t\\n]+)|([^\\s\\t\\n]+@[^\\s\\t\\n]+\\.[^\\s\\t\\n]+)");
            default:
                return Unit.INSTANCE;
        }
    }
}
