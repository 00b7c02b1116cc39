/*
 * Draws a filled circle, with optional text centered in it, over the top-right area of a
 * DrawerArrowDrawable. The circle uses the theme's error color and the text uses its on-error
 * color. The paints are set up once at construction. draw paints the base drawable first, then,
 * while visible is true, the circle and any non-blank text.
 */
package app.ui2

import android.content.Context

import android.graphics.Canvas

import android.graphics.Paint

import android.graphics.Rect

import android.graphics.Typeface

import fr.syvator.app.R

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

import androidx.appcompat.widget.ThemeUtils

/**
 * Very basic notification badge.
 * */
class BadgeDrawable(context: Context) : DrawerArrowDrawable(context) {
    private val circlePaint: Paint
    private val textPaint: Paint

    var visible: Boolean
    var text: String? = null

    init {
        circlePaint = Paint()
        circlePaint.color = ThemeUtils.getThemeAttrColor(context, R.attr.pl_theme_colorError)
        circlePaint.isAntiAlias = true

        textPaint = Paint()
        textPaint.color = ThemeUtils.getThemeAttrColor(context, R.attr.pl_theme_colorOnError)
        textPaint.isAntiAlias = true
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textAlign = Paint.Align.CENTER
        // Text size is taken from the drawable's size once, here. Later changes to it do not resize the text.
        textPaint.textSize = intrinsicHeight * 0.35f

        visible = true
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (visible) {
            val bounds = bounds
            // The center sits at 82.5% of the width and 17.5% of the height, with a radius of 35%
            // of the width; for 100×100 bounds this is center (82.5, 17.5) and radius 35, so the
            // circle reaches past the top and right edges.
            val circleCenterX = bounds.width() * 0.825f
            val circleCenterY = bounds.height() * 0.175f

            canvas.drawCircle(circleCenterX, circleCenterY, bounds.width() * 0.35f, circlePaint)

            text?.let { text ->
                if (text.isBlank()) return@let

                val textBounds = Rect()
                textPaint.getTextBounds(text, 0, text.length, textBounds)

                // drawText takes a baseline y, so adding half the text height brings the middle of
                // the text close to the circle's center.
                canvas.drawText(text, circleCenterX, circleCenterY + textBounds.height() / 2, textPaint)
            }
        }
    }
}
