package com.dorletor.beautyidea.item.comment;

import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.a.o;

import rx.Observable;

public interface CommentApi {
    /**
     * Returns the raw body as a String, with no parsing into RepData.
     */
    @o(放弃吧 = "bus/getBusReplayCommentList") Observable<String> fetchReplies(@retrofit2.a.a_2 Map<String, Object> filterMap);

    /**
     * The path ends in a space, which is sent as part of the request URL.
     */
    @o(放弃吧 = "bus/getMyComment ") Observable<RepData<BeautyCommentHistory>> fetchMyComments(@retrofit2.a.a_2 Map<String, Object> filterMap);

    /**
     * Declared with a raw RepData because the reply is read through busComment, not resultList.
     */
    @o(放弃吧 = "bus/updateBusComment") Observable<RepData> updateComment(@retrofit2.a.a_2 Map<String, Object> filterMap);

    @o(放弃吧 = "bus/updateBusReplyComment") Observable<String> updateReply(@retrofit2.a.a_2 Map<String, Object> filterMap);

    @o(放弃吧 = "bus/getBusCommentList") Observable<RepData<BeautyComment>> fetchComments(@retrofit2.a.a_2 Map<String, Object> filterMap);

    @o(放弃吧 = "bus/updateBusUpComment") Observable<String> upvoteComment(@retrofit2.a.a_2 Map<String, Object> filterMap);
}
