package com.dorletor.beautyidea.b;

import com.dorletor.beautyidea.model.Comments;

/** Comment-list event (EventBus 2): a resource id rsId to reload, or a new comment to append. */
public class CommentEvent {
    public String rsId;
    public Comments comment;
}
