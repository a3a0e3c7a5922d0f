/*
 * Two lists, team and thanks, share the TeamInfo shape; TeamInfo is a non-static inner class, so
 * each instance needs an enclosing BeautyTeamInfo.
 */
package com.dorletor.beautyidea.bean;

import java.util.List;

public class BeautyTeamInfo {
    public List<TeamInfo> team;
    public List<TeamInfo> thanks;

    public class TeamInfo {
        public String github;
        public String avatar;
        public String nickName;
        public String intro;
        public String email;
        public String weibo;
        public String weChatId;
    }


}
