/*
 * Renders one bitmap as a textured quad in a GLSurfaceView, with pan and zoom. onSurfaceCreated
 * uploads the bitmap once into a GL texture and recycles it. onSurfaceChanged records the view
 * size and calls panBy(0, 0), so the quad is refitted to the new aspect ratio. panBy fits the
 * image inside the view, scales it by zoom, clamps the pan offset so a zoomed image leaves no gap
 * at the edges, and writes new vertex positions. onDrawFrame draws those vertices with the lazily
 * built program; texture coordinates never change, so pan and zoom act only on vertex positions.
 */
package app.render2

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.GLUtils


import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import timber.log.Timber

class TextureRenderer : GLSurfaceView.Renderer {

    var surfaceReady = false

    /**
     * Set in onSurfaceChanged; panBy treats a zero view or image size as "not ready yet".
     */
    var viewWidth: Int = 0
    var viewHeight: Int = 0

    var imageWidth: Int = 0
    var imageHeight: Int = 0

    /**
     * Scale applied to the fitted quad; panning is only allowed when zoom is above 1.
     */
    var zoom: Float = 1f

    /**
     * Pan offset stored divided by zoom, so the next panBy multiplies it back by zoom.
     */
    var offsetX: Float = 0f

    /**
     * Last horizontal shift after clamping, in zoom-scaled units.
     */
    var clampedOffsetX: Float = 0f

    var offsetY: Float = 0f

    /**
     * Full-view quad in normalized device coordinates, in triangle-strip order; panBy also uses
     * these values as the view's edges.
     */
    val vertexCoords: FloatArray = floatArrayOf(
        -1.0f, -1.0f,  // 0 bottom left
        1.0f, -1.0f,  // 1 bottom right
        -1.0f,  1.0f,  // 2 top left
        1.0f,  1.0f,  // 3 top right
    )
    /**
     * A direct, native-order buffer lets GL read the floats from native memory, at 4 bytes per
     * float; position(0) makes GL read from the start.
     */
    var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(vertexCoords.size * 4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer().apply {
            put(vertexCoords)
            position(0)
        }
    }
    /**
     * Paired index for index with vertexCoords. texImage2D stores the bitmap's top row at t = 0,
     * so the bottom vertices take t = 1 and the image shows upright.
     */
    val textureCoords = floatArrayOf(
        0.0f, 1.0f,  // 0 top left
        1.0f, 1.0f,  // 1 top right
        0.0f, 0.0f,  // 2 bottom left
        1.0f, 0.0f,  // 3 bottom right
    )
    var textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(textureCoords.size * 4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer().apply {
            put(textureCoords)
            position(0)
        }
    }
    val vertexCount: Int = 4
    val resources: ShaderSources = ShaderSources()
    /**
     * The shaders and program are built on first access. In this class that happens through
     * getProgram, which runs from the renderer callbacks on the GL thread, where a context is
     * current.
     */
    val vertexShader = lazy {
        resources.loadShader(GLES20.GL_VERTEX_SHADER)
    }

    val fragmentShader = lazy {
        resources.loadShader(GLES20.GL_FRAGMENT_SHADER)
    }

    val programId: Lazy<Int> = lazy {
        resources.loadProgram(vertexShader.value, fragmentShader.value)
    }

    fun getProgram() = programId.value

    /**
     * Must be set before onSurfaceCreated; uploadTexture recycles it once it is uploaded.
     */
    var bitmap: Bitmap? = null

    /**
     * -1 means no texture yet. It blocks a second upload and decides whether onDrawFrame binds
     * texture coordinates.
     */
    var textureId: Int = -1

    /**
     * Sent every frame as float uniforms of the same names.
     */
    var renderedWidth: Float = 256f
    var renderedLevel: Float = 128f

    /**
     * Uploads bitmap into a new texture on the GL thread. It returns early if a texture already
     * exists or the bitmap is null or recycled. The image size it records is what panBy needs to
     * fit the quad.
     */
    fun uploadTexture() {
        if (textureId != -1) {
            Timber.Forest.w("A texture already exists")
            return
        }
        bitmap?.let { bitmap ->
            if (bitmap.isRecycled) {
                Timber.Forest.w("Bitmap is already recycled")
                return
            }
            imageHeight = bitmap.height
            imageWidth = bitmap.width
            // glGenTextures writes the single new name into index 0 of the shared scratch array.
            val textures = ShaderUniforms.tempTextureIds
            GLES20.glGenTextures(1, textures, 0)
            val generatedTextureId = textures[0]
            // Set filtering
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, generatedTextureId)
            // Linear filtering without mipmaps, together with the clamp-to-edge wrapping below, is
            // what OpenGL ES 2.0 allows for textures whose sides are not powers of two.
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR
            )

            // Set wrapping mode
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE
            )

            // Add bitmap to the texture
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)


            // A GL error is only logged here; the upload carries on.
            val error = GLES20.glGetError()
            if (error != 0) {
                Timber.Forest.d("OpenGL error (texImage2D): $error")
            }

            // GL never hands out 0 as a texture name, so 0 is treated as a failed generation.
            if ((textures[0]) == 0) {
                throw RuntimeException(
                    "Invalid texture generated from a Bitmap (position = 0)"
                )
            }

            textureId = textures[0]
            if (textureId == -1) {
                throw RuntimeException("program = ${getProgram()} - texture = $textureId")
            }
            // The GPU copy survives. The bitmap field still points to the recycled object, which
            // the isRecycled check above catches.
            bitmap.recycle()
        }
    }

    /**
     * Adds a pixel pan delta and rebuilds vertexBuffer from the view size, image size and zoom. It
     * is also called with (0, 0) to refit after a size change.
     */
    fun panBy(deltaX: Float, deltaY: Float) {
        // Until both sizes are known, the full-view quad is restored, so the image is stretched to
        // the view.
        if (viewHeight == 0 || viewWidth == 0 || imageHeight == 0 || imageWidth == 0) {
            vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.size * 4).run {
                order(ByteOrder.nativeOrder())
                asFloatBuffer().apply {
                    put(vertexCoords)
                    position(0)
                }
            }
            textureBuffer = ByteBuffer.allocateDirect(textureCoords.size * 4).run {
                order(ByteOrder.nativeOrder())
                asFloatBuffer().apply {
                    put(textureCoords)
                    position(0)
                }
            }
            return
        }
        // The delta becomes a fraction of the view size. Y is negated because screen y grows
        // downward while GL y grows upward.
        val offsetToNormalizedX = deltaX / viewWidth
        val offsetToNormalizedY = deltaY / viewHeight * -1
        // Size of the image once fitted inside the view
        var fittedHeight = imageHeight * viewWidth.toFloat() / imageWidth
        val fittedWidth: Float
        if (fittedHeight > viewHeight) {
            fittedWidth = imageWidth * viewHeight.toFloat() / imageHeight
            fittedHeight = viewHeight.toFloat()
        } else {
            fittedWidth = viewWidth.toFloat()
        }
        // Half the quad's extent in device units, which equals fitted/view × zoom. Continuing the
        // example: 540/1080 × zoom 2 = 1.0.
        val distanceValueX = fittedWidth / (viewWidth / 2f) / 2 * zoom
        val distanceValueY = fittedHeight / (viewHeight / 2f) / 2 * zoom

        // The accumulated offset plus this delta, multiplied by zoom, is the candidate shift.
        val scaledOffsetX = (offsetX + offsetToNormalizedX) * zoom
        offsetX = scaledOffsetX / zoom
        val scaledOffsetY = (offsetY + offsetToNormalizedY) * zoom
        offsetY = scaledOffsetY / zoom

        val verticesData = floatArrayOf(
            -distanceValueX, -distanceValueY,  // 0 bottom left
            +distanceValueX, -distanceValueY,  // 1 bottom right
            -distanceValueX, +distanceValueY,  // 2 top left
            +distanceValueX, +distanceValueY,  // 3 top right
        )

        // The shift is kept within [1 - d, d - 1] so the quad's edges never move inside the view.
        // With d = 2, a candidate of 1.5 becomes 1. When the image does not overflow the view, the
        // shift resets to 0 and the image recenters.
        clampedOffsetX =
            if (zoom > 1f && fittedWidth * zoom > viewWidth) {
                maxOf(minOf(scaledOffsetX, distanceValueX - 1f), 1f - distanceValueX)
            } else {
                0f
            }


        val maximumOffsetY =
            if (zoom > 1f && fittedHeight * zoom > viewHeight) {
                maxOf(minOf(scaledOffsetY, distanceValueY - 1f), 1f - distanceValueY)
            } else {
                0f
            }

        // Storing the clamped values keeps panning past an edge from building up.
        offsetX = clampedOffsetX / zoom
        offsetY = maximumOffsetY / zoom

        // Make sure we don't go out of bounds after zooming
        if (clampedOffsetX < 0) {
            if (verticesData[0] - clampedOffsetX < vertexCoords[0]) {
                verticesData[0] -= clampedOffsetX
                verticesData[2] = verticesData[0] + distanceValueX * 2
                verticesData[4] = verticesData[0]
                verticesData[6] = verticesData[2]
            } else {
                verticesData[0] = vertexCoords[0]
                verticesData[2] = distanceValueX * 2 - vertexCoords[2]
                verticesData[4] = vertexCoords[4]
                verticesData[6] = distanceValueX * 2 - vertexCoords[6]
            }
        } else if (clampedOffsetX > 0) {
            // A positive shift moves the quad left. At the limit, the right edge is pinned to 1
            // and the left edge to 1 - 2d.
            val shiftedRight = verticesData[2] - clampedOffsetX
            if (shiftedRight > vertexCoords[2]) {
                verticesData[0] = shiftedRight - distanceValueX * 2
                verticesData[2] = shiftedRight
                verticesData[4] = verticesData[0]
                verticesData[6] = verticesData[2]
            } else {
                verticesData[0] = -distanceValueX * 2 - vertexCoords[0]
                verticesData[2] = vertexCoords[2]
                verticesData[4] = -distanceValueX * 2 - vertexCoords[4]
                verticesData[6] = vertexCoords[6]
            }
        }


        // Same rule for y at odd indices: bottom edge at 1 and 3, top edge at 5 and 7.
        if (maximumOffsetY < 0) {
            if (verticesData[1] - maximumOffsetY < vertexCoords[1]) {
                verticesData[1] -= maximumOffsetY
                verticesData[3] = verticesData[1]
                verticesData[5] = verticesData[1] + distanceValueY * 2
                verticesData[7] = verticesData[5]

            } else {
                verticesData[1] = vertexCoords[1]
                verticesData[3] = vertexCoords[3]
                verticesData[5] = distanceValueY * 2 - vertexCoords[5]
                verticesData[7] = distanceValueY * 2 - vertexCoords[7]
            }

        } else if (maximumOffsetY > 0) {
            val shiftedTop = verticesData[5] - maximumOffsetY
            if (shiftedTop > vertexCoords[5]) {
                verticesData[1] = shiftedTop - distanceValueY * 2
                verticesData[3] = verticesData[1]
                verticesData[5] = shiftedTop
                verticesData[7] = verticesData[5]
            } else {
                verticesData[1] = -distanceValueY * 2 - vertexCoords[1]
                verticesData[3] = -distanceValueY * 2 - vertexCoords[3]
                verticesData[5] = vertexCoords[5]
                verticesData[7] = vertexCoords[7]
            }
        }
        // A fresh direct buffer replaces the old one, and onDrawFrame reads it on the next frame.
        vertexBuffer = ByteBuffer.allocateDirect(verticesData.size * 4).run {
            order(ByteOrder.nativeOrder())
            asFloatBuffer().apply {
                put(verticesData)
                position(0)
            }
        }
    }


    /**
     * Runs on the GL thread once the context exists, so the texture upload can make GL calls.
     */
    override fun onSurfaceCreated(unused: GL10, config: EGLConfig) {
        surfaceReady = true
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        uploadTexture()
    }

    /**
     * Refits the quad for the new aspect ratio by panning by zero.
     */
    override fun onSurfaceChanged(unused: GL10, width: Int, height: Int) {
        viewHeight = height
        viewWidth = width
        GLES20.glViewport(0, 0, width, height)
        panBy(0f, 0f)
    }

    override fun onDrawFrame(unused: GL10) {

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        GLES20.glUseProgram(getProgram())

        val positionHandle = GLES20.glGetAttribLocation(getProgram(), "vertexPosition")
        GLES20.glEnableVertexAttribArray(positionHandle)
        // The stride of 8 is two floats of 4 bytes each.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)

        val texturePositionHandle =
            if (textureId != -1) {
                GLES20.glGetAttribLocation(getProgram(), "texPosition").also { handle ->
                    GLES20.glEnableVertexAttribArray(handle)
                    GLES20.glVertexAttribPointer(handle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
                }
            } else {
                null
            }

        ShaderUniforms.setUniform(getProgram(), "renderedLevel", floatArrayOf(renderedLevel))
        ShaderUniforms.setUniform(getProgram(), "renderedWidth", floatArrayOf(renderedWidth))
        /* Bind texture unit 0 to fragment's "uTexture" sampler */
        GLES20.glUniform1i(GLES20.glGetUniformLocation(getProgram(), "uTexture"), 0)

        // With the order bottom-left, bottom-right, top-left, top-right, the 4-vertex strip forms
        // two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
        GLES20.glDisableVertexAttribArray(positionHandle)
        if (texturePositionHandle != null) {
            GLES20.glDisableVertexAttribArray(texturePositionHandle)
        }
    }
}
