/*
 * Shows one cast member's image, name, drama name and detail text, taken from the cast list saved
 * under the versioned key. onCreate reads the "position" extra and the saved list, then loaddata
 * fills the screen. loaddata also sets up the previous and next buttons, which call loaddata again
 * with the neighbouring index, and the share button. showlist splits the detail text into two
 * blocks and puts the ad view in the first. sharenow sends the image and a text through the system
 * chooser. Criteria and CriteriaID filter a season list by id and are independent of the screen.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;
import com.quadetec.ertugrulghazi.ui.home.SeasonsModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SingleCastActivity extends AppCompatActivity {

    TextView headingtv, dname;
    LinearLayout linearlayout;
    int position;
    Button bt1, bt3;
    ImageButton bt2;
    ImageView imageview;
    String name;
    String detail;
    String lessonid;
    String imglink;
    String dramaname;
    Toolbar toolbar;
    List<CastsModel> castsModels;
    MyPersonalData myPersonalData;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.castsingle);
        myPersonalData = new MyPersonalData(this);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        Bundle extras = getIntent().getExtras();
        // Without the extra the first cast is shown.
        if (getIntent().hasExtra("position") && extras != null) {
            position = extras.getInt("position");
        } else {
            position = 0;
        }


        // loaddata needs this list non-null and holding an entry at position; it is read with the
        // same versioned key CastsFragment saves to, so the index from the card tap lines up with
        // it.
        castsModels = myPersonalData.getCastsList("castslist_" + myPersonalData.versionNum());
        imageview = findViewById(R.id.thumbnail);
        headingtv = findViewById(R.id.headingtv);
        dname = findViewById(R.id.dname);

        linearlayout = findViewById(R.id.linearlayout);

        loaddata(position);


    }

    // Splits long text at the last sentence end before 500 characters, with an ad after the first part
    private void showlist(String basestring, LinearLayout linearlayout) {
        String[] splitstring = new String[2];
        if (basestring.length() > 500) {
            // lastIndexOf searches backward from index 500, and +1 keeps the period in the first
            // part. Example: a period at 420 gives endString 421, so the first block is characters
            // 0 to 420. With no period in that range, lastIndexOf gives -1, endString is 0, the
            // first block is empty and all the text goes to the second.
            int endString = basestring.lastIndexOf(".", 500) + 1;
            String first = basestring.substring(0, endString);
            String second = basestring.substring(endString);
            splitstring[0] = first.trim();
            splitstring[1] = second.trim();
        } else {
            splitstring[0] = basestring;
            splitstring[1] = "";
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first makes a reload from the previous or next button replace the two blocks
        // instead of adding to them.
        linearlayout.removeAllViews();
        for (int i = 0; i < 2; i++) {
            View view = inflater.inflate(R.layout.single_text, null, false);
            TextView textView = view.findViewById(R.id.detail);
            AdView adView=view.findViewById(R.id.adView);
            textView.setText(myPersonalData.showHtml(splitstring[i]));
            Linkify.addLinks(textView, Linkify.WEB_URLS);
            // Only the first block's AdView is passed to Medium_ad; the second block hides its
            // own, so one ad view is used per screen.
            if(i==0) {
                myPersonalData.Medium_ad(adView);
            }else {
                adView.setVisibility(View.GONE);
            }
            linearlayout.addView(view);
        }
    }

    public void loaddata(int p) {

        name = myPersonalData.decodeBase64(castsModels.get(p).getName());
        detail = myPersonalData.decodeBase64(castsModels.get(p).getDetail());
        dramaname = myPersonalData.decodeBase64(castsModels.get(p).getDramaname());
        imglink = myPersonalData.decodeBase64(castsModels.get(p).getImage());
        String castid = myPersonalData.decodeBase64(castsModels.get(p).get_id());
        if (!(imglink == null || imglink.equals(""))) {
            imageview.setVisibility(View.VISIBLE);
            Glide
                    .with(this)
                    .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.place))
                    .load(imglink)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(imageview);
        } else {
            imageview.setVisibility(View.GONE);
        }
        headingtv.setText(name);
        dname.setText(dramaname);
        showlist(detail, linearlayout);


        bt1 = findViewById(R.id.bt1);
        bt2 = findViewById(R.id.bt2);
        bt3 = findViewById(R.id.bt3);

        // Both ids are decoded and parsed as integers, so each must be a numeric string. A match
        // with the first entry's id means this is the first cast and there is no previous button.
        // Otherwise bt1 is labelled with the name at p − 1; for example, p = 2 shows entry 1's
        // name.
        if (Integer.parseInt(myPersonalData.decodeBase64(castsModels.get(0).get_id())) == Integer.parseInt(castid)) {
            bt1.setVisibility(View.GONE);
        } else {
            bt1.setVisibility(View.VISIBLE);
            bt1.setText(myPersonalData.decodeBase64(castsModels.get(p - 1).getName()));
        }
        // The same check against the last entry's id hides bt3 on the final cast; otherwise bt3 is
        // labelled with the name at p + 1.
        if (Integer.parseInt(myPersonalData.decodeBase64(castsModels.get(castsModels.size() - 1).get_id())) == Integer.parseInt(castid)) {
            bt3.setVisibility(View.GONE);
        } else {
            bt3.setVisibility(View.VISIBLE);
            bt3.setText(myPersonalData.decodeBase64(castsModels.get(p + 1).getName()));
        }

        bt2.setOnClickListener((view) -> {
            sharenow();

        });
        // Each tap reloads the neighbour, and that reload sets all three listeners again.
        bt1.setOnClickListener((view) -> {
            // Reachable only while bt1 is visible, so with distinct ids p is above 0 and p − 1 is
            // a valid index.
            loaddata(p - 1);

        });


        bt3.setOnClickListener((view) -> {
            loaddata(p + 1);

        });
    }

    public void sharenow() {
        Bitmap bitmap;
        // When permission is denied, the app only asks for storage permission, and the user must
        // tap share again.
        if (ContextCompat.checkSelfPermission(SingleCastActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            myPersonalData.askPermissionStorage(SingleCastActivity.this);
        } else {

            // With a link, the bitmap comes from the drawable the image view currently holds,
            // which must be a BitmapDrawable for the cast; without one, the bg1 resource is shared
            // instead.
            if (!(imglink == null || imglink.equals(""))) {
                bitmap = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg1);
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The subject and text carry the cast and drama names, rows of middle dots and a store
            // link built from this app's package name.
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " App : " + name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            share.putExtra(Intent.EXTRA_TEXT, name + " (" + dramaname + ")\n" + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n" + "Read about " + name + ", character of Ertugrul Ghazi Drama on " +
                    getString(R.string.app_name) + " App. \n" + "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7" +
                    "\n" + getString(R.string.app_name) + " App Link - " +
                    "\n https://play.google.com/store/apps/details?id=" + getPackageName());
            // insertImage writes the bitmap to the shared media store and returns its content URI
            // string, which is attached as the shared stream; when the write fails it returns null
            // and the text is shared alone.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            if (path != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }
            // The chooser asks the user to pick the receiving app each time.
            startActivity(Intent.createChooser(share, "Select"));

        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    public void gohome() {
        finish();
    }

    /**
     * No menu is inflated; returning true still lets the options menu display, empty.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate finishes this activity through gohome, as the back
            // button does.
            case android.R.id.home:
                gohome();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onBackPressed() {
        gohome();
    }

    /**
     * A season filter: given an id and a list, it returns the seasons that match.
     */
    public interface Criteria {
        List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons);
    }

    /**
     * An inner class because it uses the activity's myPersonalData. seasonid is unboxed for the
     * comparison, so a null seasonid throws.
     */
    public class CriteriaID implements Criteria {
        @Override
        public List<SeasonsModel> applyFilter(Integer seasonid, List<SeasonsModel> seasons) {
            // Matches go into a new list, so the input is left unchanged, and an empty input gives
            // an empty result.
            List<SeasonsModel> matches = new ArrayList<SeasonsModel>();
            for (SeasonsModel season : seasons) {
                // Each season's id is decoded from Base64 and parsed, and every match is kept.
                // Example: seasonid 3 against decoded ids "1", "3" and "3" returns the second and
                // third seasons.
                if (seasonid == Integer.parseInt(myPersonalData.decodeBase64(season.get_id()))) {
                    matches.add(season);
                }

            }
            return matches;
        }
    }



}
