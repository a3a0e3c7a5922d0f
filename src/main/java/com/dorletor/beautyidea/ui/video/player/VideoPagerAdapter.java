/*
 * Supplies the two pages of the video screen, an info page and a comments page, with titles from
 * one array that also fixes the page count.
 */
package com.dorletor.beautyidea.ui.video.player;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.bean.BeautyVideo;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] titles = {"视频", "评论"};
    /**
     * Fragments are created lazily and cached here, one slot per title.
     */
    private AbsVideoFragment[] fragments = new AbsVideoFragment[titles.length];
    private BeautyVideo video;
    private BeautyAlbum.Album album;

    public VideoPagerAdapter(FragmentManager fm, BeautyVideo video, BeautyAlbum.Album album) {
        super(fm);
        this.video = video;
        this.album = album;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the video and album, position 1 only the video id, so video must be
        // non-null before the comments page is built.
        if (fragments[position] == null) {
            switch (position) {
                case 0:
                    fragments[position] = VInfoFragment.newInstance(video, album);
                    break;
                case 1:
                    fragments[position] = VCommentFragment.newInstance(video.id);
                    break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
