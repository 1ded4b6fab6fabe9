/*
 * Plays and handles one song chosen in the list. onCreate reads the raw resource id, raw name and
 * title from the launching Intent, prepares a MediaPlayer for the id, wires the play, share and
 * download buttons, and loads a banner when a network is reported. Share and download copy the raw
 * file, looked up again by its name, onto external storage. Both first go through
 * hasStoragePermission; when the runtime permission has to be asked for, the pending flags let
 * onRequestPermissionsResult rerun the tapped action. Back releases the player, shows the
 * interstitial held by AdManager and closes the screen.
 */
package com.gardelio.christmas_songs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SecondActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and released only through releasePlayer on back; it is null after
     * release.
     */
    private MediaPlayer mediaPlayer;
    RelativeLayout background;
    /**
     * sharePending and downloadPending record which storage action was tapped, so
     * onRequestPermissionsResult can run it once the permission is granted.
     */
    boolean sharePending = false;
    boolean downloadPending = false;
    int wasPlaying;
    /**
     * Static copies of the launch extras, filled in onCreate; shareSong and downloadSong resolve
     * soundName back to a raw resource by name.
     */
    public static int soundResId;
    public static String soundName, title;
    ImageView shareButton, mainImage, downloadButton, playButton;

    /**
     * Copies a raw resource into targetFileName and returns that same path. The streams are
     * closed in finally even when opening the target, a read or a write throws, and the
     * IOException then reaches the caller. A read of 0 or -1 ends the copy.
     */
    private String copyRawResource(
            final int rawResId,
            final String targetFileName) throws IOException {
        final InputStream source = getResources().openRawResource(rawResId);
        FileOutputStream target = null;
        final byte[] buffer = new byte[1024];
        try {
            target = new FileOutputStream(targetFileName);
            for (int read; (read = source.read(buffer)) > 0; ) {
                target.write(buffer, 0, read);
            }
        } finally {
            source.close();
            if (target != null) {
                target.close();
            }
        }
        return targetFileName;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the system reports an active network record; a null record means there is
        // no default network.
        return activeNetworkInfo != null;
    }

    private void releasePlayer() {

        // Stop comes before release, and nulling the field turns any later call into a no-op.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // share song
    public void shareSong() {

        // Resolves the resource by name: soundName a05 gives raw/a05 in this package.
        // getIdentifier returns 0 when no such resource exists.
        int audioResId = getResources()
                .getIdentifier("raw/" + soundName, null, getPackageName());

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        try {
            // Every share writes to the same file at the storage root, so each share replaces the
            // previous copy. A failed copy opens no chooser.
            copyRawResource(audioResId, Environment.getExternalStorageDirectory() + "/filename.mp3");
            // Code might throw an IOException in case problems on file. So use try / catch
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not share your song", Toast.LENGTH_LONG).show();
            return;
        }

        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // This path must match the one copyRawResource wrote to above, or the target gets a
        // missing or stale file.
        sharingIntent.putExtra(
                Intent.EXTRA_STREAM,
                Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/filename.mp3")
        );

        sharingIntent.setType("audio/ogg");
        startActivity(Intent.createChooser(sharingIntent, "Share Chrismas Song"));
    }

    // download song
    public void downloadSong() {

        // Looked up by name, as in shareSong, so the saved file is whatever raw resource soundName
        // names, not necessarily soundResId.
        int song = getResources()
                .getIdentifier("raw/" + soundName, null, getPackageName());

        File folder;

        folder = new File(Environment.getExternalStorageDirectory() +
                "/Happy Chrismas Songs");
        if (!folder.exists()) {
            // mkdir creates only this one folder under the storage root, and its result is not
            // checked. A failure shows up when the output file cannot be opened below.
            folder.mkdir();
        }
        InputStream inputStream = getResources().openRawResource(song);

        // For soundName a05 this is the storage root plus /Happy Chrismas Songs/a05.mp3. Opening a
        // FileOutputStream on it truncates any earlier copy.
        String saveThePath = Environment.getExternalStorageDirectory() + "/Happy Chrismas Songs/" + soundName + ".mp3";

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(saveThePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not store your song in " + saveThePath, Toast.LENGTH_LONG).show();
            try {
                inputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            return;
        }

        byte[] buff = new byte[1024];
        int read;
        try {
            // A read of 0 or -1 ends the copy. A write error is logged and rethrown to the outer
            // catch, so the success toast appears only after the whole file is written.
            while ((read = inputStream.read(buff)) > 0) {
                try {
                    fileOutputStream.write(buff, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
            Toast.makeText(this, "Your Song Stored in " + saveThePath, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not store your song in " + saveThePath, Toast.LENGTH_LONG).show();
        }

        // Flush and both closes each have their own try block, so a failure in one does not skip
        // the others.
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true below Android 6.0 or when the permission is already held. Otherwise it starts
     * the request and returns false, so the caller skips the action for now and
     * onRequestPermissionsResult runs it.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // The result arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);

            } else {
                // Permission has already been granted
                return true;
            }
        } else {
            // Permission has already been granted
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player stops before the interstitial appears, so audio does not keep playing under
        // the ad; showInterstitial does nothing if no ad is loaded.
        releasePlayer();
        AdManager.showInterstitial(this, AdManager.interstitialAd);
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.download:
                // Each storage button sets its own flag and clears the other, so a later
                // permission grant reruns the action tapped last.
                downloadPending = true;
                sharePending = false;
                if (hasStoragePermission()) {
                    Log.e("Clickkk", "Download  ");
                    downloadSong();
                }
                break;

            case R.id.share:
                sharePending = true;
                downloadPending = false;
                if (hasStoragePermission()) {
                    Log.e("Clickkk", "SHare  ");
                    shareSong();
                }
                break;

            case R.id.play:
                sharePending = true;
                // Toggles playback; the icon always shows the action the next tap will perform.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.ic_play);
                } else {
                    mediaPlayer.start();
                    wasPlaying = 1;
                    playButton.setBackgroundResource(R.drawable.ic_pause);

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        // Installs a VM policy built from an empty builder, replacing the platform's default VM
        // policy for this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        Intent intent = getIntent();

        // These keys match the ones SongAdapter sets; a missing sounds extra yields 0.
        soundResId = intent.getIntExtra("sounds", 0);
        soundName = intent.getStringExtra("soundsss");
        title = intent.getStringExtra("titles");
        Log.e("UURRLL", "url" + title);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        mActionBarToolbar.setTitle(title);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow goes through onBackPressed, so it also releases the player and
        // shows the interstitial.
        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        background = findViewById(R.id.background);
        playButton = findViewById(R.id.play);
        shareButton = findViewById(R.id.share);
        mainImage = findViewById(R.id.main_image);
        downloadButton = findViewById(R.id.download);

        mainImage.setImageDrawable(getResources().getDrawable(R.drawable.inpage));
        playButton.setBackgroundResource(R.drawable.ic_play);

        // Exceptions from creating or preparing the player are only printed, and onCreate goes on
        // to wire the buttons.
        try {
            mediaPlayer = MediaPlayer.create(this, soundResId);
            mediaPlayer.prepare();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        shareButton.setBackgroundResource(R.drawable.ic_share);
        if (!mediaPlayer.isPlaying() && wasPlaying == 1) {
            mediaPlayer.start();
        }

        downloadButton.setBackgroundResource(R.drawable.ic_download);

        // The banner is requested and its container made visible only when a network is reported;
        // otherwise the container keeps the visibility set in the layout.
        if (isNetworkAvailable()) {
            LinearLayout layout = findViewById(R.id.lin_fullscreen);
            AdManager.loadBannerAd(AdManager.buildAdRequest(), findViewById(R.id.adViewList));
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the request code hasStoragePermission passes.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Runs whichever actions are still flagged from onClick; the flags are not
                        // cleared here.
                        if (sharePending) {
                            shareSong();
                            Log.e("Clickkk", "Download  ");
                        }
                        if (downloadPending) {
                            downloadSong();
                            Log.e("Clickkk", "Download  ");
                        }
                    } else {
                        // After a denial nothing runs, and the flags stay as they were until the
                        // next tap.
                        Toast.makeText(this, "Please Allow Permission To Download Or Share Chrismas Song", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
