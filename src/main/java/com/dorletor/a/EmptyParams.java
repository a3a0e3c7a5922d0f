package com.dorletor.a;

import com.loopj.android.http.RequestParams;

/** Parameters of an old API call that takes none of its own. */
public class EmptyParams extends RequestParams {
}
