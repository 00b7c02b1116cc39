/*
 * Base for a ModalBottomSheet that wraps its context in a FragmentContextWrapper. On the first
 * attach it passes itself, as an AttachmentPickerFragment, to the ResultCallback returned by
 * generatedComponent(). Both onAttach overloads build the wrapper before injecting.
 */
package app.ui.attachment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.hilt.base.ModalBottomSheet;

import app.hilt.components.FragmentContextWrapper;

public abstract class HiltFragment extends ModalBottomSheet {
    public FragmentContextWrapper hiltContextWrapper;
    public boolean usesHiltContext;
    /**
     * Set before the component call, so accept runs at most once even if that call throws.
     */
    public boolean injected3 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.hiltContextWrapper;
        // Uses Hilt's FragmentComponentManager.findActivity to unwrap the wrapper; any other
        // activity makes checkState(false) throw IllegalStateException.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            dagger.hilt.internal.Preconditions.checkState(
                    false,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            );
        }
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected3) {
            this.injected3 = true;
            ((ResultCallback) generatedComponent()).accept((AttachmentPickerFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            this.hiltContextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.usesHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the superclass context is null and the flag is false; otherwise
        // it returns the wrapper, creating it when missing.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.hiltContextWrapper;
    }
}
