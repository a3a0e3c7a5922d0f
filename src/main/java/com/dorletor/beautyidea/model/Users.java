/*
 * A user's account name, display nickname and two avatar strings, in read-only fields that Gson
 * fills. DorletorPreference stores this object as JSON for the signed-in user.
 */
package com.dorletor.beautyidea.model;

/**
 * A user of the old API (request_value.users).
 */
public class Users {
    private String username;
    private String nickname;
    private String avatarLarge;
    private String avatarHd;

    public String getUsername() {
        return this.username;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getAvatarLarge() {
        return this.avatarLarge;
    }

    public String getAvatarHd() {
        return this.avatarHd;
    }
}
