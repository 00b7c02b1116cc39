/*
 * Defines a session token store: observe through a Task, read, or clear.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface SessionStore {
    Task<String> observeToken();

    String getToken();

    void clearToken();
}
