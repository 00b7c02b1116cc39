package app.benchmark;

import android.os.Bundle;

import androidx.lifecycle.e1_2;

/**
 * Abstract base class for the benchmark activity that manages its component and injection.
 */
public abstract class BenchmarkBaseActivity extends h.h_2 implements hf.b_2 {

    public ef.f_2 delegateHolder;
    public volatile ef.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Constructs the activity and registers a listener that handles injection.
     */
    public BenchmarkBaseActivity() {
        // The listener is registered in the constructor, so it exists before onCreate runs.
        j(new BenchmarkInjectListener(this));
    }

    /**
     * Retrieves or creates the component manager, with thread-safe lazy initialization.
     * @return the component manager instance.
     */
    public final ef.a_2 getComponentManager() {
        // Double-checked locking. The volatile field plus the lock ensure only one ef.a_2 is ever
        // created and published.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ef.a_2(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Gets the component instance from the manager.
     * @return the component object.
     */
    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    /**
     * Provides the view model factory built from the activity and the inherited factory.
     */
    @Override
    public final e1_2.b_2 c() {
        return df.a_2.a(this, super.c());
    }

    /**
     * Initializes the activity and fills the holder's extras when they are missing.
     * @param savedInstanceState the saved instance state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application implements hf.b_2. Otherwise
        // delegateHolder stays null and onDestroy has nothing to clear.
        if (getApplication() instanceof hf.b_2) {
            ef.f_2 holder = getComponentManager().c();
            this.delegateHolder = holder;
            // An existing value is kept; only a null a is filled from e().
            if (holder.a == null) {
                holder.a = e();
            }
        }
    }

    /**
     * Cleans up the activity, clearing the holder's extras.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is null when onCreate skipped the holder, hence the check.
        ef.f_2 holder = this.delegateHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
