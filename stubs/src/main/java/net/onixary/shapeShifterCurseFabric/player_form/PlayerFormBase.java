// Stand-in for ShapeShifterCurse's PlayerFormBase: a form with its id, phase and origin id; subclass it for named forms.
package net.onixary.shapeShifterCurseFabric.player_form;

import net.minecraft.class_2960;

public class PlayerFormBase {
    public class_2960 FormID;
    private final PlayerFormPhase phase;
    private final class_2960 originId;

    public PlayerFormBase(class_2960 id, PlayerFormPhase phase) {
        this(id, phase, id);
    }

    public PlayerFormBase(class_2960 id, PlayerFormPhase phase, class_2960 originId) {
        this.FormID = id;
        this.phase = phase;
        this.originId = originId;
    }

    public PlayerFormPhase getPhase() {
        return phase;
    }

    /** The id of the origin this form grants; defaults to the form id. */
    public class_2960 getFormOriginID() {
        return originId;
    }
}
