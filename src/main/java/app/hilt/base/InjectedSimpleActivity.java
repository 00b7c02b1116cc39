/*
 * Overrides the inherited inject so that it injects through ComponentInjector as a ModalActivity.
 * The modalInjected flag limits this to once per instance, and an InjectDispatcher of kind 0,
 * added in the constructor, triggers it.
 */
package app.hilt.base;

/**
 * Base activity injected through the ComponentInjector entry point.
 */
public abstract class InjectedSimpleActivity extends BaseActivity {

    public boolean modalInjected = false;

    public InjectedSimpleActivity() {
        addOnContextAvailableListener(new InjectDispatcher(this, 0));
    }

    @Override
    public void inject() {
        if (!modalInjected) {
            modalInjected = true;
            ((ComponentInjector) generatedComponent()).injectComponent((ModalActivity) this);
        }
    }
}
