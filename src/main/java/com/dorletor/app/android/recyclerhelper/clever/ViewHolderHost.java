/*
 * Declares lookup of child views by id, plus release and reset hooks.
 */
package com.dorletor.app.android.recyclerhelper.clever;

import android.support.annotation.IdRes;
import android.view.View;

public interface ViewHolderHost {
    View getView(@IdRes int id);

    void release();

    void reset();
}
