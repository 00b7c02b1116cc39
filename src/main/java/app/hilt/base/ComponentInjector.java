package app.hilt.base;

/**
 * Component entry point that injects a ModalActivity.
 */
public interface ComponentInjector {
    /**
     * Called from InjectedSimpleActivity.inject, at most once because of its modalInjected flag.
     */
    void injectComponent(ModalActivity modalActivity);
}
