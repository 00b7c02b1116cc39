package app.forms2

import android.opengl.GLES20
import app.render2.TextureRenderer
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.search.SortActivity

/**
 * Several value suppliers in one class; [kind] selects which one runs.
 */
class LazyValueSupplier(val kind: Int, val source: Any?) : () -> Any? {

    /**
     * The return type depends on kind, and source is cast to the type that kind expects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (source as ComponentContainer).dataSource.navigate(SyncUsersSuspend)
                Unit
            }
            1 -> {
                // The sort's name, as the activity reads it from its intent.
                (source as SortActivity).sortName
            }
            2 -> (source as androidx.compose.foundation.text.input.TextFieldState).text.toString()
            3 -> {
                val textureRenderer = source as TextureRenderer
                val i = textureRenderer.vertexShader.value
                val i2 = textureRenderer.fragmentShader.value
                // Links both shaders into a program; the shaders are no longer needed afterwards
                val m = GLES20.glCreateProgram()
                GLES20.glAttachShader(m, i)
                GLES20.glAttachShader(m, i2)
                GLES20.glLinkProgram(m)
                // Deleting after attaching only flags the shaders. They stay in use while attached
                // to the program.
                GLES20.glDeleteShader(i)
                GLES20.glDeleteShader(i2)
                // Returns the program handle, which is 0 if glCreateProgram failed.
                m
            }
            else -> {
                val patientsHorusHealthHomeFragment = source as PatientsHorusHealthHomeFragment
                val host = patientsHorusHealthHomeFragment.sessionManager.settings.host
                "https://$host/${patientsHorusHealthHomeFragment.argsLazy.value.team}/patients/horus"
            }
        }
    }
}
