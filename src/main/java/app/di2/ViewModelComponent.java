package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ui2.MainViewModel;

import dagger.hilt.android.ViewModelLifecycle;

import java.util.Map;

/**
 * The component of one view model (Hilt's ViewModelComponent shape): HiltViewModelFactory asks it
 * for the provider of the requested view-model class, keyed by class name as ActivityComponent's
 * getViewModelKeys() lists them.
 */
public final class ViewModelComponent extends ViewModelBase implements dagger.hilt.android.components.ViewModelComponent {
    public final AppComponent2 appComponent;
    public final AppComponent retainedComponent;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponent(AppComponent2 appComponent, AppComponent retainedComponent,
            SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
        this.viewModelLifecycle = viewModelLifecycle;
    }

    /** Each get() builds a new view model from the app-wide singletons. */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        dagger.internal.MapBuilder<String, javax.inject.Provider<ViewModel>> builder = dagger.internal.MapBuilder.newMapBuilder(1);
        builder.put("app.ui2.MainViewModel", () -> new MainViewModel(
                appComponent.router.get(),
                appComponent.environmentProvider.get(),
                appComponent.eventBus.get(),
                appComponent.mainRepository.get(),
                appComponent.moshi.get(),
                appComponent.sessionRepository.get(),
                appComponent.sharedPreferencesHelper.get(),
                appComponent.statusRepository.get(),
                appComponent.dataStoreHelper.get()));
        return dagger.internal.LazyClassKeyMap.of(builder.build());
    }

    /** The assisted view models are created through their factories, which the components hand out. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
