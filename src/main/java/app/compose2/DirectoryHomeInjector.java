package app.compose2;

/**
 * The fragment component's entry point that DirectoryHomeFragment's Hilt base casts its component to. The
 * fragment takes nothing from the component, so it declares no inject method.
 */
public interface DirectoryHomeInjector {
}
