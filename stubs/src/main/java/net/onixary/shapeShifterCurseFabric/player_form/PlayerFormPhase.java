// Stand-in for ShapeShifterCurse's PlayerFormPhase: how far a player's transformation has progressed.
package net.onixary.shapeShifterCurseFabric.player_form;

public enum PlayerFormPhase {
    PHASE_CLEAR,
    PHASE_0,
    PHASE_1,
    PHASE_2,
    PHASE_3,
    PHASE_SP
}
