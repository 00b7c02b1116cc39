/*
 * Hooks ChanMemberSettingsEditBottomSheet into Hilt. Both onAttach overloads run ensureHiltInit
 * before inject, so the wrapper is in place before the component is used. The injected13 flag
 * stops the cast-and-inject step from running twice. getContext and onGetLayoutInflater return
 * contexts wrapped with this sheet.
 */
package app.chatmember;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.chat.BaseChatScreen;

import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsEditBottomSheet;

/** Injection base class of {@link ChanMemberSettingsEditBottomSheet}. */
public abstract class EditChanMemberSheetBase extends BaseChatScreen {

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureHiltInit();

    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Returning the clone lets views inflated through it get a context wrapped with this sheet
    // instead of the plain one.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Manually inject this BottomSheet.
   */
  @Override
  public final void inject() {
    if (!injected13) {
      // Set before injecting, so a repeat attach skips the component call.
      injected13 = true;
      ((ChanMemberSettingsEditSheetInjector) generatedComponent()).injectEditSheet((ChanMemberSettingsEditBottomSheet) this);
    }
  }

  /**
   * Builds the wrapper from the superclass context on the first call only; later calls reuse the
   * wrapper and the flag.
   */
  public final void ensureHiltInit() {
    if (contextWrapper3 == null) {
      contextWrapper3 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasActivityContext3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public android.content.ContextWrapper contextWrapper3;
  public boolean hasActivityContext3;

  public boolean injected13 = false;

  @Override
  public final Context getContext() {
    // Returns null only when the superclass has no context and hasActivityContext3 is false;
    // otherwise it returns the wrapper, building it first if needed.
    if (super.getContext() == null && !hasActivityContext3) {
      return null;
    } else {
      ensureHiltInit();
      return contextWrapper3;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes because no wrapper exists yet; any later attach from a different
    // activity than the wrapper's fails with this message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper3 == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
        contextWrapper3
    ) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureHiltInit();

    inject();
  }
}
