/*
 * View for single address operations, told when a save or edit finishes and given a message when a
 * delete succeeds.
 */
package com.dorletor.beauty.store.mvp.address;

public interface AddressResultView extends AddressView {
    void showMessage(String message);

    void onSaved();

    void onEdited();
}
