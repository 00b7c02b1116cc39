/*
 * Returns the module's application context cast to BaseApplication; any other context type throws.
 */
package app.util3;

import android.content.Context;

import app.di2.BaseApplication;

import provider.Factory;

public final class ContextResolver implements Factory {
	public static Context resolveContext(ApplicationContextModule module) {
		return (BaseApplication) module.applicationContext;
	}
}
