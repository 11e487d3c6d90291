/*
 * Renders client frames from a started Game and checks what the drawing classes recorded: texture
 * draws on class_332, vertex batches on the shared class_289, render state on RenderSystem, and
 * per-entity matrices on entityRenderer. The tests cover hotbar layout under config, tooltips over
 * placeholders, the snout overlay and its sounds, and the lying-down pose. Settings on
 * TrueFeralAddon.CONFIG are changed in place and nothing in these tests sets them back, so each
 * later step in a test sees the earlier settings.
 */
package com.daltavik.trueferal.client;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.Game;
import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.item.TrueFeralItems;
import com.daltavik.trueferal.snout.client.render.SnoutFormEntry;
import com.daltavik.trueferal.snout.client.util.FormDetector;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_293;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_5498;
import net.minecraft.class_746;
import net.minecraft.class_922;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import net.onixary.shapeShifterCurseFabric.player_form.ability.RegPlayerFormComponent;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class HudRenderTest {
    /**
     * Built with the id form_axolotl_3, yet when the null case below sets it the test expects
     * SnoutFormEntry.SPIDER_3 and 48 vertices, not the 24 that the form_axolotl_3 case gets.
     */
    static class Form_Spider3 extends PlayerFormBase {
        Form_Spider3() { super(new class_2960("shape-shifter-curse", "form_axolotl_3"), PlayerFormPhase.PHASE_3); }
    }

    /**
     * substring(13) drops the first 13 characters of the path, so "textures/gui/widgets.png"
     * becomes "widgets.png"; each entry reads "file x y u v width height".
     */
    private static List<String> textures(class_332 frame) {
        return frame.drawsOf("texture").stream().map(d -> d.texture().method_12832().substring(13) + " "
                + d.x() + " " + d.y() + " " + d.u() + " " + d.v() + " " + d.width() + " " + d.height()).toList();
    }

    /**
     * Clears the recorded batches first so that only the batches of this one frame are returned.
     */
    private static List<class_289.Batch> frame(Game g) {
        class_289.method_1348().clearDrawnBatches();
        g.client.renderFrame(0);
        return class_289.method_1348().getDrawnBatches();
    }

    /**
     * Gives the horizontal extent from the smallest to the largest vertex x; a batch with no
     * vertices would give -2e9.
     */
    private static float width(class_289.Batch b) {
        double min = 1e9, max = -1e9;
        for (class_287.Vertex v : b.vertices()) { min = Math.min(min, v.x()); max = Math.max(max, v.x()); }
        return (float) (max - min);
    }

    // the partial hotbar for one open slot, the game's hotbar for 9 slots or UI off, no XP bar while restricted
    @Test
    void hotbarShowsOnlyTheOpenSlots() {
        Game g = Game.start();
        class_3222 sp = g.joinLocal("form_wolf_3");
        // Slot 0 holds 3 bones and slot 1 holds 2 sticks; only slot 0 is expected on the bar.
        g.client.field_1724.method_31548().method_5447(0, Game.stack("minecraft:bone", 3));
        g.client.field_1724.method_31548().method_5447(1, Game.stack("minecraft:stick", 2));
        class_332 f = g.client.renderFrame(0);
        // The one-slot bar is a 21-wide piece at x 203 plus a 1-wide cap from u 181 at 203 + 21 =
        // 224, with a 24 by 24 highlight one pixel up and left of it at 202, 217.
        assertEquals(List.of("widgets.png 203 218 0 0 21 22", "widgets.png 224 218 181 0 1 22", "widgets.png 202 217 0 22 24 24"), textures(f));
        // Only the bone stack is drawn, as an item and its count of 3, at 206, 221, which is 3
        // pixels inside the bar's corner.
        assertEquals(List.of("item 206 221 3", "count 206 221 3"), f.draws.stream().filter(d -> d.stack() != null)
                .map(d -> d.kind() + " " + d.x() + " " + d.y() + " " + d.stack().method_7947()).toList());
        // With 9 open slots the full 182-wide bar is drawn at x 122, which is (427 - 182) / 2 =
        // 122.5 cut down, with two texture draws in all.
        TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly = false;
        TrueFeralAddon.CONFIG.feralMode.limitedInventorySlots = 9;
        assertEquals("widgets.png 122 218 0 0 182 22", textures(g.client.renderFrame(0)).get(0));
        assertEquals(2, textures(g.client.renderFrame(0)).size());
        TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly = true;
        TrueFeralAddon.CONFIG.feralMode.enableInventoryUI = false;
        // With the inventory UI off the full bar is drawn even though mouthSlotOnly is true, and
        // the highlight here is 22 high at 121, 217 instead of 24 high.
        assertEquals(List.of("widgets.png 122 218 0 0 182 22", "widgets.png 121 217 0 22 24 22"), textures(g.client.renderFrame(0)));
        Game.setForm(sp, null, null);
        g.tick(1);
        // Once the form is cleared and one tick has run, the third draw is the 182 by 5 strip from
        // icons.png at 122, 211 that restriction kept off.
        assertEquals("icons.png 122 211 0 64 182 5", textures(g.client.renderFrame(0)).get(2));
    }

    // a placeholder under the cursor shows no tooltip, a real item does
    @Test
    void placeholdersHaveNoTooltip() {
        Game g = Game.start();
        g.joinLocal("form_wolf_3");
        class_746 p = g.client.field_1724;
        p.method_31548().method_5447(0, Game.stack("minecraft:bone", 1));
        p.method_31548().method_5447(5, new class_1799(TrueFeralItems.INVENTORY_PLACEHOLDER));
        var screen = new class_465<>(p.field_7498, class_2561.method_43470("inv"));
        class_332 ctx = new class_332(g.client);
        // The same ctx is reused for both renders, so the count of 1 below covers both renders and
        // the first one added none.
        screen.method_25394(ctx, 100, 90, 0);
        assertEquals(List.of(), ctx.drawsOf("tooltip"));
        screen.method_25394(ctx, 10, 90, 0);
        assertEquals(1, ctx.drawsOf("tooltip").size());
    }

    // the form picks the snout entry, which one first-person frame draws as its boxes
    @Test
    void snoutIsDrawnForTheForm() {
        Game g = Game.start();
        g.joinLocal("form_snow_fox_3");
        class_746 p = g.client.field_1724;
        // Each form id maps to a snout entry, and form_allay_3 maps to none, so nothing is drawn
        // for it.
        assertSame(SnoutFormEntry.SNOW_FOX_3, FormDetector.getCurrentEntry());
        Game.setForm(p, "form_allay_3", PlayerFormPhase.PHASE_3);
        assertNull(FormDetector.getCurrentEntry());
        assertEquals(List.of(), frame(g));
        TrueFeralAddon.CONFIG.snout.opacityPercent = 50;
        // Each case pairs a form with the expected vertex count of its single batch; null stands
        // for setting Form_Spider3 directly.
        Object[][] cases = {{"form_snow_fox_3", 48}, {"form_anubis_wolf_3", 48}, {"form_axolotl_3", 24}, {null, 48}};
        for (Object[] c : cases) {
            if (c[0] == null) RegPlayerFormComponent.PLAYER_FORM.get(p).setCurrentForm(new Form_Spider3());
            else Game.setForm(p, (String) c[0], PlayerFormPhase.PHASE_3);
            SnoutFormEntry entry = FormDetector.getCurrentEntry();
            List<class_289.Batch> batches = frame(g);
            assertEquals(1, batches.size(), "" + c[0]);
            class_289.Batch b = batches.get(0);
            assertEquals(class_293.class_5596.field_27382, b.drawMode());
            assertEquals(c[1], b.vertices().size(), "" + c[0]);
            assertEquals(entry.texture, b.texture());
            assertTrue(b.blend() && b.depthTest());
            // opacityPercent 50 is expected to give alpha 127 on every vertex, which is 255 × 50 /
            // 100 = 127.5 cut down.
            assertTrue(b.vertices().stream().allMatch(v -> v.a() == 127));
        }
        assertSame(SnoutFormEntry.SPIDER_3, FormDetector.getCurrentEntry());
        // After the snout frame the test expects an orthographic projection over 427 by 240, blend
        // off, and the model-view stack passing method_22911.
        assertEquals(new Matrix4f().setOrtho(0, 427, 240, 0, 1000, 21000), RenderSystem.getProjectionMatrix());
        assertFalse(RenderSystem.isBlendEnabled());
        assertTrue(RenderSystem.getModelViewStack().method_22911());

        // Setting sizePercent from its current value to 200 is expected to double the batch's
        // width, within 1e-4.
        float w = width(frame(g).get(0));
        TrueFeralAddon.CONFIG.snout.sizePercent = 200;
        assertEquals(2 * w, width(frame(g).get(0)), 1e-4);
        List<class_287.Vertex> before = frame(g).get(0).vertices();
        // Five client ticks must change the vertices, so the snout's shape depends on ticks and
        // not only on the form.
        for (int i = 0; i < 5; i++) g.client.tick();
        assertNotEquals(before, frame(g).get(0).vertices());

        // With the option set to class_5498.field_26665 nothing is drawn; after setting it back to
        // field_26664, turning the snout off also leaves no batch.
        g.client.field_1690.method_31043(class_5498.field_26665);
        assertEquals(List.of(), frame(g));
        g.client.field_1690.method_31043(class_5498.field_26664);
        TrueFeralAddon.CONFIG.snout.enabled = false;
        assertEquals(List.of(), frame(g));
    }

    // the animator plays its species' sounds, at least 80 ticks apart
    @Test
    void snoutSoundsAreSpaced() {
        Game g = Game.start();
        g.joinLocal("form_anubis_wolf_3");
        List<class_2960> played = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        // Over 3000 ticks, each sound that is new in the client's played list is recorded with the
        // tick it first showed up on.
        for (int t = 0; t < 3000; t++) {
            g.client.tick();
            var sounds = g.client.method_1483().played;
            for (int i = played.size(); i < sounds.size(); i++) { played.add(sounds.get(i).getId()); at.add(t); }
        }
        assertFalse(played.isEmpty());
        Set<String> wolf = Set.of("entity.wolf.ambient", "entity.wolf.growl", "entity.wolf.pant", "entity.wolf.shake");
        assertTrue(played.stream().allMatch(id -> wolf.contains(id.method_12832())), played.toString());
        // Two sounds showing up on the same tick give a gap of 0 and fail this check, as does any
        // gap under 80.
        for (int i = 1; i < at.size(); i++) assertTrue(at.get(i) - at.get(i - 1) >= 80, at.toString());
    }

    // a sleeping feral is rendered lying down with the configured offset and rotations, others unchanged
    @Test
    void sleepingFeralLiesDown() {
        Game g = Game.start();
        var cfg = TrueFeralAddon.CONFIG.client;
        // Set before the players join; the test expects sleepOffsetY 4 to give a lift of 0.2, a
        // twentieth of it.
        cfg.sleepOffsetY = 4;
        cfg.sleepRotateX = 90;
        cfg.sleepRotateY = 45;
        cfg.sleepRotateZ = -30;
        g.joinLocal("form_wolf_3");
        class_3222 human = g.join(null);
        g.tick(1);
        class_746 local = g.client.field_1724;
        class_1657 other = (class_1657) g.client.field_1687.method_18470(human.method_5667());
        // The human player is put into the same state as the local player will be, to show that
        // only the feral is posed.
        other.method_18403(new class_2338(3, 64, 3));
        class_922<?> r = g.client.entityRenderer;
        g.client.renderFrame(0);
        // Before the local player changes, every rendered entity has the identity matrix.
        assertTrue(r.rendered.stream().allMatch(x -> x.matrix().equals(new Matrix4f())));
        local.method_18403(new class_2338(0, 64, 0));
        r.rendered.clear();
        g.client.renderFrame(0);
        // The rotations are applied in X, Y, Z order after the translation; matrix products do not
        // commute, so the same angles in another order would give a different matrix.
        Matrix4f lying = new Matrix4f().translate(0, 0.2f, 0).rotateX((float) Math.toRadians(90))
                .rotateY((float) Math.toRadians(45)).rotateZ((float) Math.toRadians(-30));
        for (var x : r.rendered) assertTrue(x.matrix().equals(x.entity() == local ? lying : new Matrix4f(), 1e-5f));
        // Both players are expected to be rendered, and only the local feral gets the lying
        // matrix.
        assertEquals(2, r.rendered.size());
        class_4587 m = new class_4587();
        // Called directly with a fresh stack, the renderer must hand the stack back still passing
        // method_22911.
        g.client.entityRenderer.method_4054(local, 0, 0, m, null, 0);
        assertTrue(m.method_22911());
    }
}
