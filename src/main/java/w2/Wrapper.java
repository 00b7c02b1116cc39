package w2;

/**
 * The holder of `app.chat.OnboardingCallbackAction`'s kind 0, its one user:
 * the kind hands the wrapped {@link Value#value}
 * (a tapped mention's item, as the mention tap of `app/chat/MentionClickHandler.java` builds it) to its callback.
 */
public final class Wrapper {

    private Wrapper() {
    }

    /** One wrapped value. */
    public static final class Value {
        public final Object value;

        public Value(Object value) {
            this.value = value;
        }
    }
}
