package com.dorletor.beautyidea.item.category;

import rx.functions.Action1;

/**
 * Routes category load failures to the presenter's shared error handling, which stops the spinner.
 */
final class CategoryErrorAction implements Action1<Throwable> {
    private final CategoryPresenter presenter;

    private CategoryErrorAction(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(CategoryPresenter presenter) {
        return new CategoryErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.handleError(throwable);
    }
}
