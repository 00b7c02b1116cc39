/*
 * Declares no methods; LoginFragmentHiltBase casts its component to this type.
 */
package app.ui.auth;

public interface LoginEntryPoint {
}
