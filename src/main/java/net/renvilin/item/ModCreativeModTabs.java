/*
 * Registers one creative tab, built from a supplier of a katana stack, a text component keyed
 * "creativetab.renvilin", and a callback that adds the katana, bandana and plushie item to its
 * output in that order. The items are read through ModItems' registry objects inside lambdas, so
 * they resolve when the tab is built or filled, not when this class loads. The tab exists only
 * after register(bus) is called.
 */
package net.renvilin.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "renvilin");

    public static final RegistryObject<CreativeModeTab> WITE_WULF_TAB =
            CREATIVE_MODE_TABS.register("wite_wulf_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.WITE_KATANA.get()))
                    .m_257941_(Component.m_237115_("creativetab.renvilin"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.WITE_KATANA.get());
                        output.m_246326_(ModItems.RED_BANDANA.get());
                        output.m_246326_(ModItems.WITE_WULF_PLUSHIE.get());
                    })
                    .m_257652_());

    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
    }
}
