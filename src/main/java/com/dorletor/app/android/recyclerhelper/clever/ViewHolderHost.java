package com.dorletor.app.android.recyclerhelper.clever;

import android.support.annotation.w;
import android.view.View;

public interface ViewHolderHost {
    /**
     * Returns the view with the given id inside the hosted item view.
     */
    View getView(@w int id);

    void release();

    void reset();
}
