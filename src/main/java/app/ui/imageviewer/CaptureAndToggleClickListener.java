/*
 * Click handler that switches the image viewer between viewing and drawing. When entering drawing
 * mode, it turns the displayed drawable into a bitmap at the drawable's intrinsic size. It then
 * hands an immutable ARGB_8888 copy of that bitmap to the surface view. On every click it flips
 * drawingMode and starts the animators that swap the toolbar and the controls.
 */
package app.ui.imageviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import fr.syvator.app.ui.media.image.ImageViewerActivity;

public final class CaptureAndToggleClickListener implements View.OnClickListener {

    public final ImageViewerActivity viewer;

    public CaptureAndToggleClickListener(ImageViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View view) {
        boolean b = viewer.drawingMode;
        // Capture runs only when drawing mode is off; with no drawable, capture is skipped but the
        // mode still toggles.
        if(false == b) {
            Drawable d = viewer.getImageView().getDrawable();
            if(d != null) {
                Bitmap bmp;
                int width = d.getIntrinsicWidth();
                int height = d.getIntrinsicHeight();
                if(d instanceof BitmapDrawable) {
                    BitmapDrawable bm = (BitmapDrawable)d;
                    if(bm.getBitmap() != null) {
                        // A bitmap already at intrinsic size is reused; otherwise it is rescaled,
                        // e.g. a 2000x1500 bitmap with a 1000x750 intrinsic size becomes 1000x750.
                        if((width == bm.getBitmap().getWidth()) && (height == bm.getBitmap().getHeight())) {
                            bmp = bm.getBitmap();
                        }
                        else {
                            bmp = Bitmap.createScaledBitmap(bm.getBitmap(), width, height, true);
                        }
                    }
                    else {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                }
                else {
                    /* Not a bitmap drawable so create a new and draw the drawable */
                    Rect bounds = d.getBounds();
                    // The bounds are saved so the drawable can be drawn at 0,0 with its intrinsic
                    // size and then restored for the view that shows it.
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, width, height);
                    Canvas canvas = new Canvas(bmp);
                    d.draw(canvas);
                    d.setBounds(left, top, right, bottom);
                }

                if(bmp != null) {
                    // copy with false gives a separate immutable bitmap, so the surface view does
                    // not hold the drawable's own bitmap.
                    bmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
                    if(bmp != null) {
                        viewer.getSurfaceView().setBitmap(bmp);
                    }
                }
            }
        }

        boolean wasDrawingMode = viewer.drawingMode;
        // The flag is flipped after capture so the check above sees the old value. Leaving drawing
        // mode hides the controls and shows the toolbar; entering it does the reverse.
        viewer.drawingMode = !wasDrawingMode;
        if(wasDrawingMode) {
            viewer.getHideControlsAnimator().start();
            viewer.getShowToolbarAnimator().start();
        }
        else {
            viewer.getHideToolbarAnimator().start();
            viewer.getShowControlsAnimator().start();
        }
    }
}
