/*
 * Shows a list of video entries as one header row followed by one card per model. getItemCount
 * adds a row for the header, getItemViewType sends position 0 to the header layout, and
 * onBindViewHolder subtracts one to find the model for every other row. Each card decodes its
 * model's fields through MyPersonalData, builds a thumbnail address from the video link and opens
 * VideoFullActivity when tapped. pagetype chooses whether the header section shows and how card
 * titles are styled.
 */
package com.quadetec.ertugrulghazi.videos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import java.util.Date;
import java.util.List;

public class VideosListAdapter extends RecyclerView.Adapter<VideosListAdapter.PageViewHolder> {

    private static final int LAYOUT_HEADER = 0;
    private static final int LAYOUT_CARD = 1;
    private final List<VideosModel> videosModels;
    private final Context context;
    private MyPersonalData myPersonalData;
    int pagetype;

    /**
     * The list is kept by reference, not copied. pagetype 2 reveals the header's ll1 section, and
     * pagetype 1 gives cards a bold medium title plus a subtitle.
     */
    public VideosListAdapter(Context context, List<VideosModel> videosModels, int pagetype) {
        this.context = context;
        this.videosModels = videosModels;
        this.pagetype = pagetype;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced on each holder creation. RecyclerView creates a holder before it binds one, so
        // onBindViewHolder finds it set.
        myPersonalData = new MyPersonalData(context);
        View itemView;
        if (viewType == LAYOUT_HEADER) {
            itemView = LayoutInflater.from(context).inflate(R.layout.videotop, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.video_card, parent, false);
        }
        return new PageViewHolder(itemView);
    }


    /**
     * Returns the model count, one less than getItemCount because the header row is not counted.
     */
    public int getViewTypeCount() {
        return videosModels.size();
    }

    @Override
    public void onBindViewHolder(PageViewHolder viewHolder, final int i) {

        // Header row: ll1 is changed only when there is at least one model, so with an empty list
        // it keeps its inflated visibility.
        if (i == 0) {
            if (videosModels.size() > 0) {
                if (pagetype == 2) {
                    viewHolder.ll1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll1.setVisibility(View.GONE);
                }
            }
        } else {
            // the first row is the header, so model positions are shifted by one
            int position = i - 1;
            final VideosModel videosModel = videosModels.get(position);
            String videoid = myPersonalData.decodeBase64(videosModel.get_id());
            String lessontitle = myPersonalData.decodeBase64(videosModel.getTitle());
            String detail = myPersonalData.decodeBase64(videosModel.getDetail());
            String link = myPersonalData.decodeBase64(videosModel.getVideolink());
            final String lessonid = myPersonalData.decodeBase64(videosModel.getLessonid());
            // Example: a full watch URL ending in "v=abc" leaves videokey "abc", and the thumbnail
            // becomes the mqdefault image for "abc". A link with neither scheme is used unchanged,
            // so a bare key also works.
            String videokey = link;
            if (link.contains("https:")) {
                videokey = link.replace("https://www.youtube.com/watch?v=", "");
            } else if (link.contains("http:")) {
                videokey = link.replace("http://www.youtube.com/watch?v=", "");
            }
            String thumbnail = "https://img.youtube.com/vi/" + videokey + "/mqdefault.jpg";

            // An empty key hides the thumbnail instead of requesting an image for a blank id.
            if (videokey.equals("") || videokey.equals(null)){
                viewHolder.imagetv.setVisibility(View.GONE);
            }else {
                viewHolder.imagetv.setVisibility(View.VISIBLE);
                // Shows the placeholder drawable until the image arrives. DiskCacheStrategy.ALL
                // caches both the fetched and the resized image, so scrolling back does not
                // download again.
                Glide.with(context)
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.placeholder))
                        .load(thumbnail)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(viewHolder.imagetv);
            }

            viewHolder.title.setText(lessontitle);

            // The listener captures lessonid and the model index (adapter position minus one) for
            // VideoFullActivity.
            viewHolder.videobutton.setOnClickListener(v -> {
                Intent fullvideoactivity = new Intent(context, VideoFullActivity.class);
                fullvideoactivity.putExtra("lessonid", lessonid);
                fullvideoactivity.putExtra("position", position);
                context.startActivity(fullvideoactivity);
            });

            viewHolder.tt2.setVisibility(View.VISIBLE);
            // langid "2" picks one subtitle string. Any other value gets the other string.
            if (pagetype == 1) {
                viewHolder.title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                viewHolder.tt2.setVisibility(View.VISIBLE);
                viewHolder.title.setTypeface(null, Typeface.BOLD);
                if (myPersonalData.getlangid(context).equals("2")) {
                    viewHolder.tt2.setText(context.getString(R.string.ertugrul_dirilis));
                } else {
                    viewHolder.tt2.setText(context.getString(R.string.ertugrul_ghazi_urdu));
                }
            } else {
                viewHolder.tt2.setVisibility(View.GONE);
                viewHolder.title.setTextAppearance(context, android.R.style.TextAppearance_Small);
                viewHolder.title.setTypeface(null, Typeface.NORMAL);
            }
            // Colours are set after setTextAppearance because the appearance style can replace the
            // text colour.
            viewHolder.tt2.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.white));

            // Today is formatted and parsed with the same yyyy-MM-dd pattern as the decoded model
            // date before getDaysBetweenDates compares them.
            Date todaydate = myPersonalData.stringtoDate(myPersonalData.todayDate("yyyy-MM-dd"), "yyyy-MM-dd");
            Date updateddate = myPersonalData.stringtoDate(myPersonalData.decodeBase64(videosModel.getDated()), "yyyy-MM-dd");
            long datediffer = myPersonalData.getDaysBetweenDates(todaydate, updateddate);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives no rows, not even the header. An empty list gives the header alone.
        return videosModels != null ? videosModels.size() + 1 : 0;

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return LAYOUT_HEADER;
        } else {
            return LAYOUT_CARD;
        }
    }


    /**
     * The header and card layouts share this holder, so lookups for ids that a layout lacks return
     * null. Header binding touches only ll1, and card binding touches only the other views.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView title, tt2;
        LinearLayout videobutton;
        ImageView imagetv;
        LinearLayout ll1;

        public PageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            videobutton = itemView.findViewById(R.id.videobutton);
            imagetv = itemView.findViewById(R.id.thumbnail);
            tt2 = itemView.findViewById(R.id.tt2);
            ll1 = itemView.findViewById(R.id.ll1);
        }
    }
}
