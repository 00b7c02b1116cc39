/*
 * Wraps a fragment's context so that layout inflater requests get an inflater cloned into this
 * wrapper, while every other system service comes from the base context. The cloned inflater is
 * cached, and an observer on the fragment's lifecycle clears both inflaters on ON_DESTROY.
 */
package app.hilt.components;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Objects;

import androidx.fragment.app.Fragment;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater clonedInflater;

    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(Objects.requireNonNull(base));
        this.baseInflater = null;
        // Drops the inflaters once the fragment is destroyed.
        LifecycleEventObserver observer = (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.baseInflater = null;
                this.clonedInflater = null;
            }
        };
        fragment.getLifecycle().addObserver(observer);
    }

    @Override
    public Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        } else {
            // After ON_DESTROY both fields are null, so the next request looks up a fresh inflater
            // from the base context, even when the wrapper was built from a given inflater.
            if (this.clonedInflater == null) {
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService(name);
                }

                this.clonedInflater = this.baseInflater.cloneInContext(this);
            }

            return this.clonedInflater;
        }
    }

    public FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        // The base context is the given inflater's context; keeping that inflater lets the first
        // request clone it without a system service lookup.
        super(Objects.requireNonNull(baseInflater.getContext()));
        LifecycleEventObserver observer = (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.baseInflater = null;
                this.clonedInflater = null;
            }
        };
        this.baseInflater = baseInflater;
        fragment.getLifecycle().addObserver(observer);
    }
}
