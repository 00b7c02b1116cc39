package app.hilt.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f1_2;

import androidx.activity.ComponentActivity;

import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.ProtoWriter;

/**
 * Creates the ComponentViewModel that carries a view-model-scoped AppComponent.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity provider;

    public HiltViewModelFactory(ComponentActivity provider) {
        this.provider = provider;
    }

    /**
     * The create path without extras always throws; only the overload that takes extras is
     * supported.
     */
    @Override
    public final ViewModel a(Class modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final <T extends ViewModel> T b(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Wraps the creation extras so they stay reachable later through
        // ComponentViewModel.extras.
        ViewModelExtras viewModelExtras = new ViewModelExtras();
        viewModelExtras.extras = extras;
        ProtoWriter builder = ((ViewModelComponentManager.ViewModelComponentProvider) id.a_2.b(
                this.provider,
                ViewModelComponentManager.ViewModelComponentProvider.class
        )).getComponentBuilder();
        // A new AppComponent is built for every ViewModel created, from the provider's
        // AppComponent2.
        AppComponent component = new AppComponent((AppComponent2) builder.stream);
        return (T) new ViewModelComponentManager.ComponentViewModel(component, viewModelExtras);
    }

    @Override
    public final ViewModel c(kotlin.reflect.KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return f1_2.a(this, modelClass, extras);
    }
}
