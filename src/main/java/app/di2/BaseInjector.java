/*
 * Gathers Hilt entry points for fragment context and activity-retained and service component
 * builders, plus the app's injector, thread and form interfaces, into one memberless abstract
 * type.
 */
package app.di2;

import app.ui.form3.FormProvider;
import app.thread.ThreadEntryPoint;

public abstract class BaseInjector implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector, ThreadEntryPoint, FormProvider {
}
