/*
 * Creates the ComponentViewModel that holds a view-model-scoped AppComponent. Only the
 * CreationExtras overloads work: the Kotlin-class overload converts to a Java class and delegates,
 * and the plain create(Class) always throws.
 */
package app.hilt.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import app.di2.AppComponent;
import app.di2.AppComponent2;
import app.di2.RetainedComponentBuilder;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity provider;

    public HiltViewModelFactory(ComponentActivity provider) {
        this.provider = provider;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        ViewModelExtras viewModelExtras = new ViewModelExtras();
        viewModelExtras.extras = extras;
        RetainedComponentBuilder builder = (RetainedComponentBuilder) dagger.hilt.android.EntryPointAccessors.fromApplication(
                this.provider,
                ViewModelComponentManager.ViewModelComponentProvider.class
        ).retainedComponentBuilder();
        AppComponent component = new AppComponent(builder.appComponent2);
        return (T) new ViewModelComponentManager.ComponentViewModel(component, viewModelExtras);
    }

    @Override
    public final <T extends ViewModel> T create(kotlin.reflect.KClass<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        return create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
