/*
 * Robolectric tests that start the app, wait until the first category has finished paging, and
 * then check its rows, the drawer, a category switch, the row images, opening a story, and the ad
 * after three openings. Replies are read on background threads but delivered through the paused
 * main looper, so every wait must both sleep and idle that looper.
 */
package com.talrofen.cricketnews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.Callable;

// Drives the app from MainActivity against the stub news server (stubs/db.json) that mvn test starts.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    // runs the paused main looper until done holds; the server answers on other threads
    private void waitFor(Callable<Boolean> done) throws Exception {
        // Makes up to 100 tries. Each one sleeps 50 ms of real time so the network thread can
        // finish, then runs 100 ms of the looper's time so posted replies are delivered. The wait
        // gives up after about five seconds.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition never became true.
        assertTrue(done.call());
    }

    private RecyclerView news() {
        return activity.findViewById(R.id.rvNews);
    }

    private View row(int position) {
        // The row must already be laid out, or there is no holder to read.
        return news().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int imageRes(int position) {
        // Gives the resource the drawable was created from, which tells the placeholder apart from
        // a loaded image.
        return shadowOf(((ImageView) row(position).findViewById(R.id.ivImage)).getDrawable()).getCreatedFromResId();
    }

    private View openFirstStory() {
        row(0).findViewById(R.id.rl).performClick();
        // Robolectric only records the started intent, so the test builds the details activity
        // from it. setup runs its onCreate, which counts one click on every call.
        NewsDetails details = Robolectric.buildActivity(NewsDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        return details.getWindow().getDecorView();
    }

    private int clicks() {
        // -1 means no count has been saved yet.
        return activity.getSharedPreferences("ClickCounterDetailsBack", Context.MODE_PRIVATE).getInt("CLICK_AMOUNT", -1);
    }

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Once newsNotFound is set, every page up to the first empty one has been appended.
        waitFor(() -> MainActivity.newsNotFound);
    }

    @Test
    public void startShowsTheFirstCategorysNews() {
        assertEquals("Openers put on a century", text(row(0), R.id.tvTitle));
        assertEquals("Daily Sport", text(row(0), R.id.tvPaper));
        assertEquals("9:00", text(row(0), R.id.tvTime));
        assertEquals("Both passed fifty before lunch.", text(row(0), R.id.tvContent));
    }

    @Test
    public void pagingAppendsTheSecondPageAndStopsAtAnEmptyPage() {
        // 11 rows means page 0 gave 10, page 1 gave 1 and page 2 came back empty, leaving offset
        // at 2.
        assertEquals(11, news().getAdapter().getItemCount());
        assertEquals(2, MainActivity.offset);
    }

    @Test
    public void drawerShowsNamesWithoutMarksAndNoLastDivider() {
        ListView drawer = activity.findViewById(R.id.lvDrawer);
        String[] names = {"Live", "IPL", "World Cup"};
        for (int i = 0; i < names.length; i++) {
            View view = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(names[i], text(view, R.id.tvTitle));
            // Only the last of the three items hides its divider.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, view.findViewById(R.id.v).getVisibility());
        }
    }

    @Test
    public void choosingACategoryRestartsTheList() throws Exception {
        ((ListView) activity.findViewById(R.id.lvDrawer)).performItemClick(null, 1, 0);
        waitFor(() -> news().getAdapter().getItemCount() == 1);
        assertEquals("Auction sets a record", text(row(0), R.id.tvTitle));
        assertFalse(MainActivity.newsNotFound);
        assertEquals(0, MainActivity.offset);
    }

    @Test
    public void rowImageIsLoadedOrThePlaceholder() throws Exception {
        waitFor(() -> ((ImageView) row(0).findViewById(R.id.ivImage)).getDrawable() != null);
        // Row 0 has an image to load; rows 1 and 2 show the placeholder.
        assertNotEquals(R.drawable.ic_placeholder, imageRes(0));
        assertEquals(R.drawable.ic_placeholder, imageRes(1));
        assertEquals(R.drawable.ic_placeholder, imageRes(2));
    }

    @Test
    public void tappingARowOpensItsStory() {
        View details = openFirstStory();
        assertEquals("Openers put on a century", text(details, R.id.tvTitle));
        assertEquals("Both passed fifty before lunch.", text(details, R.id.tvContent));
    }

    @Test
    public void theThirdOpenedStoryShowsTheInterstitialAndResetsTheCount() {
        // Runs one less than the threshold, so the saved count reaches 1 and then 2 without an ad.
        for (int i = 1; i < NewsDetails.CLICKS_FOR_AD; i++) {
            openFirstStory();
            assertEquals(i, clicks());
        }
        openFirstStory();
        // Runs the posted ad-loaded callback, which leads to the ad being opened and the count
        // being reset.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ClickCounterDetails").stream().anyMatch(log -> log.msg.startsWith("onAdOpened")));
        assertEquals(0, clicks());
    }
}
