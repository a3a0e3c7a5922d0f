package com.dorletor.beautyidea.item.category;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class CategoryErrorAction implements Action1<Throwable> {
    private static final CategoryErrorAction INSTANCE = new CategoryErrorAction();

    private CategoryErrorAction() {
    }

    public static Action1<Throwable> instance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // Load errors are ignored.
    }
}
