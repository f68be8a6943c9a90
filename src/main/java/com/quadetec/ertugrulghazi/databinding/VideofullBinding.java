package com.quadetec.ertugrulghazi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadetec.ertugrulghazi.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * A view binding class for the layout file R.layout.videofull.
 * <p>
 * This class provides a type-safe way to interact with the views
 * defined in its corresponding XML layout.
 */
public final class VideofullBinding implements ViewBinding {

    // The root view of the layout.
    @NonNull
    private final RelativeLayout rootView;

    // Declare all views in the layout as fields of this class.
    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * Like every field here, this is set only after bind has confirmed the view exists.
     */
    @NonNull
    public final LinearLayout another;

    @NonNull
    public final Button bt1;

    @NonNull
    public final ImageButton bt2;

    @NonNull
    public final Button bt3;

    @NonNull
    public final Button bt4;

    @NonNull
    public final TextView detailtv;

    @NonNull
    public final TextView headingtv;

    @NonNull
    public final LinearLayout line;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final ScrollView scrollview1;

    /**
     * Holds a nested binding rather than a view; its root is the view with ID toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    /**
     * The constructor for this binding class.
     *
     * @param rootView The root view of the layout.
     * @param adViewContainer The ad view container.
     * @param another The another layout.
     * @param bt1 The first button.
     * @param bt2 The second button.
     * @param bt3 The third button.
     * @param bt4 The fourth button.
     * @param detailtv The detail TextView.
     * @param headingtv The heading TextView.
     * @param line The line layout.
     * @param linearLayout1 The first linear layout.
     * @param scrollview1 The scroll view.
     * @param toolbar The toolbar binding.
     * @param youtubePlayerView The YouTube player view.
     */
    private VideofullBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull LinearLayout another, @NonNull Button bt1, @NonNull ImageButton bt2, @NonNull Button bt3,
            @NonNull Button bt4, @NonNull TextView detailtv, @NonNull TextView headingtv,
            @NonNull LinearLayout line, @NonNull LinearLayout linearLayout1, @NonNull ScrollView scrollview1,
            @NonNull ToolBarBinding toolbar, @NonNull YouTubePlayerView youtubePlayerView) {
        // Initialize all the views.
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.another = another;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.bt3 = bt3;
        this.bt4 = bt4;
        this.detailtv = detailtv;
        this.headingtv = headingtv;
        this.line = line;
        this.linearLayout1 = linearLayout1;
        this.scrollview1 = scrollview1;
        this.toolbar = toolbar;
        this.youtubePlayerView = youtubePlayerView;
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
     * @return The VideofullBinding instance.
     */
    @NonNull
    public static VideofullBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the specified parent view.
     *
     * @param inflater   The LayoutInflater object used to inflate the layout.
     * @param parent     The parent view to which the layout should be attached.
     * @param attachToParent If true, the layout will be attached to the parent view.
     * @return The VideofullBinding instance.
     */
    @NonNull
    public static VideofullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent stays false so the RelativeLayout root, not the parent, reaches bind. The
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.videofull, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given root view to the corresponding binding class.
     *
     * @param rootView The root view of the layout.
     * @return The VideofullBinding instance.
     * @throws NullPointerException If any of the views are missing from the layout.
     */
    @NonNull
    public static VideofullBinding bind(@NonNull View rootView) {
        // Records the ID under lookup, so the exception below names the first view missing in
        // lookup order. The root is cast to RelativeLayout only after every lookup succeeds. A
        // root of another type then fails with ClassCastException, not the missing-view message.
        int id;
        // Attempt to bind all views in the layout.
        missingId:
        {
            // The order of these lookups decides which ID is reported when more than one view is
            // absent.
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.another;
            LinearLayout another = rootView.findViewById(id);
            if (another == null) {
                break missingId;
            }

            id = R.id.bt1;
            Button bt1 = rootView.findViewById(id);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.bt2;
            ImageButton bt2 = rootView.findViewById(id);
            if (bt2 == null) {
                break missingId;
            }

            id = R.id.bt3;
            Button bt3 = rootView.findViewById(id);
            if (bt3 == null) {
                break missingId;
            }

            id = R.id.bt4;
            Button bt4 = rootView.findViewById(id);
            if (bt4 == null) {
                break missingId;
            }

            id = R.id.detailtv;
            TextView detailtv = rootView.findViewById(id);
            if (detailtv == null) {
                break missingId;
            }

            id = R.id.headingtv;
            TextView headingtv = rootView.findViewById(id);
            if (headingtv == null) {
                break missingId;
            }

            id = R.id.line;
            LinearLayout line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = rootView.findViewById(id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.scrollview1;
            ScrollView scrollview1 = rootView.findViewById(id);
            if (scrollview1 == null) {
                break missingId;
            }

            // Looked up as a plain View because it is wrapped in its own binding just below.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolBarBinding.bind casts this view to Toolbar. A view of another type with this ID
            // therefore throws ClassCastException here, and the remaining lookups never run.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            // The player view is only looked up here. Nothing in bind configures or starts it.
            id = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
            if (youtubePlayerView == null) {
                break missingId;
            }

            // If all views are found, create a new VideofullBinding instance.
            return new VideofullBinding((RelativeLayout) rootView, adViewContainer, another,
                    bt1, bt2, bt3, bt4, detailtv, headingtv, line, linearLayout1,
                    scrollview1, binding_toolbar, youtubePlayerView);
        }
        // If any of the views are missing, throw a NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
