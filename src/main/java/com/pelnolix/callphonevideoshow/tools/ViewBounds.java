/*
 * Holds a rectangle as left, top, width and height floats. clone gives a field-by-field copy, and
 * toString prints all four values.
 */
package com.pelnolix.callphonevideoshow.tools;

class ViewBounds implements Cloneable {
    final SmoothImageView view;
    float left;
    float top;
    float width;
    float height;

    ViewBounds(SmoothImageView smoothImageView) {
        this.view = smoothImageView;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "[left:" + this.left + " top:" + this.top + " width:" + this.width + " height:" + this.height + "]";
    }
}
