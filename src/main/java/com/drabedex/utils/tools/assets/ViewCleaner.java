/*
 * Detaches listeners and drawables from a view found in an activity and from every view beneath
 * it, destroys any WebView, and empties each ViewGroup, then requests a garbage collection.
 * recycleView is the entry point. clearView handles a single view, and clearViewGroup recurses
 * depth first through children before removing them from their parent.
 */
package com.drabedex.utils.tools.assets;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ViewCleaner {
    public static void recycleView(Activity activity, int viewId) {
        // Every Throwable is swallowed here, so a failure part way through leaves the tree partly
        // cleared without telling the caller.
        try {
            View mainLayout = activity.findViewById(viewId);
            if (mainLayout != null) {
                clearView(mainLayout);
                if (mainLayout instanceof ViewGroup) {
                    clearViewGroup((ViewGroup) mainLayout);
                }
            }
            System.gc();
        } catch (Throwable ignored) {
        }
    }

    private static void clearView(View view) {
        try {
            view.setOnClickListener(null);
        } catch (Throwable ignored) {
        }
        try {
            view.setOnCreateContextMenuListener(null);
        } catch (Throwable ignored) {
        }
        try {
            view.setOnFocusChangeListener(null);
        } catch (Throwable ignored) {
        }
        try {
            view.setOnKeyListener(null);
        } catch (Throwable ignored) {
        }
        try {
            view.setOnLongClickListener(null);
        } catch (Throwable ignored) {
        }
        try {
            view.setOnClickListener(null);
        } catch (Throwable ignored) {
        }
        // The drawable's callback is cleared before the background is removed, which drops the
        // drawable's reference back to the view.
        Drawable dw = view.getBackground();
        if (dw != null) {
            dw.setCallback(null);
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable imgDrawable = imageView.getDrawable();
            if (imgDrawable != null) {
                imgDrawable.setCallback(null);
            }
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
        }
        // destroy is called only after the listeners and drawables above are cleared.
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            webView.destroyDrawingCache();
            webView.destroy();
        }
    }

    private static void clearViewGroup(ViewGroup viewGroup) {
        // childCount is read once before the loop. Children are removed only after the loop, so
        // every index stays valid while iterating.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            clearView(view);
            if (view instanceof WebView) {
                ((WebView) view).destroy();
            } else if (view instanceof ViewGroup) {
                clearViewGroup((ViewGroup) view);
            }
        }
        try {
            // Removal runs after all children were cleared, so no detached child keeps listeners
            // or drawables.
            viewGroup.removeAllViews();
        } catch (Throwable ignored) {
        }
    }
}
