package app.hilt.components;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f1_2;

import b.k_2;

import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.ProtoWriter;

/**
 * Creates the ComponentViewModel that carries a view-model-scoped AppComponent.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final k_2 provider;

    public HiltViewModelFactory(k_2 provider) {
        this.provider = provider;
    }

    /**
     * The create path without extras always throws; only the overload that takes extras is
     * supported.
     */
    @Override
    public final b1_2 a(Class modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final <T extends b1_2> T b(Class<T> modelClass, s5.a_2 extras) {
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
    public final b1_2 c(ll.d_2 modelClass, s5.c_2 extras) {
        return f1_2.a(this, modelClass, extras);
    }
}
