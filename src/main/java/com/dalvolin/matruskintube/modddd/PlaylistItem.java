package com.dalvolin.matruskintube.modddd;

/**
 * A saved playlist: its name and how many videos it holds.
 */
public class PlaylistItem {

    private String namelist;
    private int amountVideo;

    public PlaylistItem(String namelist, int amountVideo) {
        this.namelist = namelist;
        this.amountVideo = amountVideo;
    }

    public String getNamelist() {
        return namelist;
    }

    public void setNamelist(String namelist) {
        this.namelist = namelist;
    }

    public int getAmountVideo() {
        return amountVideo;
    }
}
