package com.dorletor.beautyidea.b;

/**
 * Event of the old play screen's parts (EventBus 2): the type, and the resource or comment it
 * carries as payload; type 2 asks for an album's resources by album id, update date and digest.
 */
public class PlayEvent {
    public int type;
    public Object payload;
    public String albumId;
    public String lastFetchUpdateDate;
    public String lastFetchDigest;

    public PlayEvent(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
