package app.builder;

import android.app.Service;

import app.di2.AppComponent2;
import app.di2.MessagingInjector;

/**
 * Builds the component of the push service from the app-wide component, in the shape of Hilt's
 * ServiceComponentBuilder.
 */
public final class ServiceBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponent2 appComponent2;
    public Service service;

    public ServiceBuilder(AppComponent2 appComponent2) {
        this.appComponent2 = appComponent2;
    }

    @Override
    public ServiceBuilder service(Service service) {
        this.service = dagger.internal.Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public MessagingInjector build() {
        dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
        return new MessagingInjector(appComponent2);
    }
}
