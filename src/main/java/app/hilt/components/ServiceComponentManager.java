package app.hilt.components;

import android.app.Application;

import b5.i;

import dagger.hilt.EntryPoints;

import app.di2.AppComponent2;
import app.di2.MessagingInjector;

import app.push.HiltPushService;

import servicebuilder.ServiceComponentBuilder;

/**
 * Unlike the other managers, this one has no lock and no volatile field. Concurrent first calls to
 * b() may each build and store a component.
 */
public final class ServiceComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final HiltPushService service;
    public MessagingInjector serviceComponent;

    public ServiceComponentManager(HiltPushService service) {
        this.service = service;
    }

    @Override
    public final Object b() {
        if (this.serviceComponent == null) {
            // The Application must be a dagger.hilt.internal.GeneratedComponentManager. Its class is passed into the failure message.
            Application app = this.service.getApplication();
            i.c(
                    app instanceof dagger.hilt.internal.GeneratedComponentManager,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    app.getClass()
            );
            ServiceEntryPoint ep = (ServiceEntryPoint) EntryPoints.get(
                    ServiceEntryPoint.class,
                    app
            );
            ServiceComponentBuilder builder = ep.getEntryPoint();
            // Only the builder's AppComponent2 is used to build the service component.
            this.serviceComponent = new MessagingInjector((AppComponent2) builder.appComponent2);
        }
        return this.serviceComponent;
    }

    public interface ServiceEntryPoint {
        ServiceComponentBuilder getEntryPoint();
    }
}
