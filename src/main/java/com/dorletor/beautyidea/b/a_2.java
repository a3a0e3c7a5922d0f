package com.dorletor.beautyidea.b;

import com.dorletor.beautyidea.model.Comments;

/** Comment-list event (EventBus 2): a resource id a to reload, or a new comment b to append. */
public class a_2 {
    public String a;
    public Comments b;
}
