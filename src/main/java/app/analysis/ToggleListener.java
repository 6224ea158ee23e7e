/*
 * Passes a compound button's checked state to its owning DrawFragment's toggleAnimation, together
 * with that fragment's animations.
 */
package app.analysis;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DrawFragment owner;

    public ToggleListener(final DrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        owner.toggleAnimation(isChecked, owner.animations);
    }
}
