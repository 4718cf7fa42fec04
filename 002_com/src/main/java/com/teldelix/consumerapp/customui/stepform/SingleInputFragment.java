/*
 * Abstract contract for one step-form field: hosts can validate it, set hint and text, read the
 * value as a string, show or hide an error, and activate it.
 */
package com.teldelix.consumerapp.customui.stepform;

import androidx.fragment.app.Fragment;

public abstract class SingleInputFragment extends Fragment {
    public abstract void validateField();

    public abstract void setHintText(String text);

    public abstract void setInput(String text);

    public abstract String getInput();

    public abstract void setErrorMessage(String errorMsg);

    public abstract void hideErrorMessage();

    public abstract void setActive();
}
