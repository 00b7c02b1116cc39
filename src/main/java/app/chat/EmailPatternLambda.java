package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class EmailPatternLambda implements Function0 {
    public final int kind;

    public EmailPatternLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new Regex("[^\\s\\t\\n]+@[^\\s\\t\\n]+\\.[^\\s\\t\\n]+");
            default:
                return Unit.INSTANCE;
        }
    }
}
