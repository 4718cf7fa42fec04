/*
 * Binds the touch area and the rotating image of the rotary layout to the fields of a
 * RotarySeekBar, and clears them on unbind.
 */
package com.teldelix.consumerapp.customui.rotaryseekbar;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class RotarySeekBar$$ViewBinder<T extends RotarySeekBar> implements ButterKnife.ViewBinder<T> {
    /**
     * The dialer is used as a plain View, so only the image needs a cast; both ids are required.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
       target.vRotaryDialer = (View) finder.findRequiredView(source, R.id.v_rotary_dialer, "field 'vRotaryDialer'");
       target.ivRotaryImage = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_rotary_image, "field 'ivRotaryImage'"), R.id.iv_rotary_image, "field 'ivRotaryImage'");
    }

    @Override
    public void unbind(T target) {
       target.vRotaryDialer = null;
       target.ivRotaryImage =null;
    }
}
