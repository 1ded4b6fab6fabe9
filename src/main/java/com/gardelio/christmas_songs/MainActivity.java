/*
 * Shows a two-column grid of songs under a collapsing toolbar, with a cover image, a store link,
 * and ads when a network is reported. onCreate sets things up in a fixed order: preferences,
 * toolbar and its title listener, the image click handler, then the RecyclerView with its layout,
 * spacing decoration and adapter, which loadSongs fills afterwards. The song list reaches the
 * adapter while still empty, so loadSongs ends by asking the adapter to refresh. The preferences
 * field is public and static, so it can be read without an activity instance.
 */
package com.gardelio.christmas_songs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * This is static and stays null until the first onCreate; each new instance overwrites it.
     * MODE_PRIVATE keeps the preferences private to this activity's file.
     */
    public static SharedPreferences preferences;
    private RecyclerView recyclerView;
    private SongAdapter songAdapter;
    private List<SongItem> songs;

    /**
     * Reports online whenever getActiveNetworkInfo returns a network object; onCreate uses the
     * answer only to decide whether to show and load ads.
     */
    private boolean isNetworkAvailable() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    private int dpToPx(int dp) {
        // For example, 10 dp at density 2.0 gives 20 px and at 1.5 gives 15 px,
        // rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Must run after setContentView, because it looks up the toolbar and app bar views. The title
     * starts as a single space and changes only through the listener below.
     */
    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        // Show the app name only while the toolbar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Tracks whether the name is showing, so the blank title is set once on leaving the
            // collapsed state rather than on every scroll callback.
            boolean titleShown = false;
            // -1 means not yet known; the range is read on the first callback and kept for all
            // later ones.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout ablayout, int verticalOffset) {
                if (this.totalScrollRange == -1) {
                    this.totalScrollRange = ablayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 300, an offset of -300 sums to 0 and shows the name,
                // while -120 sums to 180 and blanks it.
                if (this.totalScrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(getString(R.string.app_name));
                    this.titleShown = true;
                    return;
                }
                if (this.titleShown) {
                    collapsingToolbarLayout.setTitle(" ");
                    this.titleShown = false;
                }
            }
        });
    }

    /**
     * Adds 34 items, each pairing a title with the drawable one index lower, so song 10 uses
     * albums[9]. songs and songAdapter must already exist, which onCreate ensures.
     */
    private void loadSongs() {
        int albums[] = {R.drawable.album1,
                R.drawable.album2,
                R.drawable.album3,
                R.drawable.album4,
                R.drawable.album5,
                R.drawable.album6,
                R.drawable.album7,
                R.drawable.album8,
                R.drawable.album9,
                R.drawable.album10,
                R.drawable.album11,
                R.drawable.album12,
                R.drawable.album13,
                R.drawable.album14,
                R.drawable.album15,
                R.drawable.album16,
                R.drawable.album17,
                R.drawable.album18,
                R.drawable.album19,
                R.drawable.album20,
                R.drawable.album21,
                R.drawable.album22,
                R.drawable.album23,
                R.drawable.album24,
                R.drawable.album25,
                R.drawable.album26,
                R.drawable.album27,
                R.drawable.album28,
                R.drawable.album29,
                R.drawable.album30,
                R.drawable.album31,
                R.drawable.album32,
                R.drawable.album33,
                R.drawable.album34,
                R.drawable.coverpage,
        };

        SongItem a = new SongItem("Song 1", albums[0]);
        songs.add(a);

        a = new SongItem("Song 2", albums[1]);
        songs.add(a);

        a = new SongItem("Song 3", albums[2]);
        songs.add(a);

        a = new SongItem("song 4", albums[3]);
        songs.add(a);

        a = new SongItem("song 5", albums[4]);
        songs.add(a);

        a = new SongItem("song 6", albums[5]);
        songs.add(a);

        a = new SongItem("song 7", albums[6]);
        songs.add(a);

        a = new SongItem("song 8", albums[7]);
        songs.add(a);

        a = new SongItem("song 9", albums[8]);
        songs.add(a);

        a = new SongItem("song 10", albums[9]);
        songs.add(a);

        a = new SongItem("song 11", albums[10]);
        songs.add(a);

        a = new SongItem("song 12", albums[11]);
        songs.add(a);

        a = new SongItem("song 13", albums[12]);
        songs.add(a);

        a = new SongItem("song 14", albums[13]);
        songs.add(a);

        a = new SongItem("song 15", albums[14]);
        songs.add(a);

        a = new SongItem("song 16", albums[15]);
        songs.add(a);

        a = new SongItem("song 17", albums[16]);
        songs.add(a);

        a = new SongItem("song 18", albums[17]);
        songs.add(a);

        a = new SongItem("song 19", albums[18]);
        songs.add(a);

        a = new SongItem("song 20", albums[19]);
        songs.add(a);

        a = new SongItem("song 21", albums[20]);
        songs.add(a);

        a = new SongItem("song 22", albums[21]);
        songs.add(a);

        a = new SongItem("song 23", albums[22]);
        songs.add(a);

        a = new SongItem("song 24", albums[23]);
        songs.add(a);

        a = new SongItem("song 25", albums[24]);
        songs.add(a);

        a = new SongItem("song 26", albums[25]);
        songs.add(a);

        a = new SongItem("song 27", albums[26]);
        songs.add(a);

        a = new SongItem("song 28", albums[27]);
        songs.add(a);

        a = new SongItem("song 29", albums[28]);
        songs.add(a);

        a = new SongItem("song 30", albums[29]);
        songs.add(a);

        a = new SongItem("song 31", albums[30]);
        songs.add(a);

        a = new SongItem("song 32", albums[31]);
        songs.add(a);

        a = new SongItem("song 33", albums[32]);
        songs.add(a);

        a = new SongItem("song 34", albums[33]);
        songs.add(a);

        // The list was filled after it was passed to the adapter, so the grid is redrawn here.
        songAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getPreferences(MODE_PRIVATE);
        setSupportActionBar(findViewById(R.id.toolbar));
        setupCollapsingToolbar();
        // Tapping the image opens the store address from the string resources in whatever app
        // handles a view intent.
        findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_link))));
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        // The list is created before the adapter that receives it and before loadSongs adds to it.
        songs = new ArrayList<>();
        songAdapter = new SongAdapter(this, songs);
        // These two columns must match the spanCount of 2 given to the decoration below, or
        // offsets would be computed for the wrong column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // dpToPx turns 10 dp into pixels, and true puts spacing on the outer edges as well as
        // between items.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(songAdapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.album_title));
        if (isNetworkAvailable()) {
            LinearLayout adContainer = findViewById(R.id.lin_main);
            AdManager.loadBannerAd(AdManager.buildAdRequest(), findViewById(R.id.adViewList));
            // When offline, the container keeps the visibility set in the
            // layout and no interstitial is requested.
            adContainer.setVisibility(View.VISIBLE);
            AdManager.loadInterstitial(this);
        }
        // Runs after setAdapter, so the refresh at the end of loadSongs reaches the attached grid.
        loadSongs();
        // If the cover cannot be loaded into the backdrop, the error is printed and the activity
        // carries on without it.
        try {
            Glide.with(this).load(R.drawable.coverpage).into((ImageView) findViewById(R.id.backdrop));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Computes each item's margins from its adapter position and the column count given at
     * construction.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        // Spreads the spacing evenly across the columns of the grid
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            if (this.includeEdge) {
                // With two columns and 20 px spacing, column 0 gets left 20 and right 10, and
                // column 1 gets left 10 and right 20, so the outer edges and the gap between
                // columns each come to 20.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                // Only the first row gets top space, while every row gets bottom space, so
                // consecutive rows are separated by one spacing.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges, the same 20 px over two columns gives column 0 left 0 and right 10,
            // and column 1 left 10 and right 0. Space then appears only between items, and only
            // rows after the first get top space.
            outRect.left = column * this.spacing / this.spanCount;
            outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }
}
