// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    public DamageSource m_268989_() { return new DamageSource(DamageTypes.f_268671_, null, null); }
    public DamageSource m_269063_() { return new DamageSource(DamageTypes.f_268722_, null, null); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.key("mob_attack"), mob, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.key("player_attack"), player, player); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource(DamageTypes.key("arrow"), arrow, owner); }
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) { return new DamageSource(DamageTypes.key("mob_projectile"), projectile, owner); }
}
