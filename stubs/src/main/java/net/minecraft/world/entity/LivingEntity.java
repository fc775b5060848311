// Stand-in for Minecraft 1.20.1: health, attributes, hurt and death, item use, equipment and plain travel.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_, f_20902_;
    protected boolean f_20890_;
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private int deathTime;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type);
        health = m_21233_();
    }

    @Override
    protected void m_8097_() {}

    protected void m_7380_(CompoundTag tag) { tag.m_128347_("Health", health); }
    protected void m_7378_(CompoundTag tag) { health = (float) tag.m_128459_("Health"); }

    public RandomSource m_217043_() { return f_19796_; }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0, m_21233_()); }
    public double m_21133_(Attribute attribute) { return attributes.m_22245_(attribute); }
    public LivingEntity m_21232_() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage comes straight off health here, with no armor, absorption, hurt cooldown or
        // knockback, unlike Minecraft, where these apply first.
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_213877_() || m_20147_() || m_9236_().f_46443_ || health <= 0) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            if (attacker instanceof Player player) lastHurtByPlayer = player;
        }
        m_21153_(health - amount);
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || m_213877_() || f_20890_) return;
        f_20890_ = true;
        // Looting is always 0 and the recent-hit flag is always true here, while Minecraft takes
        // them from the killer and from the last player hit.
        if (!m_9236_().f_46443_) m_7472_(source, 0, true);
    }

    protected void m_7472_(DamageSource source, int looting, boolean hitRecently) {}

    protected void m_6153_() {
        if (++deathTime >= 20) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    /**
     * Blocks are sampled at under a quarter block apart along the eye line and tested only for
     * solidity, unlike Minecraft, which ray-traces collision shapes.
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 path = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_()).m_82546_(from);
        int steps = (int) (path.m_82553_() * 4) + 1;
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82520_(path.f_82479_ * i / steps, path.f_82480_ * i / steps, path.f_82481_ * i / steps);
            if (m_9236_().m_8055_(new BlockPos(Mth.m_14107_(p.f_82479_), Mth.m_14107_(p.f_82480_), Mth.m_14107_(p.f_82481_))).m_280296_()) return false;
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        if (health <= 0) m_6153_();
        // Item use here never counts down or finishes by itself, and the held stack is compared by
        // identity. Minecraft ticks the use time and compares items.
        if (m_6117_() && useItem != m_21120_(usedHand)) m_5810_();
        m_8107_();
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_) m_6140_();
        boolean water = m_20069_();
        m_246865_(new Vec3(0, water ? -0.02 : -0.08, 0));
        move(m_20184_());
        double friction = water ? 0.8 : m_20096_() ? 0.546 : 0.91;
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ * friction, d.f_82480_ * (water ? 0.8 : 0.98), d.f_82481_ * friction);
    }

    protected void m_6140_() {}

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public void m_6672_(InteractionHand hand) {
        if (m_6117_() || m_21120_(hand).m_41619_()) return;
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_5810_() { useItem = ItemStack.f_41583_; }
    public void m_21190_(InteractionHand hand) {}
    public void m_21166_(EquipmentSlot slot) {}

    /**
     * Knockback resistance and Forge's knockback event are skipped here, unlike Minecraft with
     * Forge.
     */
    public void m_147240_(double strength, double x, double z) {
        Vec3 d = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(d.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, d.f_82480_ / 2 + strength) : d.f_82480_, d.f_82481_ / 2 - push.f_82481_);
        f_19812_ = true;
    }
}
