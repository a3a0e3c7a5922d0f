/*
 * View callback that receives a loaded album list, on top of ErrorView's contract.
 */
package com.dorletor.beautyidea.item.album;

import com.dorletor.app.android.presenter.ErrorView;
import com.dorletor.beautyidea.bean.BeautyAlbum;

import java.util.List;

public interface AlbumView extends ErrorView {
    void showAlbums(List<BeautyAlbum> albums);
}
