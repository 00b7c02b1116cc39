package app.render2

import android.opengl.GLES20
import timber.log.Timber

/**
 * The GL program of the DICOM viewer: a textured quad whose grey levels are windowed by the
 * "renderedLevel" (window centre) and "renderedWidth" (window width) uniforms, both in 0..255.
 */
class ShaderSources {
    val vertexShader: String = """
        attribute vec2 vertexPosition;
        attribute vec2 texPosition;
        varying vec2 vTexPosition;
        void main() {
            gl_Position = vec4(vertexPosition, 0.0, 1.0);
            vTexPosition = texPosition;
        }
    """.trimIndent()

    val fragmentShader: String = """
        precision mediump float;
        uniform sampler2D uTexture;
        uniform float renderedLevel;
        uniform float renderedWidth;
        varying vec2 vTexPosition;
        void main() {
            float grey = texture2D(uTexture, vTexPosition).r * 255.0;
            float low = renderedLevel - renderedWidth / 2.0;
            float value = clamp((grey - low) / max(renderedWidth, 1.0), 0.0, 1.0);
            gl_FragColor = vec4(value, value, value, 1.0);
        }
    """.trimIndent()

    /** Compiles the vertex or fragment shader ([type] is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER). */
    fun loadShader(type: Int): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, if (type == GLES20.GL_VERTEX_SHADER) vertexShader else fragmentShader)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Timber.Forest.e("Shader compilation failed: ${GLES20.glGetShaderInfoLog(shader)}")
        }
        return shader
    }

    /** Links both shaders into a program; the shaders are flagged for deletion afterwards. */
    fun loadProgram(vertex: Int, fragment: Int): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return program
    }
}
