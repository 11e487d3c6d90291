package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltavik.trueferal.mixin.PlayerEntityAccessor;
import com.daltavik.trueferal.util.SleepRotationAccessor;
import java.util.List;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_745;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Fails when a mixin of the mod's config does not apply (missing refmap entry, target member or shadow). */
class MixinAuditTest {
    @Test
    void everyMixinApplies() {
        Game.boot(dir -> {});
        MixinEnvironment.getCurrentEnvironment().audit(); // loads every target class not loaded yet
        assertEquals(List.of(), Knot.failures(), "classes Mixin failed to transform (details on stderr)");
        assertTrue(PlayerEntityAccessor.class.isAssignableFrom(class_1657.class));
        for (Class<?> player : List.of(class_3222.class, class_746.class, class_745.class)) {
            assertTrue(SleepRotationAccessor.class.isAssignableFrom(player), player.getName());
        }
    }
}
