/*
 * Sets a float or vec2–vec4 uniform of a GL program by name, picking the GLES20 call from the
 * array length; other lengths throw. tempTextureIds is a one-slot scratch array reused for texture
 * generation.
 */
package app.render2

import android.opengl.GLES20

object ShaderUniforms {
    val tempTextureIds: IntArray = IntArray(1)

    fun setUniform(program: Int, name: String, values: FloatArray) =
        GLES20.glGetUniformLocation(program, name).let { locationUniform: Int ->
            when (values.size) {
                1 -> GLES20.glUniform1f(locationUniform, values.first())
                2 -> GLES20.glUniform2fv(locationUniform, 1, values, 0)
                3 -> GLES20.glUniform3fv(locationUniform, 1, values, 0)
                4 -> GLES20.glUniform4fv(locationUniform, 1, values, 0)
                else -> throw IllegalArgumentException("Unknown method for values number = ${values.size}")
            }
        }
}
