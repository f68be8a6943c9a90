package com.quadetec.ertugrulghazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import com.quadetec.ertugrulghazi.ui.casts.SingleCastActivity;
import com.quadetec.ertugrulghazi.videos.VideoFullActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

public class ShareTest extends AppTest {

    /** The chooser that the activity opened: its share intent. */
    static Intent shared(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each share is checked once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // A stream is present only when the image was written to the media store.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        return share;
    }

    /** The device's media store, into which a share writes its image: each image goes to a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Files for inserted images in insert order; an entry's id is its position plus one.
         */
        final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only a path is kept here; the file comes into being when openFile opens it in a
            // writing mode.
            images.add(new File(getContext().getCacheDir(), "image" + images.size()));
            // First insert: image0 is added, size becomes 1, id 1; the second gives image1 and id
            // 2.
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Reverses the id: id 1 gives index 0, so image0.
            return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Every update reports one row changed without storing anything.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No cursor is ever returned.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every entry reports the JPEG type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A media store with no room left: it takes no image. */
    public static class FullMediaStore extends MediaStoreProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Inserts still succeed, but every open fails, so no image can be written.
            throw new FileNotFoundException("no space left");
        }
    }

    static void grant(Activity activity) {
        // Registers a fresh provider, with no images, under the media store's authority so
        // MediaStore calls reach it, then grants the permission.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void askedForStorage(Activity activity) {
        // The first requested permission must be storage, and the system's permission request
        // screen must have been started.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theHomeShareCardSharesTheApp() {
        MainActivity home = launch(MainActivity.class, null);
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Season 1"));
        click(home.findViewById(R.id.nav_host), "Share");
        // Without the permission the first tap only asks for it.
        askedForStorage(home);

        grant(home);
        // After granting, the same card shares the image together with the app's text.
        click(home.findViewById(R.id.nav_host), "Share");
        assertTrue(shared(home).getStringExtra(Intent.EXTRA_TEXT).contains("Watch out all seasons and episodes of Drama Seasons."));
    }

    @Test
    public void anEpisodeIsSharedOnceStorageIsAllowed() {
        VideoFullActivity player = play("Season 1 Episode 1");
        // bt2 is the player's share button; without permission it only asks.
        player.findViewById(R.id.bt2).performClick();
        askedForStorage(player);

        // The thumbnail's host can't be reached from here: every image URL answers a PNG.
        Glide.get(player).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // The cache key is the URL itself, as Glide would use for a real download.
                        return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                // Hands the drawable's raw bytes over at once, as if downloaded.
                                callback.onDataReady(player.getResources().openRawResource(R.drawable.bg1));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Accepts every URL, so no image load escapes this loader.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        // The loader is replaced before granting and tapping, so the share's thumbnail load goes
        // through it.
        grant(player);
        player.findViewById(R.id.bt2).performClick();
        // The episode share waits for its thumbnail, so the chooser starts later; peeking leaves
        // the intent queued for shared.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        // Episode text begins with the episode title, " | ", the season name and a line break.
        assertTrue(shared(player).getStringExtra(Intent.EXTRA_TEXT).startsWith("Season 1 Episode 1 | Season 1\n"));
    }

    @Test
    public void aCastIsShared() {
        // The "gotopage" extra opens the casts tab directly.
        MainActivity home = launch(MainActivity.class, new Intent().putExtra("gotopage", "casts"));
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Halime"));
        click(home.findViewById(R.id.nav_host), "Halime");
        SingleCastActivity cast = next(home, SingleCastActivity.class);
        // The same button is tapped twice: first to ask, then to share.
        View share = cast.findViewById(R.id.bt2);
        share.performClick();
        askedForStorage(cast);

        grant(cast);
        share.performClick();
        // Cast text begins with the name, the drama name in brackets and a line break.
        assertTrue(shared(cast).getStringExtra(Intent.EXTRA_TEXT).startsWith("Halime (The Resurrection)\n"));
    }

    /** The share intent in the chooser that the activity opened, when the image could not be written. */
    static Intent sharedAlone(Activity activity) {
        // Unlike shared, this takes the intent straight from the chooser without checking its
        // action or type.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        return share;
    }

    @Test
    public void whenTheMediaStoreTakesNoImageTheTextIsSharedAlone() {
        MainActivity home = launch(MainActivity.class, null);
        waitFor(() -> texts(home.findViewById(R.id.nav_host)).contains("Season 1"));
        // The full store and the permission are in place before the first tap, so the share runs
        // at once without asking.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home.findViewById(R.id.nav_host), "Share");
        assertTrue(sharedAlone(home).getStringExtra(Intent.EXTRA_TEXT).contains("Watch out all seasons and episodes of Drama Seasons."));

        // The full store is still registered, so the cast share must fall back to text only as
        // well.
        MainActivity casts = launch(MainActivity.class, new Intent().putExtra("gotopage", "casts"));
        waitFor(() -> texts(casts.findViewById(R.id.nav_host)).contains("Halime"));
        click(casts.findViewById(R.id.nav_host), "Halime");
        SingleCastActivity cast = next(casts, SingleCastActivity.class);
        cast.findViewById(R.id.bt2).performClick();
        assertTrue(sharedAlone(cast).getStringExtra(Intent.EXTRA_TEXT).startsWith("Halime (The Resurrection)\n"));
    }
}
