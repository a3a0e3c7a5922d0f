/*
 * Wraps a modal list popup around an AlbumAdapter so the picker can show album folders as a
 * dropdown. Each constructor builds the adapter and sizes the popup. Callers then fill it with
 * setFolders, mark a row with selectItem and read rows back with getFolder, and show re-applies
 * the adapter's selected row each time it opens.
 */
package com.dorletor.app.android.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

import com.dorletor.app.android.photo.gallery.AlbumAdapter;
import com.dorletor.app.android.photo.model.Album;

import java.util.List;

@SuppressWarnings("ALL")
public class FolderPopupWindow extends ListPopupWindow {

    private AlbumAdapter folderAdapter;

    public FolderPopupWindow(Context context) {
        super(context);
        initAdapter(context);
    }

    public FolderPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(context);
    }

    public FolderPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(context);
    }

    /**
     * Width and height both come from the screen width, so the popup is square, e.g. 1080 by 1080
     * pixels on a 1080-wide screen; row 0 starts selected.
     */
    private void initAdapter(Context context) {
        folderAdapter = new AlbumAdapter(context);
        setAdapter(folderAdapter);
        folderAdapter.setSelectedPosition(0);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setContentWidth(screenWidth);
        setHeight(screenWidth);
        setModal(true);
    }


    public void setFolders(List<Album> folders) {
        folderAdapter.addAlbums(folders);
    }


    public Album getFolder(int index){
        return folderAdapter.getAlbum(index);
    }

    public void selectItem(int index) {
        folderAdapter.setSelectedPosition(index);
    }



    @Override
    public void show() {
        // A second show while the popup is already open is ignored, so the list is not
        // re-positioned.
        if (isShowing()) {
            return;
        }
        super.show();
        setSelection(folderAdapter.selectedPosition);
    }
}
