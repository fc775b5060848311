// Stand-in for Forge 47.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends EntityEvent {
    /**
     * The level argument is ignored; Forge's event stores it.
     */
    public EntityJoinLevelEvent(Entity entity, Level level) { super(entity); }

    @Override
    public boolean isCancelable() { return true; }
}
