/*
 * Subclass of the library spinner whose listener interface receives this subclass. A default
 * method bridges the library's callback by casting the view and forwarding it.
 */
package com.we.yykx.xahaha.app.view.spinner;

import android.content.Context;
import android.util.AttributeSet;

/** com.jaredrummler's MaterialSpinner; its listener is told of this type. */
public class MaterialSpinner extends com.jaredrummler.materialspinner.MaterialSpinner {

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemSelectedListener<T> extends com.jaredrummler.materialspinner.MaterialSpinner.OnItemSelectedListener<T> {
        void onItemSelected(MaterialSpinner view, int position, long id, T item);

        /**
         * The cast holds only for instances of this class; a listener set on a plain library
         * spinner would throw ClassCastException.
         */
        @Override
        default void onItemSelected(com.jaredrummler.materialspinner.MaterialSpinner view, int position, long id, T item) {
            onItemSelected((MaterialSpinner) view, position, id, item);
        }
    }
}
