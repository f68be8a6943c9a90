/*
 * Feeds a list of CastsModel to a RecyclerView with one header row ahead of the cards, so adapter
 * position p shows list entry p − 1. onBindViewHolder decodes each field with
 * MyPersonalData.decodeBase64, loads the thumbnail with Glide and opens SingleCastActivity with
 * the list index when a card is tapped. The constructor stores the caller's list reference itself.
 * CastsFragment relies on this when it clears and refills that list and calls
 * notifyDataSetChanged.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quadetec.ertugrulghazi.MyPersonalData;
import com.quadetec.ertugrulghazi.R;

import java.util.List;

public class CastsListAdapter extends RecyclerView.Adapter<CastsListAdapter.PageViewHolder> {



    private final Context context;
    private final List<CastsModel> castsModels;
    /**
     * Created in onCreateViewHolder, which RecyclerView runs before the first onBindViewHolder, so
     * binding depends on that order.
     */
    private MyPersonalData myPersonalData;
    /**
     * View types: LAYOUT_HEADER inflates the dramatop header and LAYOUT_CARD inflates a cast card.
     */
    private static final int LAYOUT_HEADER = 0;
    private static final int LAYOUT_CARD = 1;


    public CastsListAdapter(Context context, List<CastsModel> castsModels) {
        this.context = context;
        this.castsModels = castsModels;

    }


    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        myPersonalData = new MyPersonalData(context);
        View view;
        if (viewType == LAYOUT_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.dramatop, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.cast_card, parent, false);
        }

        return new PageViewHolder(view);
    }


    /**
     * Not a RecyclerView.Adapter method; it returns the cast count without the header.
     */
    public int getViewTypeCount() {
        return castsModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, final int position) {

        // Position 0 is the header row
        if (position != 0) {
            // The header shifts every card by one: position 3 binds castsModels.get(2).
            int index = position - 1;
            CastsModel model = castsModels.get(index);
            String imagetvlink = myPersonalData.decodeBase64(model.getImage());
            String name = myPersonalData.decodeBase64(model.getName());
            String dramaname = myPersonalData.decodeBase64(model.getDramaname());
            String detail = myPersonalData.decodeBase64(model.getDetail());


            if (!(imagetvlink == null || imagetvlink.equals(""))) {
                holder.imagetv.setVisibility(View.VISIBLE);
                Glide
                        .with(context)
                        .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.place))
                        .load(imagetvlink)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(holder.imagetv);
            } else {
                holder.imagetv.setVisibility(View.GONE);
                // A recycled holder drops the previous cast's image and any load still under way.
                Glide.with(context).clear(holder.imagetv);
            }
            // This runs after both branches, so the thumbnail view ends up visible even when the
            // link was empty and the view was cleared.
            holder.imagetv.setVisibility(View.VISIBLE);
            holder.title.setText(name);
            holder.detailtv.setText(dramaname);

            holder.cardView.setOnClickListener(v -> {
                Intent intent = new Intent(context, SingleCastActivity.class);
                // The list index, not the adapter position, is passed; SingleCastActivity looks it
                // up in the list saved under the versioned key, which CastsFragment writes from
                // the same data it shows.
                intent.putExtra("position", index);
                context.startActivity(intent);
            });


        }


    }

    @Override
    public int getItemCount() {
        // The header counts as one item: 5 casts give 6 items, and a null list gives 0, so not
        // even the header appears.
        return castsModels != null ? castsModels.size() + 1 : 0;


    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type.
        if (position == 0) {
            return LAYOUT_HEADER;
        } else {
            return LAYOUT_CARD;
        }


    }


    /**
     * One holder class serves both view types; its views are looked up by id once, and the header
     * row is never filled because onBindViewHolder skips position 0.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView detailtv;
        ImageView imagetv;
        CardView cardView;
        LinearLayout videobutton;


        public PageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imagetv = itemView.findViewById(R.id.thumbnail);
            detailtv = itemView.findViewById(R.id.detailtv);
            cardView = itemView.findViewById(R.id.cardView);


        }


    }


}
