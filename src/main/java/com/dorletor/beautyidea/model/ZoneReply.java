/*
 * Holds one reply within a zone message: its text plus the username, nickname and large avatar of
 * both the sender (the send fields) and the recipient (the to fields). Every field is a String,
 * set and read directly with no checks, and each stays null until its setter is called.
 */
package com.dorletor.beautyidea.model;

public class ZoneReply {
    /**
     * Only the message text; who wrote it and to whom are in the send and to fields below.
     */
    private String content;
    private String sendAvatarLarge;
    private String sendnickname;
    private String sendusername;
    private String toAvatarLarge;
    private String tonickname;
    private String tousername;

    public String getContent() {
        return this.content;
    }

    public String getSendAvatarLarge() {
        return this.sendAvatarLarge;
    }

    public String getSendnickname() {
        return this.sendnickname;
    }

    public String getSendusername() {
        return this.sendusername;
    }

    public String getToAvatarLarge() {
        return this.toAvatarLarge;
    }

    public String getTonickname() {
        return this.tonickname;
    }

    public String getTousername() {
        return this.tousername;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendAvatarLarge(String sendAvatarLarge) {
        this.sendAvatarLarge = sendAvatarLarge;
    }

    public void setSendnickname(String sendnickname) {
        this.sendnickname = sendnickname;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public void setToAvatarLarge(String toAvatarLarge) {
        this.toAvatarLarge = toAvatarLarge;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }
}
