/*
 * Holds one card's title and thumbnail drawable id for SongAdapter; the empty constructor leaves
 * the title null and the id 0.
 */
package com.gardelio.christmas_songs;

public class SongItem {
    private String title;
    private int thumbnailRes;

    public SongItem() {
    }

    public SongItem(String title, int thumbnailRes) {
        this.title = title;
        this.thumbnailRes = thumbnailRes;
    }

    public String getTitle() {
        return title;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }
}
