/*
 * A Callback that adds no members, so it keeps every default behaviour the interface defines.
 */
package callbacks;

import hooks.Callback;

public final class NoOpCallback implements Callback {}
