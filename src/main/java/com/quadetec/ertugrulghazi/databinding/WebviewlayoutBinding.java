package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;

/**
 * A view binding class for the layout file R.layout.webviewlayout.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class WebviewlayoutBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final FrameLayout rootView;

    // The FrameLayout with id main_content in the layout.
    @NonNull
    public final FrameLayout mainContent;

    // The WebView with id webView in the layout.
    @NonNull
    public final WebView webView;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     * @param mainContent The FrameLayout with id main_content.
     * @param webView The WebView with id webView.
     */
    private WebviewlayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainContent,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.webView = webView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as an instance of FrameLayout.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience method to inflate the layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater object used to inflate the layout.
     * @return The WebviewlayoutBinding instance.
     */
    @NonNull
    public static WebviewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are ignored, so the caller sets
        // layout params when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The WebviewlayoutBinding instance.
     */
    @NonNull
    public static WebviewlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the FrameLayout root as the returned view
        // rather than the parent. Passing parent still shapes its layout params.
        View root = inflater.inflate(R.layout.webviewlayout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The WebviewlayoutBinding instance.
     * @throws NullPointerException If any of the views are missing from the layout.
     */
    @NonNull
    public static WebviewlayoutBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup, so the exception names the first missing view. The root is
        // cast to FrameLayout only after both lookups succeed.
        int id;
        // Attempt to bind all views in the layout.
        missingId:
        {
            id = R.id.main_content;
            // findViewById also checks the root itself. If the root carries main_content, this
            // field is the same object as rootView.
            FrameLayout mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // If all views are found, create a new WebviewlayoutBinding instance.
            return new WebviewlayoutBinding((FrameLayout) rootView, mainContent, webView);
        }
        // If any of the views are missing, throw a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
