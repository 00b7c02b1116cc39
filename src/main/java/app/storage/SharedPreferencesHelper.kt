package app.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's plain preferences: the chosen backend environment and the last team opened.
 */
class SharedPreferencesHelper(context: Context) {

    val sharedPrefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Every stored preference by key, published again whenever one of them changes. */
    val preferencesFlow = MutableStateFlow<Map<String, *>>(sharedPrefs.all)

    // Held here because SharedPreferences keeps its listeners only weakly.
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
        preferencesFlow.value = prefs.all
    }

    init {
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /** The last team opened, as stored under "last_team". */
    val lastTeam = MutableStateFlow(sharedPrefs.getString(KEY_LAST_TEAM, null))

    /** The stored environment; PROD when none or an unknown one is stored. */
    var environment: Environment
        @JvmName("environmentValue") get() =
            sharedPrefs.getString(KEY_ENVIRONMENT, null)?.let(Environment::fromName) ?: Environment.PROD
        @JvmName("environmentValue") set(value) {
            sharedPrefs.edit().putString(KEY_ENVIRONMENT, value.name).apply()
        }

    fun getEnvironment(): Environment = environment

    /** The stored environment (the About link tap's environment switch reads it). */
    fun currentEnvironment(): Environment = environment

    fun setEnvironment(environment: Environment) {
        this.environment = environment
    }

    fun getPreferences(): SharedPreferences = sharedPrefs

    /**
     * The stored environment as a flow (RegisterConnectedViewModel, AccountTeamViewModel): set
     * again whenever another environment is stored.
     */
    val backendEnvFlow = MutableStateFlow(environment)

    /** The stored environment's page settings. */
    val settings: Settings get() = Settings(environment)

    // Held here for the same reason as preferencesListener.
    private val environmentListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_ENVIRONMENT) backendEnvFlow.value = environment
    }

    init {
        sharedPrefs.registerOnSharedPreferenceChangeListener(environmentListener)
    }

    private companion object {
        const val PREFS_NAME = "app_preferences"
        const val KEY_ENVIRONMENT = "environment"
        const val KEY_LAST_TEAM = "last_team"
    }

    /**
     * The dynamic-colours setting as stored under "use_dynamic_colors" (ToggleDynamicColors sets
     * both).
     */
    val useDynamicColorsFlow = MutableStateFlow(sharedPrefs.getBoolean("use_dynamic_colors", false))
}
