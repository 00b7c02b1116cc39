package app.di2;

/**
 * AppComponent's overrides of getActivityRetainedLifecycle() and activityComponentBuilder() must
 * match methods declared by the interfaces listed here.
 */
public abstract class AppComponentRoot implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {
}
