/*
 * Loads a watch page URL built from the "vidid" extra into the WebView with JavaScript enabled,
 * and hides the progress bar once the page has finished loading.
 */
package com.quadetec.ertugrulghazi.videos;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quadetec.ertugrulghazi.databinding.VideowebfullBinding;

/**
 * Shows the YouTube page of the video whose id comes in the extra "vidid".
 */
public class WebViewActivity extends AppCompatActivity {

    VideowebfullBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideowebfullBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app, and supplies the onPageFinished hook.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar2.setVisibility(View.GONE);
            }
        });
        // The id is appended as is; a missing extra yields the text "null" in the URL.
        binding.webView.loadUrl("https://www.youtube.com/watch?v=" + getIntent().getStringExtra("vidid"));
    }
}
