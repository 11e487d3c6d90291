/*
 * Checks feral chat, the translation core, the feral feast and the inventory placeholder, each
 * test on a fresh Game. Players join with a form path, or with null for a human. The helpers read
 * the newest message a player received, check its sender prefix and colour, and use a stack from
 * slot 0 with the main hand. Game.start() resets every config section, so no test sees settings or
 * players left by another.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.handler.FeralChatHandler;
import java.lang.reflect.Field;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ChatAndItemsTest {
    private static final class_1268 MAIN = class_1268.field_5808;

    /**
     * Reads only the newest message, so each check must follow its action with no other message
     * sent in between; it throws if the player has received nothing.
     */
    private static class_5250 last(class_3222 p) { return (class_5250) p.messages.get(p.messages.size() - 1).text(); }

    private static String name(class_3222 p) { return p.method_5477().getString(); }

    /** Checks "<sender> text" with the text as the one sibling, in the given colour; returns the text. */
    private static String said(class_3222 to, class_3222 from, Integer rgb) {
        class_5250 m = last(to);
        // The sender prefix is the message's own content and the spoken text is its first sibling.
        // A sound line and a plain line share this check, and a null rgb asserts that the text has
        // no colour.
        assertEquals("<" + name(from) + "> ", m.contentString());
        class_2561 text = m.getSiblings().get(0);
        assertEquals(rgb, text.method_10866().getRgb());
        return text.getString();
    }

    /**
     * Overwrites slot 0 and then uses the main hand, so the tests rely on a new player's selected
     * slot being 0; whatever was in slot 0 before is lost.
     */
    private static class_1271<class_1799> use(class_3222 p, class_1799 stack) {
        p.method_31548().method_5447(0, stack);
        return p.interactItem(MAIN);
    }

    // humans hear sounds of the form in orange; ferals and core holders read the text in green
    @Test
    void feralChatIsSoundToHumansAndTextToUnderstanders() throws Exception {
        Game g = Game.start();
        class_3222 w = g.join("form_wolf_3"), h = g.join(null), fox = g.join("form_snow_fox_3"), c = g.join(null);
        // c is a human who reads feral text only because using the core switched it on, while h
        // stays without it.
        use(c, Game.stack("true-feral-addon:translation_core", 1));
        w.field_13987.chat("hello");
        // The sound table is private, so it is read by reflection. Because the handler picks one
        // entry, the test checks that the text is a member of the table, not a fixed string.
        Field f = FeralChatHandler.class.getDeclaredField("WOLF_SOUNDS");
        f.setAccessible(true);
        assertTrue(List.of((String[]) f.get(null)).contains(said(h, w, 0xFFAA00)));
        for (class_3222 r : new class_3222[] {w, fox, c}) assertEquals("hello", said(r, w, 0x55FF55));
        // /me lines and human speech reach listeners unchanged and uncoloured, which is checked by
        // passing a null colour.
        w.field_13987.chat("/me yips");
        assertEquals("/me yips", said(h, w, null));
        h.field_13987.chat("hi all");
        assertEquals("hi all", said(w, h, null));
        // sendAnimalChat reaches all four players alike, feral or not, as one plain line with the
        // sender prefix.
        FeralChatHandler.sendAnimalChat(w, "Yip!");
        for (class_3222 r : new class_3222[] {w, h, fox, c}) assertEquals("<" + name(w) + "> Yip!", last(r).getString());
    }

    // the translation core flips its flag with message, sound and glint
    @Test
    void translationCoreTogglesWithMessageSoundAndGlint() {
        Game g = Game.start();
        class_3222 p = g.join(null);
        class_1799 core = Game.stack("true-feral-addon:translation_core", 1);
        // The first use activates the core with one message key, the first recorded sound and the
        // glint. The second use reverses all three, and its sound is recorded at index 1.
        use(p, core);
        assertEquals("item.true-feral.translation_core.activated", last(p).getKey());
        assertEquals(class_3417.field_14703, g.world().playedSounds.get(0).sound());
        assertTrue(core.method_7958());
        p.interactItem(MAIN);
        assertEquals("item.true-feral.translation_core.deactivated", last(p).getKey());
        assertEquals(class_3417.field_19344, g.world().playedSounds.get(1).sound());
        assertFalse(core.method_7958());
    }

    // the feral feast gives a feral weight immunity and Speed II, a human Regeneration II and Strength
    @Test
    void feralFeastByForm() {
        Game g = Game.start();
        class_3222 w = g.join("form_wolf_3"), h = g.join(null);
        // Two feasts go in and one remains, so each use eats one item. The feral gets 6000 ticks
        // of weight immunity and Speed at amplifier 1, and no Regeneration.
        use(w, Game.stack("true-feral-addon:feral_feast", 2));
        assertEquals(1, w.method_31548().method_5438(0).method_7947());
        assertEquals(6000, FeralPlayerData.get(w).getWeightImmunityTicks());
        assertEquals(1, w.method_6112(class_1294.field_5904).method_5578());
        assertNull(w.method_6112(class_1294.field_5924));
        use(h, Game.stack("true-feral-addon:feral_feast", 1));
        // The human gets Regeneration at amplifier 1 and Strength, both lasting 600 ticks, and no
        // immunity or Speed.
        class_1293 regen = h.method_6112(class_1294.field_5924), strength = h.method_6112(class_1294.field_5910);
        assertEquals(1, regen.method_5578());
        assertEquals(600, regen.method_5584());
        assertEquals(600, strength.method_5584());
        assertEquals(0, FeralPlayerData.get(h).getWeightImmunityTicks());
        assertNull(h.method_6112(class_1294.field_5904));
    }

    // the placeholder does nothing, has no name or glint, and stacks to 1
    @Test
    void placeholderDoesNothing() {
        Game g = Game.start();
        class_3222 p = g.join(null);
        class_1799 ph = Game.stack("true-feral-addon:inventory_placeholder", 1);
        class_1271<class_1799> r = use(p, ph);
        // The use returns field_5814, and the same stack instance stays in slot 0 with count 1,
        // which shows nothing was eaten or swapped.
        assertEquals(class_1269.field_5814, r.method_5467());
        assertSame(ph, p.method_31548().method_5438(0));
        assertEquals(1, ph.method_7947());
        assertEquals("", ph.method_7964().getString());
        assertFalse(ph.method_7958());
        assertEquals(1, ph.method_7914());
    }
}
