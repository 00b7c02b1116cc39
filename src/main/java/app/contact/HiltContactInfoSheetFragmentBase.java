/*
 * Hilt base for the contact info bottom sheet. Each onAttach first ensures a context wrapper bound
 * to this fragment, then calls inject. On its first call, inject casts the generated component to
 * ContactInfoSheetInjector and injects this sheet. getContext and onGetLayoutInflater return
 * wrappers so lookups go through the component.
 */
package app.contact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;
import fr.syvator.app.ui.contact.ContactInfoBottomSheetFragment;

public abstract class HiltContactInfoSheetFragmentBase extends ModalBottomSheet {
    public android.content.ContextWrapper componentContextWrapper;
    public boolean contextInjected;
    /**
     * Guards inject so the injector runs once even though both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper fragmentContextWrapper = this.componentContextWrapper;
        // A second attach must come from the same activity that the existing wrapper belongs to,
        // or checkState throws.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned so that inflated views get the Hilt wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ContactInfoSheetInjector) generatedComponent()).inject((ContactInfoBottomSheetFragment) this);
    }

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only while detached with the flag false; contextInjected is set only where the
        // wrapper is created, so the wrapper exists whenever the flag holds.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }
}
