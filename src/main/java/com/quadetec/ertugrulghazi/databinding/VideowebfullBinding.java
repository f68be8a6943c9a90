package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;

/**
 * A view binding class for the layout file R.layout.videowebfull.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class VideowebfullBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final RelativeLayout rootView;

    // The ProgressBar with id progressBar2 in the layout.
    @NonNull
    public final ProgressBar progressBar2;

    // The WebView with id webView in the layout.
    @NonNull
    public final WebView webView;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     * @param progressBar2 The ProgressBar with id progressBar2.
     * @param webView The WebView with id webView.
     */
    private VideowebfullBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar2,
            @NonNull WebView webView) {
        // Both views are non-null here, because bind builds the instance only after both lookups
        // succeed.
        this.rootView = rootView;
        this.progressBar2 = progressBar2;
        this.webView = webView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as an instance of RelativeLayout.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience method to inflate the layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater object used to inflate the layout.
     * @return The VideowebfullBinding instance.
     */
    @NonNull
    public static VideowebfullBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The VideowebfullBinding instance.
     */
    @NonNull
    public static VideowebfullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the RelativeLayout root as the returned view.
        // Passing parent still gives that root suitable layout params.
        View root = inflater.inflate(R.layout.videowebfull, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The VideowebfullBinding instance.
     * @throws NullPointerException If any of the views are missing from the layout.
     */
    @NonNull
    public static VideowebfullBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so a break leaves it naming the missing view. progressBar2
        // is checked first, so if both views are absent, only progressBar2 is reported.
        int id;
        // Attempt to bind all views in the layout.
        missingId:
        {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = rootView.findViewById(id);
            if (progressBar2 == null) {
                break missingId;
            }

            // findViewById returns the first match in the root's subtree, so a nested view reusing
            // this ID could be picked up instead.
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // If all views are found, create a new VideowebfullBinding instance.
            return new VideowebfullBinding((RelativeLayout) rootView, progressBar2, webView);
        }
        // If any of the views are missing, throw a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
