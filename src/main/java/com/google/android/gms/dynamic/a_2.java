package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Callback surface that b drives once its delegate exists; b forwards each lifecycle call to one
 * of these methods.
 */
public interface a_2 {
    void 放弃吧(Bundle savedInstanceState);

    View 放弃吧(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void 放弃吧(Activity activity, Bundle attrs, Bundle savedInstanceState);

    void 你反编译有什么用();

    void 反编译什么的();

    void 放弃吧();

    void 不信你问三胖哇();

    void 这个应用没什么技术含量();

    void 反编译什么的(Bundle outState);

    void 万能的谷歌();

    void 我们还只是个孩子啊();
}
