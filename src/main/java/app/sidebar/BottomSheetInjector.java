package app.sidebar;

/**
 * BottomSheetBase.inject casts the object returned by generatedComponent() to this type.
 */
public interface BottomSheetInjector {
  void injectBottomSheet(SideBarRouteModalFragment fragment);
}
