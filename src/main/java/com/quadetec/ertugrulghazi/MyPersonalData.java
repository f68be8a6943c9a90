/*
 * Gathers app-wide helpers behind one object built from a Context: preference storage, sharing of
 * images with text, banner ads, notification setup, locale and night mode, Base64 and date
 * helpers, and routing of notification or slider taps to screens. Single values and the cached
 * season, video and cast lists go to one private preferences file named after the app, while
 * saveArrayList and getArrayList use the default preferences instead. versionNum is appended to
 * several keys, so cached lists, the channel flag and the versioned topic are tied to that number.
 * Routing runs getactivityintent, then setextra_data, and then either starts the activity or wraps
 * it in a one-shot PendingIntent whose request code comes from a stored counter.
 */
package com.quadetec.ertugrulghazi;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadetec.ertugrulghazi.alerts.AlertListActivity;
import com.quadetec.ertugrulghazi.retrofitapi.ApiClient;
import com.quadetec.ertugrulghazi.retrofitapi.ApiInterface;
import com.quadetec.ertugrulghazi.ui.casts.CastsModel;
import com.quadetec.ertugrulghazi.ui.home.SeasonsModel;
import com.quadetec.ertugrulghazi.videos.VideosModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPersonalData {
    /**
     * Kept for the object's lifetime and used by every instance method for resources, preferences,
     * system services and starting activities.
     */
    private final Context context;
    /**
     * Opened once in the constructor. storeSharedPref and clearSinglePref reopen the same file by
     * name, and the platform returns one instance per name, so their writes are seen through this
     * field.
     */
    SharedPreferences sharedPref;
    /**
     * Holds the value last read by nightmodeinfo.
     */
    Boolean nightmodepref;
    public MyPersonalData(Context context) {
        this.context = context;
        // All single-value prefs live in a file named after the app name plus "_prefs".
        // Constructing this class also applies the stored night mode app-wide.
        sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
        nightmodeinfo();
    }

    public String versionName() {
        return "EG.5.0";
    }

    /**
     * Appended to preference keys and to the versioned topic; for example "channelcreated" + 5
     * gives "channelcreated5". Raising it leaves entries stored under the old keys unread.
     */
    public int versionNum() {
        return 5;
    }

    /**
     * Decodes Base64 text as UTF-8 with no error handling, so malformed input throws from
     * Base64.decode, unlike decodeBase64 further down.
     */
    public static String webhashtag(String webhash) {
        byte[] data = Base64.decode(webhash, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "gHAZI" becomes "Ghazi"; an
     * empty string has no first character and throws.
     */
    private static String toProperCase(String s) {
        return s.substring(0, 1).toUpperCase() +
                s.substring(1).toLowerCase();
    }

    /**
     * Reports a view to the server. The video and language ids are Base64-encoded, the player id
     * is sent as given, and the call is queued asynchronously, so this returns at once.
     */
    public void videoView(String videoid, String langid, String playerid) {
        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).videoViewdata(encodeBase64(videoid), encodeBase64(langid), playerid);
        Log.d("MIK call", call.request().url().toString() + "  " + videoid);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Only logs the reply body; reading it can throw IOException, which is caught
                    // below.
                    Log.d("MIK s", "DOne" + (response.body() == null ? "" : response.body().string()));


                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("MIK e", "Passed " + e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures are logged and otherwise ignored.
                Log.d("MIK e", "Failed " + t.getMessage());
            }
        });
    }

    /**
     * Returns the stored "applangid", falling back to "1" when the stored value is empty;
     * readSharedPref gives "" for a missing key.
     */
    public String getlangid(Context context) {
        String mylangid;
        if (readSharedPref(context, "applangid") != null && !readSharedPref(context, "applangid").equals("")) {
            mylangid = readSharedPref(context, "applangid");
        } else {
            mylangid = "1";
        }
        return mylangid;
    }

    /**
     * Shares an item's image with its text. Without the storage permission it only asks for it and
     * shares nothing, so the user must tap again after granting.
     */
    public void sharenow(Activity activity, String imglink, String title, String seasonname, String detail) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            askPermissionStorage(activity);
        } else if (imglink != null && !imglink.equals("")) {
            // Glide fetches the bitmap asynchronously and the share starts only from
            // onResourceReady, so a load that fails ends without a share sheet.
            Glide.with(activity)
                    .asBitmap()
                    .load(imglink)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            shareimg(resource, title,seasonname,detail);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // No image link: share the bundled default image instead
            shareimg(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg1), title, seasonname, detail);
        }
    }

    /**
     * Builds an ACTION_SEND chooser whose subject is "AppName | title | season" and whose text
     * adds the detail rendered by showHtml and the store link. The Spanned is joined into a
     * String, so only its plain text remains.
     */
    public void shareimg(Bitmap b, String title, String seasonname, String detail) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String subject = context.getString(R.string.app_name) + " | " + title + " | " + seasonname;
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String detailtext;
        // A null or empty detail gives a single space, so the text reads "title | season "
        // followed by the separator and the link.
        if (detail != null && !detail.equals("")) {
            detailtext = "\n\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n"+showHtml(detail);
        } else {
            detailtext = " ";
        }
        share.putExtra(Intent.EXTRA_TEXT, title + " | " + seasonname + detailtext + "\n\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\nWatch Ertugrul Ghazi Drama on Free app.\n" + context.getString(R.string.app_name) +" App Link - \n https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // Writes the image into the shared media store, which is why callers check the storage
        // permission first. A failed write gives no path, and the text is shared alone.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "Title", null);
        if (path != null) {
            Uri imageUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        context.startActivity(Intent.createChooser(share, "Select"));
    }


    /**
     * Initializes the ads SDK with an empty listener, then adds a new banner to the container and
     * loads it. The SDK call is made on each use.
     */
    public void showAdaptiveBanner(Activity context, FrameLayout adContainerView, String ad_unit_id) {
        MobileAds.initialize(this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = new AdView(context);
        adView.setAdUnitId(ad_unit_id);
        adContainerView.addView(adView);
        loadBanner(adView,context);
    }

    private void loadBanner(AdView adView, Activity context) {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(getAdSize(context));
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize(Activity context) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp, the unit the adaptive size expects; 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }


    /**
     * Initializes the ads SDK and sends a fresh request into the passed view; that view's size and
     * unit id come from the caller or its layout.
     */
    public void Medium_ad(AdView mAdView) {
        MobileAds.initialize(MyPersonalData.this.context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(context.getResources().getString(R.string.ad_unit_id3));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Runs only while "fcmtopic" is empty. It subscribes to the base topic from resources and to
     * that topic with versionNum appended, then stores the versioned name so later calls skip.
     * clearpref empties that key, which lets this run again.
     */
    public void subscribeFCMTopic(Context context) {
        if (MyPersonalData.this.readSharedPref(context, "fcmtopic").equals("")) {
            FirebaseApp.initializeApp(context);
            FirebaseMessaging.getInstance().subscribeToTopic(context.getResources().getString(R.string.topic_firebase_msg));
            String topic=context.getResources().getString(R.string.topic_firebase_msg)+versionNum();
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            MyPersonalData.this.storeSharedPref("fcmtopic",topic);
        }
    }

    /**
     * Applies the lower-cased language code ("EN" becomes "en") to the application's configuration
     * and then to the passed context's resources with their display metrics, so strings fetched
     * afterwards from that context use that language.
     */
    public void forceLocale(Context context, String locale) {

        String lang = locale.toLowerCase();
        Resources bareResources = context.getApplicationContext().getResources();
        Configuration bareConf = bareResources.getConfiguration();
        Locale bareloc = new Locale(lang);
        // setLocale exists from API 17; older releases set the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            bareConf.setLocale(bareloc);
        } else
            bareConf.locale = bareloc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.getApplicationContext().createConfigurationContext(bareConf);
        else
            bareResources.updateConfiguration(bareConf, null);

        // Runs on every API level, so the passed context's resources pick up the language
        // whichever branch ran above.
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(bareConf, dm);
    }
    /**
     * Encodes with the platform default charset and Base64.DEFAULT, so the result ends with a
     * newline, as encodeBase64's does.
     */
    public String webhashEncode(String string) {
        return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }

    /**
     * On API 26+ registers a channel with the given id and importance, named and described from
     * string resources, and plays the app's raw sound with notification usage.
     */
    public void createNotificationChannel(String CHANNEL_ID, int importance) {
// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            Uri defaultSoundUri = Uri.parse("android.resource://" + context.getPackageName()  + "/" + R.raw.sound1);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // Create the NotificationChannel
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.setSound(defaultSoundUri, audioAttributes);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            try {
                notificationManager.createNotificationChannel(channel);
                // Written only after the channel is registered; a thrown exception skips it,
                // leaving "channelcreated" plus versionNum unset.
                storeSharedPref("channelcreated"+versionNum(),"yes");
            } catch (Exception e) {
                //nothing to do
            }
        }
    }

    /**
     * Reads the boolean "nightmode" (false when absent), applies it process-wide through
     * AppCompatDelegate and returns it. This key holds a boolean, unlike the strings
     * storeSharedPref writes.
     */
    public boolean nightmodeinfo() {
        nightmodepref = sharedPref.getBoolean("nightmode", false);
        if (nightmodepref) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        return nightmodepref;
    }

    /**
     * Shares the image currently shown in pageimg when img is non-empty, and the bundled default
     * image otherwise. Without the storage permission it only requests it with code 0 and shares
     * nothing.
     */
    public void shareimagenow(String title2, String details, String img, ImageView pageimg, Activity context) {
        if (ContextCompat.checkSelfPermission(MyPersonalData.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            Bitmap bitMap = null;
            if (img != null && !img.equals("")) {
                // The view's drawable must be a BitmapDrawable here, or the cast throws.
                BitmapDrawable drawable = (BitmapDrawable) pageimg.getDrawable();
                bitMap = drawable.getBitmap();
            } else {
                bitMap = BitmapFactory.decodeResource(MyPersonalData.this.context.getResources(), R.drawable.bg1);
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            share.putExtra(Intent.EXTRA_SUBJECT, MyPersonalData.this.context.getResources().getString(R.string.app_name) + " : " + title2);
            bitMap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The text is the title, a separator line, the details as given (with no HTML
            // conversion, unlike shareimg) and the store link.
            share.putExtra(Intent.EXTRA_TEXT, title2 + "\n\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n" + details + "\n App Link - \n https://play.google.com/store/apps/details?id=" + MyPersonalData.this.context.getPackageName());
            // The media-store entry takes title2 as its title; a null path means the text is
            // shared without an image.
            String path = MediaStore.Images.Media.insertImage(MyPersonalData.this.context.getContentResolver(), bitMap, title2, null);
            if (path != null) {
                Uri imageUri = Uri.parse(path);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            MyPersonalData.this.context.startActivity(Intent.createChooser(share, "Select"));
        }
    }

    /**
     * True as soon as any network reports CONNECTED; a missing service or network list gives
     * false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Capitalizes each space-separated word through toProperCase and appends a space after every
     * word, so "ertugrul GHAZI" becomes "Ertugrul Ghazi " with a trailing space. Two spaces in a
     * row produce an empty word, which toProperCase cannot take.
     */
    public String camelCase(String str) {
        if (str.length() == 0) {
            return str;
        }
        String camel = "";
        String strArray[] = str.split(" ");
        for (String s : strArray) {
            String cap = MyPersonalData.toProperCase(s) + " ";
            camel = camel + cap;
        }
        return camel;
    }

    /**
     * Turns newlines into <br> before parsing, so line breaks survive the HTML conversion.
     * FROM_HTML_MODE_LEGACY on API 24+ gives the same result as the older one-argument call.
     */
    public Spanned showHtml(String desc) {
        String desc1 = desc.replace("\n","<br>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(desc1,Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(desc1);
        }
    }

    /**
     * Strips tags with three regex passes and replaces entities with spaces; null comes back as
     * null. For example, "Hi&nbsp;<b>there</b>" becomes "Hi&nbsp; there " after the first pass and
     * "Hi  there " at the end. "&amp;" becomes a space, not "&".
     */
    public String removeHtml(final String htmlString) {
        if (htmlString != null) {
            final String tagLess = htmlString.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
            final String angleBracketsLess = tagLess.replaceAll("<(.*?)\\\n", " ");//Removes unclosed tags up to a line break
            final String tagLessButFirst = angleBracketsLess.replaceFirst("(.*?)\\>", " ");//Removes everything up to the first remaining '>'
            final String braketsLess = tagLessButFirst.replaceAll("&nbsp;", " ");
            final String noAMP = braketsLess.replaceAll("&amp;", " ");
            return noAMP;
        } else
            return htmlString;
    }

    /**
     * Always returns true; apply writes asynchronously, so the return does not confirm the disk
     * write.
     */
    public boolean storeSharedPref(String prefname, String anystring) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(prefname, anystring);
        editor.apply();
        return true;
    }

    /**
     * The context argument is not used; the value comes from the field opened in the constructor,
     * and a missing key gives "".
     */
    public String readSharedPref(Context context, String prefname) {
        return sharedPref.getString(prefname, "");
    }

    /**
     * Stores the list as JSON in the default preferences, not in the app-named file, so clearpref
     * leaves it in place.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when the key was never saved, since Gson maps a null string to null.
     */
    public ArrayList<String> getArrayList(String key) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedpreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Clears every key in the app-named file, including "nightmode", "fcmtopic", the notification
     * counter and the cached lists. The default preferences used by saveArrayList are untouched.
     */
    public boolean clearpref() {
        try {
            sharedPref.edit().clear().apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void clearSinglePref(String prefname) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(prefname).apply();
    }

    /**
     * Formats the current time with English month and day names, so the output does not follow the
     * device language. The result is also printed to standard output.
     */
    public String todayDate(String date_format) {
        DateFormat dateFormat = new SimpleDateFormat(date_format, Locale.ENGLISH);
        Date date = new Date();
        System.out.println(dateFormat.format(date));
        return dateFormat.format(date);
    }

    /**
     * Reformats text in the fixed "yyyy-MM-dd hh:mm:ss" input pattern into dates_format; for
     * example, "dd-MM-yyyy" gives day-month-year.
     */
    public String date_ddmmyyyy(String mydates, String dates_format) {
        Date newdate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        try {
            newdate = sdf.parse(mydates);
            sdf = new SimpleDateFormat(dates_format, Locale.ENGLISH);
        } catch (ParseException e) {
            // Text in another pattern is given back as it is.
            return mydates;
        }
        return sdf.format(newdate);//its your required date
    }

    /**
     * Current Unix time in whole seconds.
     */
    public Long timeinfo() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Integer division truncates, so 3 days and 20 hours gives 3. The result is negative when
     * startDate is before endDate.
     */
    public long getDaysBetweenDates(Date startDate, Date endDate) {
        return (startDate.getTime() - endDate.getTime()) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Unparseable or null text leaves the date at the current time, so callers cannot tell a
     * failure from a parse of now.
     */
    public Date stringtoDate(String mydate, String dates_format) {
        SimpleDateFormat sdf = new SimpleDateFormat(dates_format, Locale.ENGLISH);
        Date date = new Date();
        try {
            date = sdf.parse(mydate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Stores the list as JSON in the app-named file; getVideosList reads it back by the same key.
     */
    public void saveVideosArrayList(List<VideosModel> value, String key) {
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when the key is absent; otherwise Gson rebuilds the VideosModel objects from
     * the stored JSON.
     */
    public List<VideosModel> getVideosList(String key) {
        Gson gson = new Gson();
        String json = sharedPref.getString(key, null);
        Type type = new TypeToken<List<VideosModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Uses the same JSON storage as the video list; getSeasonsList reads it back.
     */
    public void saveSeasonsArrayList(List<SeasonsModel> value, String key) {
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }



    /**
     * Requests the permission with code 0 only when it is not granted and the system reports that
     * no rationale is due. When a rationale is due, nothing happens and no explanation is shown.
     */
    public  void askPermissionStorage( Activity context) {
        if (ContextCompat.checkSelfPermission(
                MyPersonalData.this.context.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    /**
     * Returns null when the key is absent, for example after getactivityintent has removed a
     * season cache key.
     */
    public List<SeasonsModel> getSeasonsList(String key) {
        Gson gson = new Gson();
        String json = sharedPref.getString(key, null);
        Type type = new TypeToken<List<SeasonsModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Uses the same JSON storage as the other lists; getCastsList reads it back by key.
     */
    public void saveCastsArrayList(List<CastsModel> value, String key) {
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when the key is absent, for example after the "casts" route has removed
     * "castslist_" plus versionNum.
     */
    public List<CastsModel> getCastsList(String key) {
        Gson gson = new Gson();
        String json = sharedPref.getString(key, null);
        Type type = new TypeToken<List<CastsModel>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Reads a boolean from the app-named file, false when absent, as nightmodeinfo does for
     * "nightmode".
     */
    public boolean getBooleanDefaultPref(String boolval) {
        return sharedPref.getBoolean(boolval, false);
    }

    /**
     * Base64.DEFAULT wraps long output and ends it with a newline. If encoding throws, for
     * instance on null text, the preset string is returned instead.
     */
    public String encodeBase64(String text) {
        String encoded = "....**";
        try {
            encoded = Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (Exception exception) {

        }
        return encoded;
    }

    /**
     * Does nothing for a null or empty page name; otherwise it resolves the screen, adds the
     * extras and starts it from the given context.
     */
    public void onclickslidergo(String gotopage, String myparam, Context context) {
        if (gotopage != null && !gotopage.equals("")) {
            Intent intent = getactivityintent(gotopage,context);

            setextra_data(myparam, intent);
            context.startActivity(intent);
        }
    }

    /**
     * Parses "key_value" pairs separated by commas, so "id_7,type_video" puts the extras id="7"
     * and type="video". Each pair needs an underscore, and any text after a second underscore is
     * dropped.
     */
    public void setextra_data(String myparam, Intent intent) {
        if (myparam != null && !myparam.equals("")) {
            String[] getextra_data = myparam.split(",");
            for (String s : getextra_data) {
                String[] dataofextra = s.split("_");
                intent.putExtra(dataofextra[0], dataofextra[1]);
            }
        }
    }

    /**
     * Returns the stored counter and saves the next value, cycling 0, 1, ... 1001 and then 0
     * again; a stored 1001 is returned once and reset to 0. It serves as the PendingIntent request
     * code, so successive alerts get separate intents.
     */
    public int notificationunique_value() {
        int notivalue;
        if (readSharedPref(context, "notival") != null && !readSharedPref(context, "notival").equals("")) {
            notivalue = Integer.parseInt(readSharedPref(context, "notival"));
        } else {
            notivalue = 0;
        }
        if (notivalue > 1000) {
            storeSharedPref("notival", "0");
        } else {
            storeSharedPref("notival", (notivalue + 1) + "");
        }
        return notivalue;
    }

    /**
     * Gives the short class name of the top activity in the most recent task, relative to the
     * package when the activity is inside it, such as ".MainActivity".
     */
    public String getactivityname() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentInfo = am.getRunningTasks(1).get(0).topActivity;
        return componentInfo.getShortClassName();
    }

    /**
     * Marks gotopage + "noti" as "yes". It then targets the page itself when activityPresent is
     * the string "false", and the alert list otherwise.
     */
    public PendingIntent getalert_pendingintent(String gotopage, String myparam, String activityPresent, Context context) {
        Intent intenttogo;
        storeSharedPref(gotopage+"noti","yes");
       if(activityPresent.equals("false")) {
           intenttogo = getactivityintent(gotopage,context);
       }
       else {
           intenttogo = getactivityintent("alerts",context);
       }
        setextra_data(myparam, intenttogo);
        // A new request code from the counter keeps this PendingIntent distinct from earlier ones,
        // and FLAG_ONE_SHOT lets it be sent only once.
        return PendingIntent.getActivity(context, notificationunique_value(), intenttogo, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Maps a page name to an intent. The cache-backed pages first remove their cached list, so the
     * main screen, reopened in a fresh task with the page name as the "gotopage" extra, loads the
     * list again. Unknown names lead to the alert list.
     */
    public Intent getactivityintent(String gotopage, Context context) {
        Intent intenttogo = new Intent(context, MainActivity.class);
        switch (gotopage) {
            case "alerts":
                intenttogo = new Intent(context, AlertListActivity.class);
                break;
            case "home":
                intenttogo = new Intent(context, MainActivity.class);
                break;
            case "seasons":
                // The key is "seasonlist_" + language id + "_" + versionNum, e.g.
                // "seasonlist_1_5".
                sharedPref.edit().remove("seasonlist_" + getlangid(context) + "_" + versionNum()).apply();
                intenttogo = new Intent(context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK finishes the existing task's activities before
                // MainActivity starts.
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intenttogo.putExtra("gotopage", "seasons");
                break;
            case "clips":
                // Removes the cached clips list for the current language, whose key is
                // "videosdata6" followed by the language id and the version number, e.g. "videosdata615".
                sharedPref.edit().remove("videosdata6" + getlangid(context) + versionNum()).apply();
                intenttogo = new Intent(context, MainActivity.class);
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intenttogo.putExtra("gotopage", "clips");
                break;
            case "casts":
                // The cast key has no language part, e.g. "castslist_5".
                sharedPref.edit().remove("castslist_" + versionNum()).apply();
                intenttogo = new Intent(context, MainActivity.class);
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intenttogo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intenttogo.putExtra("gotopage", "casts");
                break;
            default:
                intenttogo = new Intent(context, AlertListActivity.class);
                break;
        }
        return intenttogo;
    }

    /**
     * Malformed input returns the preset string rather than throwing.
     */
    public String decodeBase64(String encoded) {
        String decoded = "..**..";
        try {
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            decoded = new String(data, StandardCharsets.UTF_8);
            return decoded;
        } catch (Exception exception) {
            return decoded;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-Activity context such as the
     * application.
     */
    public void gotoActivity(Context context, Class go) {
        Intent intent = new Intent(context, go);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Writes the bitmap as PNG into the app's external pictures directory under a timestamped name
     * and returns a FileProvider content URI for it. Returns null when the drawable is not a
     * bitmap or the write fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Uri bmpUri = null;
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();
            try {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                bmpUri = FileProvider.getUriForFile(context, "com.yuva_shakti.provider", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmpUri;
    }

}
