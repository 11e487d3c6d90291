// Stand-in for Fabric API's ServerLivingEntityEvents: AFTER_DEATH.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class, ls -> (entity, source) -> {
        for (AfterDeath l : ls) l.afterDeath(entity, source);
    });

    private ServerLivingEntityEvents() {}

    @FunctionalInterface
    public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
