/*
 * Retrofit declarations for the comment endpoints, each a POST call taking a map body.
 * fetchComments and fetchMyComments emit typed RepData, updateComment emits raw RepData, and
 * fetchReplies, updateReply and upvoteComment emit the body as a String.
 */
package com.dorletor.beautyidea.item.comment;

import com.dorletor.beautyidea.bean.BeautyComment;
import com.dorletor.beautyidea.bean.BeautyCommentHistory;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CommentApi {
    @POST("bus/getBusReplayCommentList") Observable<String> fetchReplies(@Body Map<String, Object> filterMap);

    @POST("bus/getMyComment ") Observable<RepData<BeautyCommentHistory>> fetchMyComments(@Body Map<String, Object> filterMap);

    @POST("bus/updateBusComment") Observable<RepData> updateComment(@Body Map<String, Object> filterMap);

    @POST("bus/updateBusReplyComment") Observable<String> updateReply(@Body Map<String, Object> filterMap);

    @POST("bus/getBusCommentList") Observable<RepData<BeautyComment>> fetchComments(@Body Map<String, Object> filterMap);

    @POST("bus/updateBusUpComment") Observable<String> upvoteComment(@Body Map<String, Object> filterMap);
}
