package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.impl.launch.knot.Knot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.MixinEnvironment;

/** Fails when a mixin of the mod's config does not apply (missing refmap entry, target member or shadow). */
class MixinAuditTest {
    @Test
    void everyMixinApplies(@TempDir Path gameDir) {
        Knot.init(gameDir);
        MixinEnvironment.getCurrentEnvironment().audit(); // loads every target class not loaded yet
        assertEquals(List.of(), Knot.failures(), "classes Mixin failed to transform (details on stderr)");
    }
}
