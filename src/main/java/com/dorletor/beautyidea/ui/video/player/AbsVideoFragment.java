/*
 * Base for video fragments that combine a presenter-driven fragment with player callbacks; it adds
 * no members itself.
 */
package com.dorletor.beautyidea.ui.video.player;

import com.dorletor.app.android.fragment.DorletorPresenterFragment;
import com.dorletor.app.android.presenter.BasePresenter;

public abstract class AbsVideoFragment<E extends BasePresenter> extends DorletorPresenterFragment<E> implements PlayerCallback {

}
