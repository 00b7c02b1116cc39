package app.ui.lock;

/**
 * The fragment component's entry point that UnlockSessionFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface UnlockSessionFragmentInjector {
}
