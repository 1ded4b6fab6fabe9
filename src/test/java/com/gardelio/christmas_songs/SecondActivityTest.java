/*
 * Robolectric tests that open SecondActivity with the same three extras a card tap sends and check
 * its toolbar, icons and banner, the play and pause toggle, saving a song to external storage,
 * sharing it through a chooser, the storage-permission request and the back path. Every media
 * source reports a 1000 ms length, so the player can prepare without real audio. `mediaPlayer` is
 * private, so it is read by reflection so that its release can be checked. Permission-dependent
 * tests call `grantStorage` before they open the activity.
 */
package com.gardelio.christmas_songs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Before
    public void setUp() {
        // The host decodes no audio: it plays whatever it is told a song's length is.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The interstitial is static, so it is cleared here; only the test that starts
        // MainActivity first has one.
        AdManager.interstitialAd = null;
    }

    /** The player as a card tap starts it, with the extras SongAdapter puts. */
    private static SecondActivity open(int sound, String name, String title) {
        // The keys must match what SongAdapter puts: "sounds" holds the raw id, "soundsss" the raw
        // name and "titles" the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
                .putExtra("sounds", sound).putExtra("soundsss", name).putExtra("titles", title);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static int icon(SecondActivity activity, int id) {
        // getCreatedFromResId gives the drawable resource the background was built from, so each
        // icon is checked by resource id.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static byte[] song(int raw) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(raw)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole raw resource is read so that the saved and shared files can be compared
            // byte for byte.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static File downloaded(String name) {
        // The path is built from the external storage root, the song folder, the raw name and
        // ".mp3"; the download toast prints the same File.
        return new File(Environment.getExternalStorageDirectory() + "/Happy Chrismas Songs/" + name + ".mp3");
    }

    private static MediaPlayer player(SecondActivity activity) throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, so this helper is
        // tied to that field name.
        Field field = SecondActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    private static File shared() {
        // Share always writes to this one name at the storage root, whatever song is open.
        return new File(Environment.getExternalStorageDirectory() + "/filename.mp3");
    }

    @Test
    public void openShowsTheSongWithItsControlsAndBanner() {
        SecondActivity activity = open(R.raw.a04, "a04", "Song 3");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Song 3", toolbar.getTitle());
        ImageView image = (ImageView) activity.findViewById(R.id.main_image);
        assertEquals(R.drawable.inpage, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_play, icon(activity, R.id.play));
        assertEquals(R.drawable.ic_share, icon(activity, R.id.share));
        assertEquals(R.drawable.ic_download, icon(activity, R.id.download));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_fullscreen).getVisibility());

        ArrayList<View> up = new ArrayList<>();
        // The up button is found by its content description, and the first match is clicked;
        // clicking it must finish the activity.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerStaysHiddenWithoutANetwork() {
        MainActivityTest.reportNoNetwork();
        SecondActivity activity = open(R.raw.a04, "a04", "Song 3");
        assertEquals(View.GONE, activity.findViewById(R.id.lin_fullscreen).getVisibility());
    }

    @Test
    public void playTogglesBetweenPlayingAndPaused() {
        SecondActivity activity = open(R.raw.a01, "a01", "Song 1");
        View play = activity.findViewById(R.id.play);
        // Three taps show that the toggle resumes after a pause as well as on the first start.
        play.performClick();
        assertEquals(R.drawable.ic_pause, icon(activity, R.id.play));
        play.performClick();
        assertEquals(R.drawable.ic_play, icon(activity, R.id.play));
        play.performClick();
        assertEquals(R.drawable.ic_pause, icon(activity, R.id.play));
    }

    @Test
    public void downloadSavesTheOpenedSong() throws IOException {
        grantStorage();
        // The title case here differs from the other tests; only the raw id and name decide which
        // file is written.
        SecondActivity activity = open(R.raw.a46, "a46", "song 34");
        activity.findViewById(R.id.download).performClick();
        File saved = downloaded("a46");
        assertArrayEquals(song(R.raw.a46), Files.readAllBytes(saved.toPath()));
        // The toast text contains the full path of the saved File.
        assertEquals("Your Song Stored in " + saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWhereTheFolderCannotBeMadeSaysSoWithoutCrashing() throws IOException {
        grantStorage();
        // A plain file is placed where the song folder should be, so the folder cannot be made;
        // assertTrue confirms the file did not exist before.
        assertTrue(downloaded("a01").getParentFile().createNewFile());
        SecondActivity activity = open(R.raw.a01, "a01", "Song 1");
        activity.findViewById(R.id.download).performClick();
        // The failure is reported by a toast, and the test passes only if the click did not throw.
        assertEquals("Could not store your song in " + downloaded("a01"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheOpenedSongInAChooser() throws IOException {
        grantStorage();
        SecondActivity activity = open(R.raw.a04, "a04", "Song 3");
        activity.findViewById(R.id.share).performClick();
        File shared = shared();
        assertArrayEquals(song(R.raw.a04), Files.readAllBytes(shared.toPath()));
        // The chooser carries the send intent in EXTRA_INTENT and the shown title in EXTRA_TITLE.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Chrismas Song", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/ogg", send.getType());
        // The stream is a file Uri of the shared copy.
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutPermissionATapAsksAndTheAnswerDecides() {
        SecondActivity activity = open(R.raw.a02, "a02", "Song 2");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Both taps come before any grant; the request code is 1, and nothing is written yet.
        activity.findViewById(R.id.share).performClick();
        activity.findViewById(R.id.download).performClick();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(downloaded("a02").exists());

        // An empty result array counts as neither grant nor denial: no file is written and no
        // toast is shown.
        activity.onRequestPermissionsResult(1, storage, new int[0]);
        assertFalse(downloaded("a02").exists());
        assertNull(ShadowToast.getLatestToast());

        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Allow Permission To Download Or Share Chrismas Song", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded("a02").exists());

        // Granting runs only the last tapped action: the download is saved and the earlier share
        // is not.
        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(downloaded("a02").exists());
        assertFalse(shared().exists());
    }

    @Test
    public void backReleasesThePlayerShowsTheLoadedInterstitialAndFinishes() throws Exception {
        // Starting MainActivity first creates and loads the static interstitial that back then
        // shows.
        Robolectric.setupActivity(MainActivity.class);
        SecondActivity activity = open(R.raw.a01, "a01", "Song 1");
        activity.findViewById(R.id.play).performClick();
        // The player is read while the activity still holds it, so its state can be checked after
        // back.
        MediaPlayer player = player(activity);

        activity.onBackPressed();
        // END is the state the shadow enters when MediaPlayer.release is called.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(ShadowLog.getLogsForTag("checkrequest").stream().anyMatch(log -> log.msg.startsWith("onAdClosed")));
        // The stub's show clears the loaded flag before closing, so a loaded ad here means loadAd
        // was called again after the close.
        assertTrue(AdManager.interstitialAd.isLoaded());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhilePausedWithNoInterstitialReleasesThePlayerAndFinishes() throws Exception {
        // No MainActivity has run, so the interstitial is null, and back must still release the
        // player and finish.
        SecondActivity activity = open(R.raw.a01, "a01", "Song 1");
        activity.findViewById(R.id.play).performClick();
        activity.findViewById(R.id.play).performClick();
        MediaPlayer player = player(activity);
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }
}
