package app.hilt.components;

import android.app.Application;


import dagger.hilt.EntryPoints;

import app.di2.AppComponent2;
import app.di2.MessagingInjector;

import app.push.HiltPushService;

import app.builder.ServiceBuilder;

/**
 * Unlike the other managers, this one has no lock and no volatile field. Concurrent first calls to
 * generatedComponent() may each build and store a component.
 */
public final class ServiceComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final HiltPushService service;
    public MessagingInjector serviceComponent;

    public ServiceComponentManager(HiltPushService service) {
        this.service = service;
    }

    @Override
    public final Object generatedComponent() {
        if (this.serviceComponent == null) {
            // The Application must be a dagger.hilt.internal.GeneratedComponentManager. Its class is passed into the failure message.
            Application app = this.service.getApplication();
            dagger.hilt.internal.Preconditions.checkState(
                    app instanceof dagger.hilt.internal.GeneratedComponentManager,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    app.getClass()
            );
            ServiceEntryPoint ep = EntryPoints.get(
                    app,
                    ServiceEntryPoint.class
            );
            ServiceBuilder builder = (ServiceBuilder) ep.serviceComponentBuilder();
            // Only the builder's AppComponent2 is used to build the service component.
            this.serviceComponent = new MessagingInjector(builder.appComponent2);
        }
        return this.serviceComponent;
    }

    public interface ServiceEntryPoint extends dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    }
}
