package app.ui.auth;

/**
 * The fragment component's entry point that AuthSyncFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface AuthSyncEntryPoint {
}
