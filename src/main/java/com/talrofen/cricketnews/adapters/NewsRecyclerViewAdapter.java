/*
 * Binds a list of NewsModel items to news cards in a RecyclerView, opens a NewsDetails screen for
 * a tapped item, and pages in more news while the user scrolls. Each bind fills the texts and
 * attaches a click listener that passes the model as a serialized "data" extra. It then loads the
 * thumbnail with Picasso, from the cache first and from the network second. Paging goes through
 * static state on MainActivity: binding the row ten places before the end raises
 * MainActivity.offset and asks getNewsList for that page, unless newsNotFound is set.
 */
package com.talrofen.cricketnews.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrofen.cricketnews.MainActivity;
import com.talrofen.cricketnews.NewsDetails;
import com.talrofen.cricketnews.R;
import com.talrofen.cricketnews.models.NewsModel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsRecyclerViewAdapter extends RecyclerView.Adapter<NewsRecyclerViewAdapter.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    private LayoutInflater mInflater;
    ArrayList<NewsModel> newses;
    Context context;


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tvTitle;
        TextView tvPaper;
        TextView tvTime;
        ImageView ivImage;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvPaper = (TextView) itemView.findViewById(R.id.tvPaper);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }


    public NewsRecyclerViewAdapter(Context context, ArrayList<NewsModel> newses) {
        mInflater = LayoutInflater.from(context);
        this.newses = newses;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same news_list_sample layout, and viewType is not read.
        View view = mInflater.inflate(R.layout.news_list_sample, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        final NewsModel newsModel = newses.get(position);

        vh.tvTitle.setText(newsModel.getTitle());
        vh.tvPaper.setText(newsModel.getPaperName());
        vh.tvTime.setText(newsModel.getTime());
        vh.tvContent.setText(newsModel.getContent());

        // The listener is set again on each bind, so a recycled card opens the item now bound to
        // it rather than the one it showed before.
        vh.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsDetails.class);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair<View, String> p1 = Pair.create((View) vh.tvTitle, "tvTitle");
                    Pair<View, String> p2 = Pair.create((View) vh.tvContent, "tvContent");
                    Pair<View, String> p3 = Pair.create((View) vh.ivImage, "thumbnail");
                    // The cast needs the adapter's context to be an Activity. The three transition
                    // names must match those used in the detail layout for the shared views to
                    // animate.
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, p1, p2, p3);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", newsModel);
                    intent.putExtras(bundle);
                    context.startActivity(intent, options.toBundle());
                } else {
                    // Before Lollipop the same extras are sent without a transition.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", newsModel);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });


        // try the cached image first, fall back to the network on a cache miss
        if (newsModel.getImg_url() != null && newsModel.getImg_url().contains("http")) {
            // NetworkPolicy.OFFLINE limits this first request to Picasso's caches. On a miss
            // onError runs and repeats the load over the network, with the placeholder shown while
            // it loads and if it fails.
            Picasso.with(context).load(newsModel.getImg_url()).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(vh.ivImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    Picasso.with(context).load(newsModel.getImg_url()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(vh.ivImage);
                }
            });
        } else {

            // URLs that are null or lack "http" get the placeholder directly, which also clears
            // any image left on a recycled card.
            vh.ivImage.setImageResource(R.drawable.ic_placeholder);
        }
        Log.d(TAG, "position: " + position + "\n" +
                newses.get(position).getImg_url() + "\n" +
                newses.get(position).getTitle());

            // load the next page shortly before the end of the list is reached
            if (!MainActivity.newsNotFound && position == newses.size() - 10) {
                MainActivity.getNewsList("" + ++MainActivity.offset);
                Log.d(TAG, "Pos: " + position + " offset: " + MainActivity.offset);
            }

    }


    // total number of cells
    @Override
    public int getItemCount() {
        return newses.size();
    }

    // convenience method for getting data at click position
    public NewsModel getItem(int id) {
        return newses.get(id);
    }


}
