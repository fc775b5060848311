/*
 * Registers the mod's three items: the katana on the netherite tier, the bandana with 100 passed
 * to m_41503_, and a block item wrapping the plushie block. Each item is built lazily once
 * register(bus) hooks the register to the mod event bus. The plushie supplier reads ModBlocks'
 * registry object, which works because Forge registers blocks before items.
 */
package net.renvilin.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renvilin.block.ModBlocks;
import net.renvilin.item.custom.RedBandanaItem;
import net.renvilin.item.custom.WiteWulfKatana;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "renvilin");

    public static final RegistryObject<Item> WITE_KATANA =
            ITEMS.register("wite_katana", () -> new WiteWulfKatana(Tiers.NETHERITE, 5, -2.4F, new Item.Properties()));

    public static final RegistryObject<Item> RED_BANDANA =
            ITEMS.register("red_bandana", () -> new RedBandanaItem(new Item.Properties().m_41503_(100)));

    public static final RegistryObject<Item> WITE_WULF_PLUSHIE =
            ITEMS.register("wite_wulf_plushie", () -> new BlockItem(ModBlocks.WITE_WULF_PLUSHIE.get(), new Item.Properties()));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
