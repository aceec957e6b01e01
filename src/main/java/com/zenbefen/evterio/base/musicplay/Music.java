package com.zenbefen.evterio.base.musicplay;

/**
 * One thing the play service can play: a news audio or a radio channel, with its stream path.
 */
public class Music {

    /** What the audio belongs to. */
    public enum Type {
        NEWS
    }

    private String id;
    private String title;
    private String path;
    private String coverPath;
    private Type type;
    private boolean playing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
