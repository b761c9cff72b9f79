/*
 * Wraps View.requireViewById, which throws IllegalArgumentException when no view has the id, where
 * findViewById would return null.
 */
package compat;

import android.view.View;

/**
 * View lookups of API 28 and later.
 */
public final class ViewFinder {

    public static View requireViewById(View view, int id) {
        return view.requireViewById(id);
    }
}
