/*
 * Shows a list of SongItem cards in a RecyclerView and opens SecondActivity when a card's
 * thumbnail is tapped. onCreateViewHolder inflates the card layout into a SongViewHolder, which
 * gives the card a random background color from a resource array. onBindViewHolder goes through
 * bindSongCard, which sets the title, loads the thumbnail with Glide and installs the tap handler.
 * The tapped position, not the SongItem, decides which raw resource, raw name and title reach
 * SecondActivity, so the list order must line up with the fixed position table in bindSongCard.
 */
package com.gardelio.christmas_songs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

public class SongAdapter extends RecyclerView.Adapter {

    /**
     * Used only for Glide; the tap handlers start activities from the tapped view's context
     * instead.
     */
    private Context context;
    /**
     * Sets the item count and card contents. A list longer than 34 items shows cards whose taps
     * match no branch and start nothing.
     */
    private List<SongItem> songs;

    /**
     * Sent as the titles extra, which SecondActivity puts in its toolbar. songNTitle goes with
     * position N-1, independent of the SongItem's own title text.
     */
    String song1Title = "Song 1";
    String song2Title = "Song 2";
    String song3Title = "Song 3";
    String song4Title = "song 4";
    String song5Title = "song 5";
    String song6Title = "song 6";
    String song7Title = "song 7";
    String song8Title = "song 8";
    String song9Title = "song 9";
    String song10Title = "song 10";
    String song11Title = "song 11";
    String song12Title = "song 12";
    String song13Title = "song 13";
    String song14Title = "song 14";
    String song15Title = "song 15";
    String song16Title = "song 16";
    String song17Title = "song 17";
    String song18Title = "song 18";
    String song19Title = "song 19";
    String song20Title = "song 20";

    String song21Title = "song 21";
    String song22Title = "song 22";
    String song23Title = "song 23";
    String song24Title = "song 24";
    String song25Title = "song 25";
    String song26Title = "song 26";
    String song27Title = "song 27";
    String song28Title = "song 28";
    String song29Title = "song 29";
    String song30Title = "song 30";
    String song31Title = "song 31";
    String song32Title = "song 32";
    String song33Title = "song 33";
    String song34Title = "song 34";

    /**
     * Keeps the given list as it is; getItemCount and bindSongCard both read it, so it must not be
     * null.
     */
    public SongAdapter(Context context, List<SongItem> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSongViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SongViewHolder.
        bindSongCard((SongViewHolder) holder, position);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;
        public RelativeLayout cardLayout;

        /**
         * Looks up the card's views once per holder, so binding a recycled holder does no
         * findViewById work.
         */
        public SongViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            cardLayout = itemView.findViewById(R.id.rrrelative);

            int[] colors = itemView.getResources().getIntArray(R.array.androidcolors);
            // The color is picked when the holder is created, not on bind, so a recycled card
            // keeps its color while each new holder draws again. For a five-color array,
            // nextInt(5) gives an index from 0 to 4.
            int color = colors[new Random().nextInt(colors.length)];
            cardLayout.setBackgroundColor(color);
        }
    }

    public void bindSongCard(SongViewHolder holder, final int position) {

        // position comes straight from RecyclerView, so it is always a valid index into songs.
        SongItem song = songs.get(position);
        holder.titleText.setText(song.getTitle());
        // Loading image for song cards using Glide library
        Glide.with(context).load(song.getThumbnailRes()).into(holder.thumbnail);

        // Only the thumbnail reacts to taps, and the listener keeps the position captured at this
        // bind.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent start;
                // Every branch sends the same three extras. SecondActivity plays the int id but
                // resolves the name string again for sharing and downloading, so both must name
                // the same raw file.
                if (position == 0) {
                    // Position 0: the raw number and the title number agree, a01 for song 1.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a01);
                    start.putExtra("soundsss", "a01");
                    start.putExtra("titles", song1Title);
                    v.getContext().startActivity(start);

                } else if (position == 1) {
                    // Position 1 still agrees, a02 for song 2.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a02);
                    start.putExtra("soundsss", "a02");
                    start.putExtra("titles", song2Title);
                    v.getContext().startActivity(start);

                } else if (position == 2) {
                    // a03 is not used here, so the raw number now runs one ahead of the title
                    // number: a04 for song 3.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a04);
                    start.putExtra("soundsss", "a04");
                    start.putExtra("titles", song3Title);
                    v.getContext().startActivity(start);

                } else if (position == 3) {
                    // Offset stays one: a05 for song 4.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a05);
                    start.putExtra("soundsss", "a05");
                    start.putExtra("titles", song4Title);
                    v.getContext().startActivity(start);

                } else if (position == 4) {
                    // a06 is skipped, raising the offset to two: a07 for song 5.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a07);
                    start.putExtra("soundsss", "a07");
                    start.putExtra("titles", song5Title);
                    v.getContext().startActivity(start);

                } else if (position == 5) {
                    // Offset two: a08 for song 6.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a08);
                    start.putExtra("soundsss", "a08");
                    start.putExtra("titles", song6Title);
                    v.getContext().startActivity(start);

                } else if (position == 6) {
                    // Offset two: a09 for song 7.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a09);
                    start.putExtra("soundsss", "a09");
                    start.putExtra("titles", song7Title);
                    v.getContext().startActivity(start);

                } else if (position == 7) {
                    // Offset two: a10 for song 8.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a10);
                    start.putExtra("soundsss", "a10");
                    start.putExtra("titles", song8Title);
                    v.getContext().startActivity(start);

                } else if (position == 8) {
                    // a11 is skipped, so the offset becomes three: a12 for song 9.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a12);
                    start.putExtra("soundsss", "a12");
                    start.putExtra("titles", song9Title);
                    v.getContext().startActivity(start);

                } else if (position == 9) {
                    // a13 and a14 are both skipped, so the offset jumps to five: a15 for song 10.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a15);
                    start.putExtra("soundsss", "a15");
                    start.putExtra("titles", song10Title);
                    v.getContext().startActivity(start);

                } else if (position == 10) {
                    // Offset five: a16 for song 11.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a16);
                    start.putExtra("soundsss", "a16");
                    start.putExtra("titles", song11Title);
                    v.getContext().startActivity(start);

                } else if (position == 11) {
                    // Offset five: a17 for song 12.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a17);
                    start.putExtra("soundsss", "a17");
                    start.putExtra("titles", song12Title);
                    v.getContext().startActivity(start);

                } else if (position == 12) {
                    // Offset five: a18 for song 13.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a18);
                    start.putExtra("soundsss", "a18");
                    start.putExtra("titles", song13Title);
                    v.getContext().startActivity(start);

                } else if (position == 13) {
                    // Offset five: a19 for song 14.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a19);
                    start.putExtra("soundsss", "a19");
                    start.putExtra("titles", song14Title);
                    v.getContext().startActivity(start);

                } else if (position == 14) {
                    // Offset five: a20 for song 15.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a20);
                    start.putExtra("soundsss", "a20");
                    start.putExtra("titles", song15Title);
                    v.getContext().startActivity(start);

                } else if (position == 15) {
                    // a21 and a22 are skipped, so the offset becomes seven: a23 for song 16.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a23);
                    start.putExtra("soundsss", "a23");
                    start.putExtra("titles", song16Title);
                    v.getContext().startActivity(start);

                } else if (position == 16) {
                    // Offset seven: a24 for song 17.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a24);
                    start.putExtra("soundsss", "a24");
                    start.putExtra("titles", song17Title);
                    v.getContext().startActivity(start);

                } else if (position == 17) {
                    // Offset seven: a25 for song 18.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a25);
                    start.putExtra("soundsss", "a25");
                    start.putExtra("titles", song18Title);
                    v.getContext().startActivity(start);

                } else if (position == 18) {
                    // a26 is skipped, so the offset becomes eight: a27 for song 19.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a27);
                    start.putExtra("soundsss", "a27");
                    start.putExtra("titles", song19Title);
                    v.getContext().startActivity(start);

                } else if (position == 19) {
                    // Offset eight: a28 for song 20.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a28);
                    start.putExtra("soundsss", "a28");
                    start.putExtra("titles", song20Title);
                    v.getContext().startActivity(start);

                } else if (position == 20) {
                    // Offset eight: a29 for song 21.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a29);
                    start.putExtra("soundsss", "a29");
                    start.putExtra("titles", song21Title);
                    v.getContext().startActivity(start);
                } else if (position == 21) {
                    // a30 and a31 are skipped, so the offset becomes ten: a32 for song 22.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a32);
                    start.putExtra("soundsss", "a32");
                    start.putExtra("titles", song22Title);
                    v.getContext().startActivity(start);
                } else if (position == 22) {
                    // Offset ten: a33 for song 23.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a33);
                    start.putExtra("soundsss", "a33");
                    start.putExtra("titles", song23Title);
                    v.getContext().startActivity(start);
                } else if (position == 23) {
                    // Offset ten: a34 for song 24.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a34);
                    start.putExtra("soundsss", "a34");
                    start.putExtra("titles", song24Title);
                    v.getContext().startActivity(start);
                } else if (position == 24) {
                    // Offset ten: a35 for song 25.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a35);
                    start.putExtra("soundsss", "a35");
                    start.putExtra("titles", song25Title);
                    v.getContext().startActivity(start);
                } else if (position == 25) {
                    // Offset ten: a36 for song 26.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a36);
                    start.putExtra("soundsss", "a36");
                    start.putExtra("titles", song26Title);
                    v.getContext().startActivity(start);
                } else if (position == 26) {
                    // Offset ten: a37 for song 27.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a37);
                    start.putExtra("soundsss", "a37");
                    start.putExtra("titles", song27Title);
                    v.getContext().startActivity(start);
                } else if (position == 27) {
                    // Offset ten: a38 for song 28.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a38);
                    start.putExtra("soundsss", "a38");
                    start.putExtra("titles", song28Title);
                    v.getContext().startActivity(start);
                } else if (position == 28) {
                    // Offset ten: a39 for song 29.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a39);
                    start.putExtra("soundsss", "a39");
                    start.putExtra("titles", song29Title);
                    v.getContext().startActivity(start);
                } else if (position == 29) {
                    // Offset ten: a40 for song 30.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a40);
                    start.putExtra("soundsss", "a40");
                    start.putExtra("titles", song30Title);
                    v.getContext().startActivity(start);
                } else if (position == 30) {
                    // Offset ten: a41 for song 31.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a41);
                    start.putExtra("soundsss", "a41");
                    start.putExtra("titles", song31Title);
                    v.getContext().startActivity(start);
                } else if (position == 31) {
                    // Offset ten: a42 for song 32.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a42);
                    start.putExtra("soundsss", "a42");
                    start.putExtra("titles", song32Title);
                    v.getContext().startActivity(start);
                } else if (position == 32) {
                    // a43 and a44 are skipped, so the offset becomes twelve: a45 for song 33.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a45);
                    start.putExtra("soundsss", "a45");
                    start.putExtra("titles", song33Title);
                    v.getContext().startActivity(start);
                } else if (position == 33) {
                    // Last mapped position, a46 for song 34. Any higher position matches no
                    // branch, and the tap does nothing.
                    start = new Intent(v.getContext(), SecondActivity.class);
                    start.putExtra("sounds", R.raw.a46);
                    start.putExtra("soundsss", "a46");
                    start.putExtra("titles", song34Title);
                    v.getContext().startActivity(start);
                }
            }
        });
    }


    public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only for layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new SongViewHolder(itemView);
    }
}
