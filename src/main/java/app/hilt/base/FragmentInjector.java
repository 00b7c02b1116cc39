package app.hilt.base;

/**
 * Component entry point that injects a ModalBottomSheet.
 */
public interface FragmentInjector {
    /**
     * Called from InjectedBottomSheetDialogFragment.inject, at most once because of its injected
     * flag.
     */
    void injectModalBottomSheet(ModalBottomSheet fragment);
}
