/*
 * Declares the injection entry point for a PinCodeModalBottomSheetFragment, which
 * LockFragmentBase.inject() calls.
 */
package app.ui.lock;

public interface LockFragmentComponent {
  void injectFragment(PinCodeModalBottomSheetFragment pinCodeModalBottomSheetFragment);
}
