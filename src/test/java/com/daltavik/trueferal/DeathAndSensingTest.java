/*
 * Covers the dropping of a feral's stored items on death, and FeralSensingHandler's danger level
 * and hostile count. die() fills the player's stored list, deals 100 damage and returns that same
 * list, so the test can see whether death cleared it. Zombies stand on the x axis at y 64, so each
 * one's distance from a player at the origin is its x.
 */
package com.daltavik.trueferal;

import static com.daltavik.trueferal.handler.FeralSensingHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class DeathAndSensingTest {
    /**
     * Turns each dropped item entity into "stack at x,y,z" in world order, so drops are matched as
     * strings.
     */
    private static List<String> drops(Game g) {
        return g.world().getEntities().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).method_6983() + " at " + e.method_23317() + "," + e.method_23318() + "," + e.method_23321()).toList();
    }

    private static List<class_1799> die(Game g, String form) {
        class_3222 p = g.join(form);
        p.method_23327(10, 64, -4);
        List<class_1799> stored = FeralPlayerData.get(p).getStoredItems();
        stored.add(Game.stack("minecraft:iron_sword", 1));
        stored.add(Game.stack("minecraft:cooked_beef", 5));
        p.method_5643(new class_1282("mob", null), 100f);
        return stored;
    }

    // stored items drop where the player died and are cleared, unless keepInventory is on
    @Test
    void storedItemsDropAtDeathUnlessKeepInventory() {
        Game g = Game.start();
        // The list is emptied, and both stacks drop at 10.0, 65.32, -4.0, which is the death spot
        // raised in y. With keepInventory on, both stacks stay stored and nothing drops.
        assertTrue(die(g, "form_wolf_3").isEmpty());
        assertEquals(List.of("1 minecraft:iron_sword at 10.0,65.32,-4.0", "5 minecraft:cooked_beef at 10.0,65.32,-4.0"), drops(g));
        g.world().getEntities().removeIf(e -> e instanceof class_1542);
        g.world().method_8450().set(class_1928.field_19389, true);
        assertEquals(2, die(g, "form_wolf_3").size());
        assertEquals(List.of(), drops(g));
    }

    private static class_1642 zombie(Game g, double x) {
        class_1642 z = new class_1642(g.world());
        z.method_23327(x, 64, 0);
        g.world().method_8649(z);
        return z;
    }

    // danger from hostiles near, looking or targeting, only for ferals; the count of living hostiles in range
    @Test
    void dangerLevelAndHostileCount() {
        Game g = Game.start();
        class_3222 f = g.join("form_wolf_3"), h = g.join(null);
        f.method_23327(0, 64, 0);
        h.method_23327(0, 64, 0);
        // A zombie 12 away facing 90 gives 0.375. A second one at -12 leaves it unchanged, so
        // hostiles are not summed. One at 7.9 targeting the feral gives 1, and the human gets 0.
        zombie(g, 12).method_36456(90);
        assertEquals(0.375f, getDangerLevel(f), 1e-4f);
        zombie(g, -12);
        assertEquals(0.375f, getDangerLevel(f), 1e-4f);
        zombie(g, 7.9).method_5980(f);
        assertEquals(1f, getDangerLevel(f));
        assertEquals(0f, getDangerLevel(h));
        // The count takes the zombies at 12, -12 and 7.9 but not the one at 17 or the one killed
        // at 3, giving 3.
        zombie(g, 17);
        zombie(g, 3).method_5643(new class_1282("mob", null), 100f);
        assertEquals(3, getNearbyHostileCount(f));
    }
}
