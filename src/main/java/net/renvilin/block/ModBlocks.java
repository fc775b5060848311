/*
 * Registers the plushie block in the renvilin namespace through a deferred register, which creates
 * the block only after register(bus) has hooked it to the mod event bus. ModItems reads this
 * registry object to build the matching block item.
 */
package net.renvilin.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "renvilin");

    public static final RegistryObject<Block> WITE_WULF_PLUSHIE =
            BLOCKS.register("wite_wulf_plushie", () -> new Block(BlockBehaviour.Properties.m_284310_()));

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
