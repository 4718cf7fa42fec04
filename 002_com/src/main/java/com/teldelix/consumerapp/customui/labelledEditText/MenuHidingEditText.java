/*
 * EditText that blocks the text selection menu, long clicks, suggestions and the insertion handle.
 * Each constructor calls blockContextMenu, which turns off long clicks and installs an action mode
 * callback that refuses to open any menu. On each touch down it uses reflection to switch off the
 * framework editor's insertion controller before normal touch handling runs.
 */
package com.teldelix.consumerapp.customui.labelledEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

@SuppressWarnings("unused")
public class MenuHidingEditText extends AppCompatEditText {

    private final Context mContext;

    public MenuHidingEditText(final Context aContext) {
        super(aContext);
        mContext = aContext;
        blockContextMenu();
    }

    public MenuHidingEditText(final Context aContext, AttributeSet attrs) {
        super(aContext, attrs);
        mContext = aContext;
        blockContextMenu();
    }

    public MenuHidingEditText(final Context aContext, final AttributeSet attrs, final int defStyle) {
        super(aContext, attrs, defStyle);
        mContext = aContext;
        blockContextMenu();
    }

    private void blockContextMenu() {
        setCustomSelectionActionModeCallback(new BlockedActionModeCallback());
        // With long clicks off, a long press cannot start selection; the callback covers any
        // selection mode that starts another way.
        setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Runs before the base handler so the insertion flag is already off when the framework
        // processes this touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setInsertionDisabled();
        }

        return super.onTouchEvent(event);
    }

    // Turns off the framework's insertion handle through reflection; failures are ignored.
    private void setInsertionDisabled() {
        try {
            // mEditor is declared on TextView, so it has to be looked up on that class, not on
            // this subclass.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            // Editor is not public API, so it can only be reached by name.
            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Reports suggestions as off whatever the input type flags say.
        return false;
    }

    /**
     * Every callback refuses; returning false from onCreateActionMode stops the action mode, so no
     * cut, copy or paste menu appears.
     */
    private class BlockedActionModeCallback implements ActionMode.Callback {

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

    }

}
