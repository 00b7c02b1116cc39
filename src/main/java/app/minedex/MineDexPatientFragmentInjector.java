package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexPatientFragment;

/**
 * The component returned by generatedComponent() in MineDexPatientFragmentBase is cast to this type. inject runs
 * once per fragment.
 */
public interface MineDexPatientFragmentInjector {
    void inject(MineDexPatientFragment fragment);
}
