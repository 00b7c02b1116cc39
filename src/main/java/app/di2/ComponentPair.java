package app.di2;

// Holds a pair of components.
public final class ComponentPair {

    /**
     * Both references are fixed at construction and cannot be replaced afterwards.
     */
    public final AppComponent2 appComponent;

    public final AppComponent componentContainer;

    public ComponentPair(AppComponent2 appComponent, AppComponent componentContainer) {
        this.appComponent = appComponent;
        this.componentContainer = componentContainer;
    }
}
