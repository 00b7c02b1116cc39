package g0;

/**
 * An index that `app.chat.OnboardingCallbackAction`'s skip kind reads ({@link #index()}): the position of the
 * onboarding's step whose skip was pressed.
 */
public interface IndexHolder {
    int index();
}
