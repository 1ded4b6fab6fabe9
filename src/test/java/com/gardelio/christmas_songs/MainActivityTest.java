/*
 * Robolectric tests that start MainActivity through its lifecycle and check its grid of 34 song
 * cards, the header title, the store link, the intent a card tap sends to SecondActivity, the
 * spacing decoration and the ad views with and without a network. `start` drains the main looper
 * with `settle` so that images posted back by Glide are in place before any check.
 * `AdManager.interstitialAd` is static and outlives each test, so it is cleared before every one.
 * `settle` and `reportNoNetwork` are package-level so that SecondActivityTest and StartApp can
 * reuse them.
 */
package com.gardelio.christmas_songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Without this reset, an ad loaded by an earlier test would still count as loaded here, and
     * the offline check that the ad stays null could not pass.
     */
    @Before
    public void clearInterstitial() {
        AdManager.interstitialAd = null;
    }

    private MainActivity start() {
        // setupActivity runs create, start, resume and makes the window visible, so the grid has
        // laid out its first rows before settle runs.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    /** Glide decodes on its own threads and posts the result to the main thread. */
    static void settle() {
        // Each round runs whatever has been posted to the main thread so far and then sleeps 50
        // ms, which gives background decodes about half a second in all to post their results
        // back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Wrapped so that callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
        // A last pass runs anything that was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void reportNoNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, any later start in the same test sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static RecyclerView grid(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void openShowsTheGridOfSongsUnderTheCover() {
        MainActivity activity = start();
        RecyclerView grid = grid(activity);
        // There is one card per song, 34 in all.
        assertEquals(34, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out;
        // position 0 is on screen after start.
        SongAdapter.SongViewHolder first = (SongAdapter.SongViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Song 1", first.titleText.getText().toString());
        assertNotNull(first.thumbnail.getDrawable());
        int cardColor = ((ColorDrawable) first.cardLayout.getBackground()).getColor();
        int[] colors = activity.getResources().getIntArray(R.array.androidcolors);
        // The card colour is not fixed, so the test accepts any member of the androidcolors array.
        assertTrue(IntStream.of(colors).anyMatch(color -> color == cardColor));
        assertEquals(activity.getResources().getColor(R.color.album_title),
                ((ColorDrawable) grid.getBackground()).getColor());
        assertNotNull(((ImageView) activity.findViewById(R.id.backdrop)).getDrawable());
        // The expanded header shows a single space, not an empty title.
        assertEquals(" ", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar)).getTitle());
    }

    @Test
    public void collapsingTheHeaderShowsTheAppNameAndOpeningItBlanksIt() {
        MainActivity activity = start();
        AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.appbar);
        CollapsingToolbarLayout header = (CollapsingToolbarLayout) activity.findViewById(R.id.collapsing_toolbar);
        // Passing false for animate moves the bar at once; settle then lets the offset listeners
        // update the title.
        appBar.setExpanded(false, false);
        settle();
        assertEquals(activity.getString(R.string.app_name), header.getTitle());
        appBar.setExpanded(true, false);
        settle();
        assertEquals(" ", header.getTitle());
    }

    @Test
    public void storeImageOpensTheStorePage() {
        MainActivity activity = start();
        activity.findViewById(R.id.img).performClick();
        // getNextStartedActivity hands back the intent started most recently and removes it, so
        // each check reads only what this click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.store_link)), intent.getData());
    }

    @Test
    public void tappingAThumbnailOpensThePlayerForThatSong() {
        MainActivity activity = start();
        // Position 2 carries the title "Song 3" and the raw file a04, so a position does not map
        // to its file number by a simple offset.
        SongAdapter.SongViewHolder card = (SongAdapter.SongViewHolder) grid(activity).findViewHolderForAdapterPosition(2);
        card.thumbnail.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.raw.a04, intent.getIntExtra("sounds", 0));
        assertEquals("a04", intent.getStringExtra("soundsss"));
        assertEquals("Song 3", intent.getStringExtra("titles"));
    }

    /** Each position opens a raw song whose id and name agree, titled as its card; none twice. */
    @Test
    public void everyPositionOpensItsOwnSongWhoseIdAndNameAgree() {
        MainActivity activity = start();
        SongAdapter adapter = (SongAdapter) grid(activity).getAdapter();
        // One holder is created and rebound for every position, so the loop does not depend on
        // which rows the grid has laid out; the FrameLayout only serves as the parent for
        // inflation.
        SongAdapter.SongViewHolder holder = adapter.createSongViewHolder(new FrameLayout(activity), 0);
        List<String> names = new ArrayList<>();
        for (int position = 0; position < 34; position++) {
            adapter.bindSongCard(holder, position);
            holder.thumbnail.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String name = intent.getStringExtra("soundsss");
            // getIdentifier looks up the name among raw resources; the id it finds must equal the
            // int extra, and the name is the failure message.
            assertEquals(name, activity.getResources().getIdentifier(name, "raw", activity.getPackageName()),
                    intent.getIntExtra("sounds", 0));
            assertEquals(holder.titleText.getText().toString(), intent.getStringExtra("titles"));
            names.add(name);
        }
        // These spot values pin the order: position 9 opens a15 and position 33 opens a46.
        assertEquals("a15", names.get(9));
        assertEquals("a46", names.get(33));
        // 34 distinct names mean that no two positions open the same song.
        assertEquals(34, new HashSet<>(names).size());
    }

    @Test
    public void gridSpacingSpreadsTheGapsWithAndWithoutEdges() {
        MainActivity activity = start();
        RecyclerView grid = grid(activity);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View fourth = grid.findViewHolderForAdapterPosition(3).itemView;

        // The decoration is an inner class, so it needs an enclosing activity. Rect takes left,
        // top, right, bottom: with 2 columns, spacing 20 and edges, position 0 (column 0, row 0)
        // expects 20, 20, 10, 20, and position 3 (column 1, row 1) expects 10, 0, 20, 20.
        MainActivity.GridSpacingItemDecoration edges = activity.new GridSpacingItemDecoration(2, 20, true);
        assertEquals(new Rect(20, 20, 10, 20), offsets(edges, first, grid));
        assertEquals(new Rect(10, 0, 20, 20), offsets(edges, fourth, grid));

        // Without edges, the outer sides get nothing: position 0 expects only 10 on its right, and
        // position 3 expects 10 on its left and 20 on top.
        MainActivity.GridSpacingItemDecoration inner = activity.new GridSpacingItemDecoration(2, 20, false);
        assertEquals(new Rect(0, 0, 10, 0), offsets(inner, first, grid));
        assertEquals(new Rect(10, 20, 0, 0), offsets(inner, fourth, grid));
    }

    private static Rect offsets(RecyclerView.ItemDecoration decoration, View view, RecyclerView grid) {
        Rect rect = new Rect();
        // A blank State is passed, so the offsets depend only on the view and the grid it sits in;
        // the views must come from this grid.
        decoration.getItemOffsets(rect, view, grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void adsAreShownAndLoadedOnlyWithANetwork() {
        MainActivity online = start();
        assertEquals(View.VISIBLE, online.findViewById(R.id.lin_main).getVisibility());
        // The ad counts as loaded right after start because the InterstitialAd stub marks itself
        // loaded the moment loadAd is called.
        assertTrue(AdManager.interstitialAd.isLoaded());

        // Clearing it again lets the null below show that the offline start never created an ad.
        AdManager.interstitialAd = null;
        reportNoNetwork();
        MainActivity offline = start();
        assertEquals(View.GONE, offline.findViewById(R.id.lin_main).getVisibility());
        assertNull(AdManager.interstitialAd);
    }
}
