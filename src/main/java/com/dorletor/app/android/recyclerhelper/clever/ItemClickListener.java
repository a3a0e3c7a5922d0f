package com.dorletor.app.android.recyclerhelper.clever;

import android.view.View;

/**
 * item click listener interface
 */
public interface ItemClickListener {

    /**
     * called when the root view of a view holder (the row) is clicked
     * @param v root view
     * @param position item adapter position
     */
    void onItemClick(View v, int position);

    /**
     * called when one of the bound child views of a view holder is clicked, and with the root
     * view when the row is clicked
     * @param v clicked view
     * @param position item adapter position
     */
    void onItemChildClick(View v, int position);

}
