package app.hilt.base;

/**
 * Component entry point that injects a BaseActivity.
 */
public interface ActivityInjector {
    /**
     * Called from InjectedComponentActivity.inject, which first casts the instance to
     * BaseActivity.
     */
    void injectActivity(BaseActivity activity);
}
