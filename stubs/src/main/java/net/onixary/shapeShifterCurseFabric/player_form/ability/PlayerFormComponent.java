// Stand-in for ShapeShifterCurse's PlayerFormComponent: holds one player's current form (null = no form).
package net.onixary.shapeShifterCurseFabric.player_form.ability;

import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;

public class PlayerFormComponent {
    private volatile PlayerFormBase currentForm;

    public PlayerFormBase getCurrentForm() {
        return currentForm;
    }

    public void setCurrentForm(PlayerFormBase form) {
        this.currentForm = form;
    }
}
