/*
 * Opens one story, passed as a serialized NewsModel, and shows its title, content and image. It
 * also counts the opening in ClickCounterDetails and asks that class for an interstitial ad once
 * the count reaches the threshold.
 */
package com.talrofen.cricketnews;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrofen.cricketnews.models.NewsModel;
import com.talrofen.cricketnews.utils.ClickCounterDetails;

/**
 * Shows the story passed under "data" and counts it; every CLICKS_FOR_AD opened stories bring the
 * interstitial ad, which resets the count.
 */
public class NewsDetails extends Activity {
    /**
     * Package-visible so the tests can loop up to the same threshold.
     */
    static final int CLICKS_FOR_AD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details);
        NewsModel newsModel = (NewsModel) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tvTitle)).setText(newsModel.getTitle());
        ((TextView) findViewById(R.id.tvContent)).setText(newsModel.getContent());
        // The placeholder covers the time the image is loading, and also a failed load.
        Picasso.with(this).load(newsModel.getImg_url()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)
                .into((ImageView) findViewById(R.id.ivImage));

        ClickCounterDetails clickCounter = new ClickCounterDetails(this);
        // The new total is computed here and passed in. The count is stored, so it carries over
        // from one story to the next.
        clickCounter.addClick(clickCounter.getClickCount() + 1);
        // Checked after the increment: with a threshold of 3, the third opening makes the count 3
        // and loads the ad.
        if (clickCounter.getClickCount() >= CLICKS_FOR_AD) {
            clickCounter.loadInterstitialAd(this);
        }
    }
}
