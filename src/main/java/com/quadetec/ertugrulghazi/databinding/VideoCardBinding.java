package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;

/**
 * A view binding class for the layout file R.layout.video_card.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class VideoCardBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final LinearLayout rootView;

    /**
     * abcd is always the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout abcd;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView closeic;

    @NonNull
    public final ImageView playbutton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tt2;

    @NonNull
    public final LinearLayout videobutton;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     * @param abcd The abcd LinearLayout.
     * @param cardView The cardView CardView.
     * @param closeic The closeic ImageView.
     * @param playbutton The playbutton ImageView.
     * @param thumbnail The thumbnail ImageView.
     * @param title The title TextView.
     * @param tt2 The tt2 TextView.
     * @param videobutton The videobutton LinearLayout.
     */
    private VideoCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abcd,
            @NonNull CardView cardView, @NonNull ImageView closeic, @NonNull ImageView playbutton,
            @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView tt2,
            @NonNull LinearLayout videobutton) {
        this.rootView = rootView;
        this.abcd = abcd;
        this.cardView = cardView;
        this.closeic = closeic;
        this.playbutton = playbutton;
        this.thumbnail = thumbnail;
        this.title = title;
        this.tt2 = tt2;
        this.videobutton = videobutton;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root view as an instance of LinearLayout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience method to inflate the layout without attaching it to a parent view.
     *
     * @param inflater The LayoutInflater object used to inflate the layout.
     * @return The VideoCardBinding instance.
     */
    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are dropped, so the caller sets
        // layout params when adding the card.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The VideoCardBinding instance.
     */
    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the card's root and not the
        // parent. The parent still sets the root's layout params.
        View root = inflater.inflate(R.layout.video_card, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The VideoCardBinding instance.
     * @throws NullPointerException If any of the views are missing from the layout.
     */
    @NonNull
    public static VideoCardBinding bind(@NonNull View rootView) {
        // The root LinearLayout is also the abcd view.
        LinearLayout abcd = (LinearLayout) rootView;

        // Holds the ID of the lookup in progress. After a break it names the view that was not
        // found.
        int id;
        // Find the views by their IDs.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null. If several views are
            // absent, only the first in this order is reported.
            id = R.id.cardView;
            // findViewById searches the root and all its descendants and returns the first match,
            // or null.
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.closeic;
            ImageView closeic = rootView.findViewById(id);
            if (closeic == null) {
                break missingId;
            }

            id = R.id.playbutton;
            ImageView playbutton = rootView.findViewById(id);
            if (playbutton == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = rootView.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tt2;
            TextView tt2 = rootView.findViewById(id);
            if (tt2 == null) {
                break missingId;
            }

            id = R.id.videobutton;
            LinearLayout videobutton = rootView.findViewById(id);
            if (videobutton == null) {
                break missingId;
            }

            // Return a new VideoCardBinding instance with the found views.
            return new VideoCardBinding(abcd, abcd, cardView, closeic, playbutton,
                    thumbnail, title, tt2, videobutton);
        }
        // If any of the views were not found, throw a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
