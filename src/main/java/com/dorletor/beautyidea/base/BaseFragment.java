package com.dorletor.beautyidea.base;

import android.support.v4.app.Fragment;

/** Fragment a SimpleSinglePaneActivity shows. */
public class BaseFragment extends Fragment {
}
