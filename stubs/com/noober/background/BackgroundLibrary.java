// Stand-in for the noober background library: its layout factory draws no bl_ backgrounds here; views inflate as usual (AppCompat's own inflation kept).
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * inject sets a Factory2 only when none is set, passing each view to the AppCompat delegate or,
 * outside AppCompat, to default inflation.
 */
public class BackgroundLibrary {
    public static void inject(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
                    if (context instanceof AppCompatActivity) {
                        return ((AppCompatActivity) context).getDelegate().createView(parent, name, viewContext, attrs);
                    }
                    return null;
                }

                @Override
                public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
                    return onCreateView(null, name, viewContext, attrs);
                }
            });
        }
    }
}
