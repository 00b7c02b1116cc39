package app.di2;

import app.ui.form3.FormProvider;
import app.thread.ThreadEntryPoint;

/**
 * Groups the injector interfaces into one abstract type; it adds no members.
 */
public abstract class BaseInjector implements af.a_2.a_3, ef.c_2.a_2,
        ef.g_2.a_2, hf.a_2, AppInjector, ThreadEntryPoint, FormProvider {
}
