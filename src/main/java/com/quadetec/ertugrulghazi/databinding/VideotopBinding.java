package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;

/**
 * A view binding class for the layout file R.layout.videotop.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class VideotopBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final RelativeLayout rootView;

    // The LinearLayout with id ll1 in the layout.
    @NonNull
    public final LinearLayout ll1;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     * @param ll1 The LinearLayout with id ll1 in the layout.
     */
    private VideotopBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ll1) {
        // ll1 is the only view besides the root that this binding exposes.
        this.rootView = rootView;
        this.ll1 = ll1;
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
     * @return The VideotopBinding instance.
     */
    @NonNull
    public static VideotopBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The VideotopBinding instance.
     */
    @NonNull
    public static VideotopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the RelativeLayout root, which bind casts. Passing
        // parent still gives the root fitting layout params.
        View root = inflater.inflate(R.layout.videotop, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The VideotopBinding instance.
     * @throws NullPointerException If the view with id ll1 is missing from the layout.
     */
    @NonNull
    public static VideotopBinding bind(@NonNull View rootView) {
        LinearLayout ll1 = rootView.findViewById(R.id.ll1);
        if (ll1 == null) {
            // If the view with id ll1 is missing from the layout,
            // throw a NullPointerException with an error message.
            String missingId = rootView.getResources().getResourceName(R.id.ll1);
            // getResourceName returns the full package:type/name form, so the message identifies
            // the exact view.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // If the view with id ll1 exists in the layout,
        // create a new instance of VideotopBinding and return it.
        return new VideotopBinding((RelativeLayout) rootView, ll1);
    }
}
