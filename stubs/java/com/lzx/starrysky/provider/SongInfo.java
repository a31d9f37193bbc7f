// Replacement for StarrySky (Java 2.x, not served): one audio track of the play list.
package com.lzx.starrysky.provider;

/**
 * Unlike StarrySky's SongInfo, this class is not Parcelable, so it can't be put into an Intent or
 * Bundle as a Parcelable.
 */
public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String songUrl = "";
    private String songCover = "";
    private String artist = "";
    private String artistKey = "";
    private String genre = "";
    private String description = "";
    private String mimeType = "";
    private String modifiedTime = "";
    private String type = "";

    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getSongUrl() { return songUrl; }
    public void setSongUrl(String songUrl) { this.songUrl = songUrl; }
    public String getSongCover() { return songCover; }
    public void setSongCover(String songCover) { this.songCover = songCover; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getArtistKey() { return artistKey; }
    public void setArtistKey(String artistKey) { this.artistKey = artistKey; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(String modifiedTime) { this.modifiedTime = modifiedTime; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
