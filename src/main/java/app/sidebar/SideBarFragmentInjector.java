package app.sidebar;

import fr.syvator.app.ui.sidebar.SideBarFragment;

/**
 * Both attach paths in SideBarFragmentBase cast generatedComponent() to this type before injecting.
 */
public interface SideBarFragmentInjector {
  void injectSideBarFragment(SideBarFragment fragment);
}
