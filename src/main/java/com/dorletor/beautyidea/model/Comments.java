package com.dorletor.beautyidea.model;

/**
 * A comment of the old API. tousername and nickname name the user replied to; both are empty when
 * the comment is no reply.
 */
public class Comments {
    private Users users;
    private String published;
    private String content;
    private String tousername;
    private String nickname;

    public Users getUsers() {
        return this.users;
    }

    public String getPublished() {
        return this.published;
    }

    public String getContent() {
        return this.content;
    }

    public String getTousername() {
        return this.tousername;
    }

    public String getNickname() {
        return this.nickname;
    }
}
