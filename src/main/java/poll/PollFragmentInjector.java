package poll;

/**
 * The fragment component's entry point that NewPollFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface PollFragmentInjector {
}
