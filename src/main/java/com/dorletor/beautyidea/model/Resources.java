/*
 * Holds one media resource record with its counts, text fields and nested album and modules
 * objects, and converts it to and from two forms: a database Cursor row and JSON. Rows read
 * through fromCursor are kept in a process-wide map keyed by the row id, so every later read of
 * the same id returns the same shared instance, even if the row has changed since. JSON goes
 * through Gson in both directions and bypasses that map entirely. Getters and setters are plain
 * field access with no checks.
 */
package com.dorletor.beautyidea.model;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.HashMap;

public class Resources {
    /**
     * Shared by every caller for the life of the class, and only addToCache adds entries. Nothing
     * in this class removes or refreshes them, and the values are the very objects handed out, so
     * a setter called on one returned instance is seen by every later fromCursor hit for that id.
     */
    private static final HashMap<Long, Resources> CACHE = new HashMap<Long, Resources>();

    private Album album;
    private String albumColor;
    private Integer commentcount;
    private String description;
    private Integer downcount;
    private String duration;
    private Integer favoriteCount;
    private String flag;
    private String hd;
    private String hotCover;
    private Long id;
    private String link;
    private Modules modules;
    private String player;
    private String published;
    private String rsId;
    private String streamtypes;
    private String tag;
    private String thumbnail;
    private String thumbnailV2;
    private String title;
    private Integer upcount;
    private String uptime;
    private Integer viewCount;

    /**
     * Leaves every field null; fromCursor starts from this and fills fields with setters.
     */
    public Resources() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public Resources(Long id) {
        this.id = id;
    }

    /**
     * Copies the twenty arguments straight into fields without checks; album, modules, hotCover
     * and hd are not among them and stay null.
     */
    public Resources(Long id, String rsId, String title, String link, String thumbnail, String thumbnailV2, String duration, String published, String uptime, String description, String player, String streamtypes, String flag, Integer viewCount, Integer favoriteCount, Integer upcount, Integer downcount, Integer commentcount, String tag, String albumColor) {
        this.id = id;
        this.rsId = rsId;
        this.title = title;
        this.link = link;
        this.thumbnail = thumbnail;
        this.thumbnailV2 = thumbnailV2;
        this.duration = duration;
        this.published = published;
        this.uptime = uptime;
        this.description = description;
        this.player = player;
        this.streamtypes = streamtypes;
        this.flag = flag;
        this.viewCount = viewCount;
        this.favoriteCount = favoriteCount;
        this.upcount = upcount;
        this.downcount = downcount;
        this.commentcount = commentcount;
        this.tag = tag;
        this.albumColor = albumColor;
    }

    /**
     * Keys on getId(), so a second put for the same id replaces the earlier instance. fromCursor
     * only calls this after setting the id from the cursor, so the key is never null on that path.
     */
    private static void addToCache(Resources resources) {
        Resources.CACHE.put(resources.getId(), resources);
    }

    /**
     * Reads the Cursor's current row, so the caller must have moved it onto a valid row first. The
     * _id column is read first to look up the cache. For example, two calls on rows whose _id is 7
     * return the same object, and the second call reads no other column, so its title or counts
     * are whatever the first call stored.
     */
    public static Resources fromCursor(Cursor cursor) {
        Resources resources = Resources.getFromCache(cursor.getLong(cursor.getColumnIndex("_id")));
        // Only a cache miss pays for reading every column and parsing the two JSON columns.
        if (resources == null) {
            resources = new Resources();
            // the cache is keyed by the row id
            resources.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            resources.setRsId(cursor.getString(cursor.getColumnIndex("rsId")));
            resources.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            resources.setLink(cursor.getString(cursor.getColumnIndex("link")));
            resources.setThumbnail(cursor.getString(cursor.getColumnIndex("thumbnail")));
            resources.setThumbnailV2(cursor.getString(cursor.getColumnIndex("thumbnailV2")));
            resources.setHotCover(cursor.getString(cursor.getColumnIndex("hotCover")));
            resources.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
            resources.setPublished(cursor.getString(cursor.getColumnIndex("published")));
            resources.setUptime(cursor.getString(cursor.getColumnIndex("uptime")));
            resources.setDescription(cursor.getString(cursor.getColumnIndex("description")));
            resources.setPlayer(cursor.getString(cursor.getColumnIndex("player")));
            resources.setStreamtypes(cursor.getString(cursor.getColumnIndex("streamtypes")));
            resources.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
            // getInt results are boxed into the Integer fields, so these three are non-null after
            // a miss.
            resources.setViewCount(cursor.getInt(cursor.getColumnIndex("viewCount")));
            resources.setDowncount(cursor.getInt(cursor.getColumnIndex("downcount")));
            resources.setCommentcount(cursor.getInt(cursor.getColumnIndex("commentcount")));
            resources.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            resources.setHd(cursor.getString(cursor.getColumnIndex("hd")));
            resources.setAlbumColor(cursor.getString(cursor.getColumnIndex("albumColor")));
            // The modules and album columns hold JSON text, parsed here with a new Gson each time
            // into nested Modules and Album objects; a malformed value makes Gson throw before the
            // instance reaches the cache.
            resources.setModules(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("modules")), Modules.class));
            resources.setAlbum(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("album")), Album.class));
            // Cached only after every field is set, so a parsing failure above leaves no
            // half-filled instance in the map.
            addToCache(resources);
        }
        return resources;
    }

    /**
     * Builds a fresh instance from JSON whose field names match the fields here. It neither reads
     * nor fills the cache, so the result is a separate object even when an equal id is already
     * cached.
     */
    public static Resources fromJson(String json) {
        return new Gson().fromJson(json, Resources.class);
    }

    /**
     * The primitive id is boxed to Long for the lookup, which matches keys stored from getId()
     * because Long compares by value.
     */
    private static Resources getFromCache(long id) {
        return Resources.CACHE.get(id);
    }

    public Album getAlbum() {
        return album;
    }

    public String getAlbumColor() {
        return albumColor;
    }

    public Integer getCommentcount() {
        return commentcount;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDowncount() {
        return downcount;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getFavoriteCount() {
        return favoriteCount;
    }

    public String getFlag() {
        return flag;
    }

    public String getHd() {
        return hd;
    }

    public String getHotCover() {
        return hotCover;
    }

    public Long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Modules getModules() {
        return modules;
    }

    public String getPlayer() {
        return player;
    }

    public String getPublished() {
        return published;
    }

    public String getRsId() {
        return rsId;
    }

    public String getStreamtypes() {
        return streamtypes;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailV2() {
        return thumbnailV2;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpcount() {
        return upcount;
    }

    public String getUptime() {
        return uptime;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setAlbumColor(String albumColor) {
        this.albumColor = albumColor;
    }

    public void setCommentcount(Integer commentcount) {
        this.commentcount = commentcount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDowncount(Integer downcount) {
        this.downcount = downcount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFavoriteCount(Integer favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public void setHotCover(String hotCover) {
        this.hotCover = hotCover;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModules(Modules modules) {
        this.modules = modules;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public void setStreamtypes(String streamtypes) {
        this.streamtypes = streamtypes;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailV2(String thumbnailV2) {
        this.thumbnailV2 = thumbnailV2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpcount(Integer upcount) {
        this.upcount = upcount;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Gson skips static fields, so CACHE is never written. By default it also omits null fields,
     * so unset members are absent from the output rather than written as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
