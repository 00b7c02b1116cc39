package app.auth;

import fb.i;

/**
 * Access to the session token: read it once, observe it, or clear it.
 */
public interface SessionStore {
    i<String> observeToken();

    String getToken();

    void clearToken();
}
