// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
    public static final Property<Boolean> f_51227_ = new Property<>("lit");

    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only the lit property is set here; Minecraft's campfire state has more properties.
        defaultState = defaultState.m_61124_(f_51227_, true);
    }
}
