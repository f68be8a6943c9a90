package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;

/**
 * A view binding class for the layout file R.layout.tool_bar.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class ToolBarBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final Toolbar rootView;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     */
    private ToolBarBinding(@NonNull Toolbar rootView) {
        // The Toolbar is the whole layout, so the root is the only view this binding holds.
        this.rootView = rootView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as an instance of Toolbar.
     */
    @NonNull
    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Convenience method to inflate the layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater object used to inflate the layout.
     * @return The ToolBarBinding instance.
     */
    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root's layout_* attributes, so the caller
        // must supply layout params when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The ToolBarBinding instance.
     */
    @NonNull
    public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating with attachToParent true would return the parent instead of the Toolbar.
        // Passing parent here still gives the root layout params that fit that parent.
        View root = inflater.inflate(R.layout.tool_bar, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The ToolBarBinding instance.
     */
    @NonNull
    public static ToolBarBinding bind(@NonNull View rootView) {
        // Check that a root view was given.
        if (rootView == null) {
            // @NonNull is not checked at runtime, so a null argument is rejected here with a named
            // message.
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the given view is not a Toolbar.
        return new ToolBarBinding((Toolbar) rootView);
    }
}
