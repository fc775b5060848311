// Stand-in for Minecraft 1.20.1: a player with an inventory, cooldowns, attacks and item pick-up.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(null, 0.6F, 1.8F);
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) { super(TYPE, level); }

    public Inventory m_150109_() { return inventory; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public void m_7902_(ResourceLocation[] recipes) {}
    /**
     * Both give a fixed false here; in Minecraft, Player leaves them abstract.
     */
    public boolean m_5833_() { return false; }
    public boolean m_7500_() { return false; }

    private List<ItemStack> compartment(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.f_35974_ : slot == EquipmentSlot.OFFHAND ? inventory.f_35976_ : inventory.f_35975_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return compartment(slot).get(slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : slot.m_20749_()); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { compartment(slot).set(slot == EquipmentSlot.MAINHAND ? inventory.f_35977_ : slot.m_20749_(), stack); }

    /**
     * Deals plain attack damage here; Minecraft also weighs attack cooldown, critical hits,
     * sweeps, knockback and enchantments.
     */
    public void m_5706_(Entity target) {
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_)) && target instanceof LivingEntity living) {
            m_21205_().m_41640_(living, this);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        inventory.m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Picks up items even when dead or a spectator; Minecraft checks health and spectator mode
        // first.
        for (ItemEntity item : m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82377_(1.0, 0.5, 1.0))) item.m_6123_(this);
    }
}
