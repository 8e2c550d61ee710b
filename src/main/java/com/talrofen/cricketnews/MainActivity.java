/*
 * Shows news stories in pages for the category picked in a side drawer, with both the categories
 * and the stories fetched as JSON arrays from the news server. onCreate builds both lists, then
 * asks for the categories; when they arrive, showCategory selects the drawer's current item and
 * loads page 0. The story list, its adapter and the category URL are static, so the static
 * getNewsList can append further pages. newsNotFound and offset are public static state that
 * showCategory resets on each category change. Each Request reads on its own thread and delivers
 * its array on the main thread.
 */
package com.talrofen.cricketnews;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrofen.cricketnews.adapters.DrawerAdapter;
import com.talrofen.cricketnews.adapters.NewsRecyclerViewAdapter;
import com.talrofen.cricketnews.models.CatModel;
import com.talrofen.cricketnews.models.NewsModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The selected category's news, paged by NewsRecyclerViewAdapter through getNewsList, and the
 * category drawer, both from the news server at base_url.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Set by the first empty page and cleared only by showCategory; the tests wait on it to know
     * the paging has finished.
     */
    public static boolean newsNotFound = false;
    /**
     * Only reset to 0 here; nothing in this class advances it, and getNewsList takes its page as a
     * parameter instead.
     */
    public static int offset = 0;
    private static ArrayList<NewsModel> newses;
    private static NewsRecyclerViewAdapter adapter;
    // the selected category's news, without the page
    private static String newsUrl;
    /**
     * Filled once by the categories request; showCategory indexes into it, so it must not be empty
     * when showCategory runs.
     */
    private ArrayList<CatModel> cats = new ArrayList<>();
    private DrawerAdapter drawerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        newses = new ArrayList<>();
        adapter = new NewsRecyclerViewAdapter(this, newses);
        RecyclerView rvNews = (RecyclerView) findViewById(R.id.rvNews);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.setAdapter(adapter);

        drawerAdapter = new DrawerAdapter(this, cats);
        ListView lvDrawer = (ListView) findViewById(R.id.lvDrawer);
        lvDrawer.setAdapter(drawerAdapter);
        lvDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must happen before showCategory, which reads the selected position to build the
                // URL.
                drawerAdapter.setSelectedItem(position);
                drawerLayout.closeDrawers();
                showCategory();
            }
        });

        // The first showCategory waits for this reply, because it needs a category to select.
        new Request(getString(R.string.base_url) + "categories") {
            @Override
            void onLoaded(JSONArray array) {
                for (int i = 0; i < array.length(); i++) {
                    cats.add(new CatModel(array.optJSONObject(i).optString("catName")));
                }
                drawerAdapter.notifyDataSetChanged();
                showCategory();
            }
        }.start();
    }

    // starts the list over with the first page of the selected category
    private void showCategory() {
        // Clearing and notifying first keeps the old category's rows from showing while the new
        // first page loads.
        newses.clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        newsNotFound = false;
        newsUrl = getString(R.string.base_url) + "news?catName=" + Uri.encode(cats.get(drawerAdapter.getSelectedItem()).getCatName());
        getNewsList("0");
    }

    // appends page offset (10 items a page) of the selected category; an empty page sets newsNotFound
    public static void getNewsList(String offset) {
        // The page number is scaled to an item index, so "1" gives _start=10&_limit=10. A
        // non-numeric page throws NumberFormatException on the caller's thread, before any request
        // starts.
        new Request(newsUrl + "&_start=" + Integer.parseInt(offset) * 10 + "&_limit=10") {
            @Override
            void onLoaded(JSONArray array) {
                if (array.length() == 0) {
                    newsNotFound = true;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    newses.add(new NewsModel(o.optInt("newsId"), o.optString("paperName"), o.optString("title"), o.optString("content"),
                            o.optString("time"), o.isNull("img_url") ? null : o.optString("img_url"), o.optString("news_url")));
                }
                // One notify after the whole page is added.
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    // reads a JSON array off the main thread and hands it to onLoaded on it; a failure is only logged
    abstract static class Request extends Thread {
        /**
         * Built on the main looper, so onLoaded always runs on the UI thread, whichever thread
         * starts the request.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String url;

        Request(String url) {
            this.url = url;
        }

        abstract void onLoaded(JSONArray array);

        @Override
        public void run() {
            try (InputStream in = new URL(url).openStream()) {
                // The \A delimiter makes next() return the whole body as one token. An empty body
                // or a reply that is not an array throws here, so onLoaded is never called for it.
                final JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(array);
                    }
                });
            } catch (Exception e) {
                // A failed page leaves newsNotFound unchanged and shows nothing.
                Log.e(TAG, "Request failed: " + url, e);
            }
        }
    }
}
