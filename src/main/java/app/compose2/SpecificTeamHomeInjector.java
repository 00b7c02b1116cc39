/*
 * Hilt injector that HiltSpecificTeamHomeFragment calls on its first attach to inject a
 * SpecificTeamHomeFragment.
 */
package app.compose2;

import fr.syvator.app.ui.directory.SpecificTeamHomeFragment;

public interface SpecificTeamHomeInjector {
    
    public abstract void inject(SpecificTeamHomeFragment specificTeamHomeFragment);
}
