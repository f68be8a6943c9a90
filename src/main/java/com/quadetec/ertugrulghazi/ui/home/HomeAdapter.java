/*
 * Shows the home screen list: position 0 is a header with four shortcut cards and an optional
 * "Recently Played" card, and every later position shows one season from seasonsModels, shifted
 * down by one. getItemViewType picks the layout for onCreateViewHolder, and onBindViewHolder fills
 * it. The header reads the last lesson id and video position from stored preferences and looks up
 * a cached video list to build the recent card. Card taps start other activities, and sharenow
 * shares promotional text with an app image. myPersonalData is created in onCreateViewHolder,
 * which RecyclerView always calls before binding, and binding and sharing both use it.
 */
package com.quadetec.ertugrulghazi.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.ertugrulghazi.LanguageActivity;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.NightModeActivity;
import com.quadetec.ertugrulghazi.R;
import com.quadetec.ertugrulghazi.alerts.AlertListActivity;
import com.quadetec.ertugrulghazi.videos.VideoFullActivity;
import com.quadetec.ertugrulghazi.videos.VideosListActivity;
import com.quadetec.ertugrulghazi.videos.VideosModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.PageViewHolder> {

    private final Context context;
    /**
     * The caller's list is kept, not copied, so HomeFragment can clear and refill the same list
     * and then call notifyDataSetChanged. A null list leaves only the header.
     */
    private final List<SeasonsModel> seasonsModels;
    private static final int LAYOUT_HEADER = 0;
    private static final int LAYOUT_CARD = 1;
    private MyPersonalData myPersonalData;
    String coursetype;
    /**
     * Overwritten on each header bind with the cached videos of the last lesson.
     */
    List<VideosModel> videosModels;
    int lastCheckedId;

    public HomeAdapter(Context context, List<SeasonsModel> seasonsModels, String coursetype) {
        this.context = context;
        this.seasonsModels = seasonsModels;
        this.coursetype = coursetype;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new instance is made for each view holder, and the field keeps the latest one.
        myPersonalData = new MyPersonalData(context);
        View view;
        if (viewType == LAYOUT_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.home,parent,false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.course_single,parent,false);
        }
        return new PageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PageViewHolder holder, final int position) {
        if (position==0){
            holder.modecardview.setOnClickListener(view -> {
                Intent intent = new Intent(context, NightModeActivity.class);
                context.startActivity(intent);
            });
            holder.alertcardview.setOnClickListener(view -> {

                Intent intent = new Intent(context, AlertListActivity.class);
                context.startActivity(intent);
            });
            holder.langcardview.setOnClickListener(view -> {

                Intent intent = new Intent(context, LanguageActivity.class);
                context.startActivity(intent);
            });
            holder.sharecardview.setOnClickListener(view -> {
                sharenow();
            });

            // A missing or empty stored value leaves lastpos at 0, which hides the recent card
            // because the check below needs lastpos above 0. A stored value that is not a number
            // makes parseInt throw NumberFormatException.
            int lastpos = 0;
            if (myPersonalData.readSharedPref(context,"lastpos")!=null
                    && !myPersonalData.readSharedPref(context,"lastpos").equals("")){
                lastpos = Integer.parseInt(myPersonalData.readSharedPref(context,"lastpos"));
            }
            String lastlessonid = "";
            if (myPersonalData.readSharedPref(context,"lastlessonid")!=null
                    && !myPersonalData.readSharedPref(context,"lastlessonid").equals("")){
                 lastlessonid = myPersonalData.readSharedPref(context,"lastlessonid");
            }
            if (lastlessonid!=null && !lastlessonid.equals("") && lastpos>0){
                String langid = myPersonalData.getlangid(context);
                // The cache key joins the lesson id, the language id and the version number, so a
                // list is only found if it was saved under all three same values.
                videosModels = myPersonalData.getVideosList("videosdata"+lastlessonid+langid+myPersonalData.versionNum());
                // The size check keeps the index in range, for example lastpos 3 needs at least 4
                // videos.
                if (videosModels!=null && videosModels.size()>lastpos){
                    VideosModel videosModel = videosModels.get(lastpos);
                    String title = myPersonalData.decodeBase64(videosModel.getTitle());
                    // youtube_videoid strips the watch-URL prefix, and the thumbnail URL is built
                    // from the id that remains.
                    String videoid = youtube_videoid(myPersonalData.decodeBase64(videosModel.getVideolink()));
                    String thumburl = "https://img.youtube.com/vi/"+videoid+"/mqdefault.jpg";
                    // An empty id hides the image instead of loading a thumbnail URL with no id.
                    if (videoid!=null && !videoid.equals("")){
                        holder.imagetv.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder))
                                .load(thumburl)
                                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                .into(holder.imagetv);
                    } else {
                        holder.imagetv.setVisibility(View.GONE);
                    }
                    holder.title.setText(title);
                    holder.recentplayed.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.tt2.setText("Recently Played");
                    // setMargins takes pixels, so these values are not scaled to the screen
                    // density.
                    ViewGroup.MarginLayoutParams cardViewMarginParams = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                    cardViewMarginParams.setMargins(12, 6, 12, 12);
                    holder.cardView.requestLayout();

                    // Local copies are needed because the lambda below can only capture
                    // effectively final variables, and lastpos and lastlessonid are reassigned
                    // above.
                    int finalLastpos = lastpos;
                    String finalLastlessonid = lastlessonid;
                    holder.cardView.setOnClickListener(view -> {
                        Intent intent = new Intent(context, VideoFullActivity.class);
                        intent.putExtra("lessonid", finalLastlessonid);
                        intent.putExtra("position", finalLastpos);
                        context.startActivity(intent);
                    });
                    holder.closeic.setVisibility(View.VISIBLE);
                    // Clearing both preferences makes the next header bind fail the lastpos and
                    // lastlessonid checks, so the card stays hidden.
                    holder.closeic.setOnClickListener(view -> {
                        myPersonalData.storeSharedPref("lastpos","");
                        myPersonalData.storeSharedPref("lastlessonid","");
                        holder.cardView.setVisibility(View.GONE);
                    });

                } else {
                    holder.recentplayed.setVisibility(View.GONE);
                }

            } else {
                holder.recentplayed.setVisibility(View.GONE);
            }

        }else{
            // Position 0 is the header, so position 1 maps to season index 0.
            SeasonsModel model = seasonsModels.get(position-1);
            String seasonname = myPersonalData.decodeBase64(model.getSeason());
            String lessonid = myPersonalData.decodeBase64(model.get_id());
            // The decoded count gets " Episodes" added, so a count of 12 shows as "12 Episodes".
            String totalepisodes = myPersonalData.decodeBase64(model.getTotalvideos())+" Episodes";
            holder.seasonnum.setText(seasonname);
            holder.coursedetail.setText(totalepisodes);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideosListActivity.class);
                    // This lessonid is the decoded season id.
                    intent.putExtra("lessonid",lessonid);
                    context.startActivity(intent);
                }
            });
            // An empty or null image string hides the image view instead of loading.
            String pic = myPersonalData.decodeBase64(model.getImage());
            if (pic!=null && !pic.equals("")){
                holder.imagetv.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder))
                        .load(pic)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imagetv);
            } else {
                holder.imagetv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (seasonsModels!=null){
            // One extra row for the header, for example 5 seasons give 6 rows.
            return 1+seasonsModels.size();
        } else {
            return 1;
        }
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids that are not in the
     * inflated layout, so fields for the other layout are null, and binding only touches those of
     * its own position.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder{
        LinearLayout card_view3;
        LinearLayout recentplayed;
        TextView title;
        LinearLayout videobutton;
        ImageView imagetv;
        TextView tt2;
        LinearLayout ll1;
        CardView cardView;
        TextView seasonnum,coursedetail;
        ImageView thumbnails,closeic;
        CardView modecardview,sharecardview,alertcardview,langcardview;
        ImageView titlehead;

        public PageViewHolder(View itemView) {
            super(itemView);
            card_view3 = itemView.findViewById(R.id.card_view3);
            recentplayed = itemView.findViewById(R.id.recentplayed);
            title = itemView.findViewById(R.id.title);
            videobutton = itemView.findViewById(R.id.videobutton);
            imagetv = itemView.findViewById(R.id.thumbnail);
            tt2 = itemView.findViewById(R.id.tt2);
            ll1 = itemView.findViewById(R.id.ll1);

            cardView = itemView.findViewById(R.id.cardView);
            seasonnum = itemView.findViewById(R.id.seasonnum);
            coursedetail = itemView.findViewById(R.id.coursedetail);
            thumbnails = itemView.findViewById(R.id.thumbnails);
            closeic = itemView.findViewById(R.id.closeic);
            // Field names differ from the ids: modecardview uses refercardview, sharecardview
            // uses videocardview, and alertcardview uses pdfcardview.
            modecardview = itemView.findViewById(R.id.refercardview);
            sharecardview = itemView.findViewById(R.id.videocardview);
            alertcardview = itemView.findViewById(R.id.pdfcardview);
            langcardview = itemView.findViewById(R.id.langcardview);

            titlehead = itemView.findViewById(R.id.titlehead);
        }
    }

    public String youtube_videoid(String videourl){
        if (videourl.contains("https:")){
            videourl = videourl.replace("https://www.youtube.com/watch?v=","");
        }
        else if (videourl.contains("http:")){
            videourl = videourl.replace("http://www.youtube.com/watch?v=","");
        }
        return videourl;
    }

    /**
     * When the permission is denied, this only asks for it and does not share, so the user has to
     * tap again. The cast requires the context to be an Activity.
     */
    public void sharenow(){
        if (ContextCompat.checkSelfPermission( context , android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
            myPersonalData.askPermissionStorage((Activity) context );
        } else {
            // The app image is decoded from resources and then written to the shared image store
            // below so that another app can read it.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            share.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name)+" App : FREE");
            icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The store link is built from the running package name, so it follows the app's real
            // id.
            share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)+"\n····················\nWatch out all seasons and episodes of " +
                    context.getString(R.string.app_name)+".\n····················"+"\nApp Link - \n https://play.google.com/store/apps/details?id="+context.getPackageName());
            // insertImage writes the bitmap into the shared MediaStore images collection and
            // returns a content URI string, or null when the write fails: the text is then shared
            // alone. That write is why storage permission is checked first.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, context.getString(R.string.app_name), null);
            if (path != null) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            }

            // The chooser lets the user pick the target app, with "Select" as its title.
            context.startActivity(Intent.createChooser(share, "Select"));
        }
    }

    /**
     * Only position 0 is the header, and onCreateViewHolder inflates R.layout.home for it and
     * R.layout.course_single for every other row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return LAYOUT_HEADER;
        }else {
            return LAYOUT_CARD;
        }
    }

    public int getViewTypeCount(){
        return 1;
    }


}
