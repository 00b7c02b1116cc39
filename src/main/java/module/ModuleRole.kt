package module

/**
 * The role a user searched for in a module's configuration is added with.
 */
enum class ModuleRole {
    PrimaryCaregiver,
    Doctor,
}
