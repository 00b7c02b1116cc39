package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import je.FactoryWrapper;

import rd.Component;
import rd.Dependency;

// Copies the components of a ComponentRegistrar, wrapping the factory of every named component.
public final class RegistrarComponents {

    // Collects components from the ComponentRegistrar; a component with a name is rebuilt
    // around a FactoryWrapper that holds the name and the original component.
    public final List<Component<?>> collectComponents(
        ComponentRegistrar registrar ) {

        List<Component<?>> result = new ArrayList<>();

        for ( Component<?> component
            : registrar.getComponents() ) {

            // Only components whose a is non-null get a wrapped factory. A component with a null a
            // is added as it is, with no copy.
            String logger = component.a;

            Component<?> newComponent = component;
            if ( logger != null ) {

                FactoryWrapper factory =
                    wrapFactory( logger, component );

                // The copy takes every field from the original except the factory. The same value
                // of a is passed back in.
                newComponent = replaceFactory(
                    component,
                    logger,
                    factory );
            }

            // The result keeps the order of getComponents, one entry per component. Nothing is
            // dropped or merged.
            result.add( newComponent );
        }

        return result;
    }

    // Wraps the original component in a FactoryWrapper together with its name.
    private static FactoryWrapper wrapFactory(
        String logger,
        Component<?> component ) {

        return new FactoryWrapper( logger, component );
    }

    // Constructs a copy of the original Component with the given name and factory.
    private static Component<?> replaceFactory(
        Component<?> original,
        String logger,
        FactoryWrapper factory ) {

        // Fields are read in any order, but the constructor takes them as a, b, c, d, e, factory,
        // g. Keep that argument order.
        int instantiation = original.e;
        Set events = original.g;
        Set types = original.b;
        Set<Dependency> deps = original.c;
        int type = original.d;

        return new Component<>( logger, types, deps, type, instantiation, factory, events );
    }
}
