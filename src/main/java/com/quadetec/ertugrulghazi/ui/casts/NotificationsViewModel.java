/*
 * Holds a fixed placeholder text in LiveData, set once in the constructor and returned unchanged
 * by getText.
 */
package com.quadetec.ertugrulghazi.ui.casts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NotificationsViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is casts fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
