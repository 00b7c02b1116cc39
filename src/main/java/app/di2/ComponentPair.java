/*
 * Hilt builder for one view model's component. Callers set a SavedStateHandle and a
 * ViewModelLifecycle, then build creates a ViewModelComponent from them and the two components
 * fixed at construction.
 */
package app.di2;

// Holds a pair of components and builds the component of one view model from them.
public final class ComponentPair implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    public final AppComponent2 appComponent;

    public final AppComponent componentContainer;

    public ComponentPair(AppComponent2 appComponent, AppComponent componentContainer) {
        this.appComponent = appComponent;
        this.componentContainer = componentContainer;
    }

    /**
     * Null until savedStateHandle is called; the same holds for viewModelLifecycle below.
     */
    public androidx.lifecycle.SavedStateHandle savedStateHandle;

    public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    @Override
    public ComponentPair savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ComponentPair viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both setters must run before build, and checkBuilderRequirement throws
        // IllegalStateException naming the missing class. The setters reject null with
        // NullPointerException, so a field that is set is never null.
        dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
        return new ViewModelComponent(appComponent, componentContainer, savedStateHandle, viewModelLifecycle);
    }
}
