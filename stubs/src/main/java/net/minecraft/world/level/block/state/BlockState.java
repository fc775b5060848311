// Stand-in for Minecraft 1.20.1: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return block.properties.tags.contains(tag); }
    public boolean m_280296_() { return block.properties.solid; }
    public boolean m_60795_() { return block.properties.air; }
    public FluidState m_60819_() { return new FluidState(block.properties.water); }

    /**
     * Setting a property the block lacks just adds it here, while Minecraft throws.
     */
    public <T, V extends T> BlockState m_61124_(Property<T> p, V v) {
        Map<Property<?>, Object> m = new HashMap<>(values);
        m.put(p, v);
        return new BlockState(block, m);
    }
}
