package g0;

/**
 * An index that `app.chat.OnboardingCallbackAction`'s skip kind reads ({@link #index()}): the position of the
 * onboarding's step whose skip was pressed. Known only from that call (reading unconfirmed: no library class of this
 * form was pinned under this shortened package).
 */
public interface IndexHolder {
    int index();
}
