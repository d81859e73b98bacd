/*
 * Image view that maps a display type onto a standard ImageView scale type and records the chosen
 * type in displayType.
 */
package com.FendaVik.gallery.photos.video.CPGPV2198_2198_Gallery.CPGPV2198_2198_Edit.CPGPV2198_2198_imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import g3.ImageDisplay;

/**
 * Image view of the beauty screen; the display type decides how the picture fits the view.
 */
public class CPGPV2198_2198_ImageViewTouch extends AppCompatImageView {
    /**
     * NONE until setDisplayType is called, and until then the scale type from the layout or
     * constructor stays in force.
     */
    public ImageDisplay.DisplayMode displayType = ImageDisplay.DisplayMode.NONE;

    public CPGPV2198_2198_ImageViewTouch(Context context) {
        super(context);
    }

    public CPGPV2198_2198_ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(ImageDisplay.DisplayMode type) {
        this.displayType = type;
        // FIT_TO_SCREEN scales the picture to fit the view, and FIT_IF_BIGGER only shrinks
        // pictures larger than the view. Any other type, NONE included, switches to MATRIX, where
        // the image matrix alone places the picture.
        if (type == ImageDisplay.DisplayMode.FIT_TO_SCREEN) {
            setScaleType(ScaleType.FIT_CENTER);
        } else if (type == ImageDisplay.DisplayMode.FIT_IF_BIGGER) {
            setScaleType(ScaleType.CENTER_INSIDE);
        } else {
            setScaleType(ScaleType.MATRIX);
        }
    }
}
