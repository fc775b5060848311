/*
 * Runs a hostile boss mob with two modes that share one tick method. In combat, the server tick
 * picks a target player, keeps the mob at range through handleCombatAI and keepCombatDistance,
 * picks a charge, dash, star throw or block by random rolls gated by per-action cooldowns, and
 * fills a boss bar from health. Passive mode clears every AI goal and walks the mob along a fixed
 * random heading, dropping one item halfway through its lifespan and despawning when that ends or
 * it stays stuck. Death is held open for a 40-tick sequence before custom loot drops and an
 * advancement goes to the recorded killer. Blocking, dashing, dying, passive and the action timers
 * are kept in synced entity data so clients can drive animations and particles.
 */
package net.renvilin.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.renvilin.ModSounds;
import net.renvilin.entity.projectile.StarProjectile;
import net.renvilin.item.ModItems;

public class WiteWulfEntity extends Monster {

    // --- Animations ---
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Started or stopped every tick by updateAnimationStates from the synced flags; the idle state
     * plays only while none of the other three conditions hold.
     */
    public final AnimationState dashAnimationState = new AnimationState();
    public final AnimationState blockAnimationState = new AnimationState();
    public final AnimationState jumpflipAnimationState = new AnimationState();

    // --- Synced data ---
    private static final EntityDataAccessor<Boolean> DATA_BLOCKING = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Kept in synced data rather than plain fields so that the early-return branch of m_8119_ sees
     * what the server sets; DATA_BLOCKING also backs the m_21254_ override that m_6469_ checks
     * before refusing damage.
     */
    private static final EntityDataAccessor<Boolean> DATA_DASHING = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_DYING = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PASSIVE = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Shared countdown for whichever of block or dash is active: doBlock sets 10 to 23,
     * doDashAttack sets 8, and handleCombatAI lowers it by one per tick, clearing the matching
     * flag at zero.
     */
    private static final EntityDataAccessor<Integer> DATA_ACTION_TICKS = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set to 18 by doDoubleJumpProjectile and lowered by one per tick in both branches of m_8119_;
     * isThrowingStar holds while it is above zero.
     */
    private static final EntityDataAccessor<Integer> DATA_THROW_TICKS = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> DATA_ATTACK_PHASE = SynchedEntityData.m_135353_(WiteWulfEntity.class, EntityDataSerializers.f_135028_);

    // --- Boss ---
    private static final double BOSS_BAR_RANGE = 32.0;
    /**
     * Progress is refreshed each combat tick as health over max health, clamped to 0..1, so 90 of
     * 120 gives 0.75; its players are emptied on death and on removal.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Wite Wulf"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);

    // --- Combat cooldowns ---
    private int actionCooldown = 0;
    private int chargeCombo = 0;
    /**
     * Per-action cooldowns in ticks, lowered by one near the end of each combat tick and set by
     * handleCombatAI when their action fires; actionCooldown is the shared gap that holds back any
     * new action until it reaches zero.
     */
    private int chargeCooldown = 0;

    private int blockCooldown = 0;
    private int dashCooldown = 0;
    private int projectileCooldown = 0;

    // AI
    private static final double MIN_COMBAT_DISTANCE = 5.0;
    /**
     * Band used by keepCombatDistance: under 5 blocks the mob backs off, over 12 it closes in, and
     * in between it circles the player at 8.
     */
    private static final double IDEAL_COMBAT_DISTANCE = 8.0;
    private static final double MAX_COMBAT_DISTANCE = 12.0;

    /**
     * Radian offset added to the bearing toward the player while circling; it moves by 0.08 per
     * tick inside the band, and circleClockwise flips whenever f_19797_ is a multiple of 80.
     */
    private double circleAngle = 0.0;
    private boolean circleClockwise = true;

    /**
     * -1 means no death sequence; m_6667_ sets it to 40 and m_6153_ counts it down once per server
     * tick.
     */
    private int deathTimer = -1;

    /**
     * Plain copy of DATA_PASSIVE: m_8119_ tests this field, while m_8107_ goes through
     * isPassive(), which reads the synced value.
     */
    private boolean isPassive = false;
    /**
     * passiveTicks counts up in tickPassive and is compared against passiveMaxTicks, which
     * setPassive rolls between 400 and 799.
     */
    private int passiveTicks = 0;
    /**
     * Walking heading as a unit vector on the X-Z plane, rolled in setPassive and saved with the
     * entity.
     */
    private double passiveDirX = 0;
    private double passiveDirZ = -1;
    /**
     * Guards the single halfway drop; once set it also ends the per-tick spotting check.
     */
    private boolean halfwayDropped = false;
    private int passiveMaxTicks = 600;
    /**
     * stuckTicks counts consecutive ticks within 0.1 blocks of lastStuckPos; lastStuckPos only
     * moves once the mob leaves that radius.
     */
    private int stuckTicks = 0;
    private Vec3 lastStuckPos = Vec3.f_82478_;
    /**
     * Recorded in m_6667_ so the defeat advancement can be granted 40 ticks later; saved by UUID
     * so a reload can restore it.
     */
    @Nullable
    private ServerPlayer killingPlayer = null;

    /**
     * Only the circling direction is randomized here; the m_274367_ value is the one
     * setPassive(false) restores, while passive mode raises it to 3.0.
     */
    public WiteWulfEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.circleClockwise = this.f_19796_.m_188499_();
        m_274367_(1.0625F);
    }

    /**
     * Every synced accessor is registered with its starting value after the parent's entries, so
     * reads such as isDying() have a value before any update arrives.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BLOCKING, false);
        this.f_19804_.m_135372_(DATA_DASHING, false);
        this.f_19804_.m_135372_(DATA_DYING, false);
        this.f_19804_.m_135372_(DATA_PASSIVE, false);
        this.f_19804_.m_135372_(DATA_ACTION_TICKS, 0);
        this.f_19804_.m_135372_(DATA_THROW_TICKS, 0);
        this.f_19804_.m_135372_(DATA_ATTACK_PHASE, 0);
    }

    /**
     * The combat goal at priority 1 holds MOVE and LOOK while a Player is targeted, leaving
     * strolling and looking around for when there is none; the targeting goals answer attackers
     * first, then fall back to the nearest player.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WiteWulfCombatGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * The base read back as Attributes.f_22281_, 6.0, is the damage doChargeAttack deals and,
     * scaled by 1.5, what doDashAttack deals.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22279_, 0.48D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22282_, 0.5D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.6D);
    }

    public boolean isPassive() {
        return this.f_19804_.m_135370_(DATA_PASSIVE);
    }

    /**
     * Passing true drops the target and empties both goal lists, so the mob then runs only on
     * tickPassive; passing false does not register any goals again.
     */
    public void setPassive(boolean passive) {
        this.isPassive = passive;
        this.f_19804_.m_135381_(DATA_PASSIVE, passive);
        if (passive) {
            this.m_6710_(null);
            this.m_20331_(true);
            this.f_21345_.m_148105_().clear();
            this.f_21346_.m_148105_().clear();
            this.m_274367_(3.0F);

            // Random heading in [0, 2π) turned into a unit vector, e.g. an angle of π/2 gives X 0
            // and Z 1.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
            this.passiveDirX = Math.cos(angle);
            this.passiveDirZ = Math.sin(angle);

            this.halfwayDropped = false;
            // The stuck tracker restarts from the current position so the first passive tick is
            // not counted as stuck.
            this.passiveMaxTicks = 400 + this.f_19796_.m_188503_(400);
            this.stuckTicks = 0;
            this.lastStuckPos = this.m_20182_();

        } else {
            this.m_20331_(false);
            this.m_274367_(1.0625F);
        }
    }

    @Override
    public void m_8107_() {
        // The second test probes the neighbouring block along the heading with each component
        // rounded to a whole step, so a heading of (0.3, -0.95) tests one step toward negative Z
        // and (0.6, 0.8) tests the diagonal (1, 1).
        if (isPassive() && (this.m_9236_().m_8055_(this.m_20183_()).m_204336_(BlockTags.f_13035_)
                || this.m_9236_().m_8055_(this.m_20183_().m_7918_((int) Math.round(passiveDirX), 0, (int) Math.round(passiveDirZ))).m_204336_(BlockTags.f_13035_))) {
            // Move through this block without collision, then restore the previous height
            this.f_19794_ = true;
            // f_19794_ is set only around the parent step and cleared straight after so it does
            // not persist; the position is then reset to the current X and Z with the Y taken from
            // f_19855_.
            super.m_8107_();
            this.f_19794_ = false;
            this.m_6034_(this.m_20185_(), this.f_19855_, this.m_20189_());
            return;
        }

        // In water a passive mob gets a fixed upward speed of 0.1, keeping its horizontal motion,
        // so it rises instead of sinking.
        if (isPassive() && this.m_20069_()) {
            this.m_20334_(this.m_20184_().f_82479_, 0.1D, this.m_20184_().f_82481_);
            super.m_8107_();
            return;
        }

        super.m_8107_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        updateAnimationStates();

        // This branch never casts to ServerLevel and only does visuals plus the local throw
        // countdown: four particles per tick while deathTimer is set, and the decrement keeps the
        // jumpflip animation ending on time.
        if (this.m_9236_().f_46443_) {
            if (this.deathTimer >= 0) {
                for (int i = 0; i < 4; i++) {
                    this.m_9236_().m_7106_(
                            ParticleTypes.f_123755_,
                            this.m_20185_() + ((this.f_19796_.m_188500_() - 0.5) * 1.5),
                            this.m_20186_() + (this.f_19796_.m_188500_() * 2.0),
                            this.m_20189_() + ((this.f_19796_.m_188500_() - 0.5) * 1.5),
                            0.0D, 0.05D, 0.0D
                    );
                }
            }
            if (this.f_19804_.m_135370_(DATA_THROW_TICKS) > 0) {
                this.f_19804_.m_135381_(DATA_THROW_TICKS, this.f_19804_.m_135370_(DATA_THROW_TICKS) - 1);
            }
            return;
        }

        // Passive mode skips the death check, combat, the boss bar and every cooldown.
        if (this.isPassive) {
            tickPassive();
            return;
        }

        // While dying, m_6153_ runs from here each tick and nothing else does, so the boss bar
        // cleared in m_6667_ is not refilled.
        if (deathTimer >= 0) {
            m_6153_();
            return;
        }

        // With no player found, combat is skipped but the boss bar and cooldowns still update.
        Player target = getTargetPlayer();
        if (target != null) {
            handleCombatAI(target);
        }

        updateBossBarPlayers();
        this.bossEvent.m_142711_(Mth.m_14036_(this.m_21223_() / this.m_21233_(), 0.0F, 1.0F));

        if (this.actionCooldown > 0) this.actionCooldown--;
        if (this.chargeCooldown > 0) this.chargeCooldown--;

        if (this.blockCooldown > 0) this.blockCooldown--;
        if (this.dashCooldown > 0) this.dashCooldown--;
        if (this.projectileCooldown > 0) this.projectileCooldown--;

        if (this.f_19804_.m_135370_(DATA_THROW_TICKS) > 0) {
            this.f_19804_.m_135381_(DATA_THROW_TICKS, this.f_19804_.m_135370_(DATA_THROW_TICKS) - 1);
        }
    }

    private void updateAnimationStates() {
        this.idleAnimationState.m_246184_(!isDashing() && !m_21254_() && !isThrowingStar(), this.f_19797_);
        this.dashAnimationState.m_246184_(isDashing(), this.f_19797_);
        this.blockAnimationState.m_246184_(m_21254_(), this.f_19797_);
        this.jumpflipAnimationState.m_246184_(isThrowingStar(), this.f_19797_);
    }

    // --- Passive Logic ---

    private void tickPassive() {
        this.passiveTicks++;

        // Until the halfway drop, the first player in the box grown by 16 blocks who passes
        // m_142582_ toward the mob gets the spot_wulf criterion of renvilin:spot_wandering_wulf;
        // the break credits at most one player per tick.
        if (!this.m_9236_().f_46443_ && !this.halfwayDropped) {
            for (Player p : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(16.0D))) {
                if (p.m_142582_(this)) {
                    Advancement adv = ((ServerLevel)this.m_9236_()).m_7654_()
                            .m_129889_().m_136041_(new ResourceLocation("renvilin", "spot_wandering_wulf"));
                    if (adv != null) {
                        ((ServerPlayer) p).m_8960_().m_135988_(adv, "spot_wulf");
                    }
                    break;
                }
            }
        }

        // Horizontal speed is forced to 0.4 along the heading only on the ground or in water,
        // keeping the vertical speed so jumps and falls are not cut short.
        if (this.m_20096_() || this.m_20069_()) {
            Vec3 dir = new Vec3(passiveDirX, 0.0, passiveDirZ).m_82541_();
            this.m_20334_(dir.f_82479_ * 0.4, this.m_20184_().f_82480_, dir.f_82481_ * 0.4);
            this.f_19812_ = true;
            this.f_20902_ = 1.0F;
        }

        // Body, head and rotation are turned to face the heading every tick, whatever the actual
        // motion.
        float targetYaw = (float)(Mth.m_14136_(passiveDirZ, passiveDirX) * 57.2957763671875) - 90.0F;
        this.m_146922_(targetYaw);
        this.f_20883_ = targetYaw;
        this.f_20885_ = targetYaw;

        // A squared distance under 0.01 means less than 0.1 blocks moved; after 21 such ticks in a
        // row the mob bursts into 20 particles and is removed, and the return skips the halfway
        // and lifetime checks.
        if (this.m_20238_(this.lastStuckPos) < 0.01) {
            this.stuckTicks++;
            if (this.stuckTicks > 20) {
                if (!this.m_9236_().f_46443_) {
                    ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 20, 1.0, 1.0, 1.0, 0.05);
                }
                this.m_146870_();
                return;
            }
        } else {
            this.stuckTicks = 0;
            this.lastStuckPos = this.m_20182_();
        }

        // Integer halving: with passiveMaxTicks 600 the item drops on tick 301, and only once.
        if (!this.halfwayDropped && this.passiveTicks > (this.passiveMaxTicks / 2)) {
            this.m_19983_(new ItemStack(Items.f_42410_));
            this.halfwayDropped = true;
        }

        // The lifetime ends on the first tick past passiveMaxTicks, tick 601 for 600, with a
        // bigger burst than the stuck case.
        if (this.passiveTicks > this.passiveMaxTicks) {
            if (!this.m_9236_().f_46443_) {
                ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 30, 1.5, 1.0, 1.5, 0.05);
            }
            this.m_146870_();
        }
    }

    /**
     * Picks one of the five lines uniformly.
     */
    private String getRandomNote() {
        String[] notes = {
                "The mountains remember...",
                "I see you.",
                "Do not seek the peak.",
                "The wind carries whispers.",
                "Some doors should stay closed."
        };

        return notes[this.f_19796_.m_188503_(notes.length)];
    }

    // --- Combat Logic ---

    @Nullable
    private Player getTargetPlayer() {
        // A current Player target wins; otherwise the nearest player within BOSS_BAR_RANGE is
        // returned without becoming the target here, since stareAtTarget sets it later.
        if (this.m_5448_() instanceof Player player) return player;

        return this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), BOSS_BAR_RANGE, true);
    }

    /**
     * Order matters: the block and dash countdowns return before any movement, so the mob holds
     * still during those actions, while positioning runs on every other tick even when
     * actionCooldown holds back new actions.
     */
    private void handleCombatAI(Player target) {
        double dist = this.m_20270_(target);
        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        // Bearing from the mob to the player in radians on the X-Z plane; keepCombatDistance
        // offsets it to pick a destination.
        double yaw = Math.atan2(toTarget.f_82481_, toTarget.f_82479_);

        stareAtTarget(target);

        if (this.m_21254_()) {
            int ticks = this.f_19804_.m_135370_(DATA_ACTION_TICKS) - 1;
            this.f_19804_.m_135381_(DATA_ACTION_TICKS, ticks);
            stareAtTarget(target);
            if (ticks <= 0) this.f_19804_.m_135381_(DATA_BLOCKING, false);
            return;
        }

        if (this.isDashing()) {
            int ticks = this.f_19804_.m_135370_(DATA_ACTION_TICKS) - 1;
            this.f_19804_.m_135381_(DATA_ACTION_TICKS, ticks);
            stareAtTarget(target);
            if (ticks <= 0) this.f_19804_.m_135381_(DATA_DASHING, false);
            return;
        }

        keepCombatDistance(target, dist, yaw);

        if (actionCooldown > 0) return;

        // Close range takes precedence over the rolls: under 4 blocks with the charge ready, the
        // mob charges and waits 6 ticks before its next action.
        if (dist < 4.0) {
            if (chargeCooldown <= 0) {
                doChargeAttack(target);
                chargeCooldown = 12;
                actionCooldown = 6;
                return;
            }
        }

        // Up to four rolls of 0 to 99. The thresholds nest, so a low roll whose dash is
        // unavailable still qualifies for a throw: a roll of 30 at 10 blocks with dash cooling but
        // the star ready throws a star. A block can follow any roll, at 55 percent, when its
        // cooldown allows.
        for (int attempts = 0; attempts < 4; attempts++) {
            int attack = this.f_19796_.m_188503_(100);

            if (attack < 42 && dashCooldown <= 0 && dist >= 3.0 && dist <= 18.0) {
                doDashAttack(target);
                dashCooldown = 45 + this.f_19796_.m_188503_(25);
                actionCooldown = 8 + this.f_19796_.m_188503_(8);
                return;
            }

            if (attack < 78 && projectileCooldown <= 0 && dist >= 4.0) {
                doDoubleJumpProjectile(target);
                projectileCooldown = 45 + this.f_19796_.m_188503_(30);
                actionCooldown = 8 + this.f_19796_.m_188503_(8);
                return;
            }

            if (blockCooldown <= 0 && this.f_19796_.m_188503_(100) < 55) {
                doBlock(target);
                blockCooldown = 55 + this.f_19796_.m_188503_(40);
                actionCooldown = 6 + this.f_19796_.m_188503_(8);
                return;
            }
        }

        // If all four rolls fail, a 4 to 9 tick pause comes before the next try.
        actionCooldown = 4 + this.f_19796_.m_188503_(6);
    }

    /**
     * Resets the target to this player on every call and turns the look control and body toward
     * them, with the yaw recomputed from the X and Z offsets and shifted by 90 degrees.
     */
    private void stareAtTarget(Player target) {
        this.m_6710_(target);
        this.m_21563_().m_24960_(target, 45.0F, 45.0F);
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        this.m_146922_((float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0F);
        this.f_20883_ = this.m_146908_();
    }

    /**
     * Builds a destination around the player and hands it, with the chosen speed, to the
     * navigation returned by m_21573_.
     */
    private void keepCombatDistance(Player target, double dist, double yawToTarget) {
        Vec3 targetPos = target.m_20182_();
        double angle = yawToTarget + circleAngle;
        double desiredDistance = IDEAL_COMBAT_DISTANCE;
        double speed = 0.58;

        // Too close: the destination is 6.5 blocks from the player on the mob's own side, at 0.70.
        // Too far: it sits 11 blocks on the player's far side along the line from the mob, so the
        // path leads through the player's position.
        if (dist < MIN_COMBAT_DISTANCE) {
            angle = yawToTarget + Math.PI;
            desiredDistance = 6.5;
            speed = 0.70;
        } else if (dist > MAX_COMBAT_DISTANCE) {
            angle = yawToTarget;
            desiredDistance = 11.0;
        } else {
            // Inside the band the orbit moves 0.08 radians per tick, so a full circle takes about
            // 79 ticks of circling.
            circleAngle += circleClockwise ? 0.080 : -0.080;
            if (f_19797_ % 80 == 0) circleClockwise = !circleClockwise;
        }

        double tx = targetPos.f_82479_ + Math.cos(angle) * desiredDistance;
        double tz = targetPos.f_82481_ + Math.sin(angle) * desiredDistance;
        double ty = targetPos.f_82480_;

        this.m_21573_().m_26519_(tx, ty, tz, speed);
    }

    // --- Boss Bar ---
    private void updateBossBarPlayers() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Range is compared squared, 32 × 32 = 1024; every qualifying player is added each tick.
        List<ServerPlayer> players = serverLevel.m_8795_(player ->
                player.m_6084_() &&
                        !player.m_5833_() &&
                        player.m_20280_(this) <= BOSS_BAR_RANGE * BOSS_BAR_RANGE
        );

        for (ServerPlayer player : players) bossEvent.m_6543_(player);

        // Walks a copy so that removals do not change the collection being iterated; players in
        // another level or out of range are dropped.
        for (ServerPlayer player : new ArrayList<>(bossEvent.m_8324_())) {
            if (!player.m_6084_() || player.m_5833_() || player.m_9236_() != this.m_9236_() ||
                    player.m_20280_(this) > BOSS_BAR_RANGE * BOSS_BAR_RANGE || isDying()) {
                bossEvent.m_6539_(player);
            }
        }
    }

    // --- Actions ---

    private void doChargeAttack(Player target) {
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.WULF_DASH.get(), SoundSource.HOSTILE, 1.5f, 0.9f);
        // Horizontal launch of 1.45 toward the target with a small lift. The hit test uses the
        // distance at call time: within 2.5 blocks the target takes base damage, 6.0 by default,
        // and is pushed along half the charge vector, 0.725.
        Vec3 charge = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.45);
        this.m_20334_(charge.f_82479_, 0.10, charge.f_82481_);
        this.f_19812_ = true;
        this.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (this.m_20270_(target) < 2.5) {
            target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
            target.m_246865_(charge.m_82490_(0.5));
        }
    }

    private void doBlock(Player target) {
        this.f_19804_.m_135381_(DATA_BLOCKING, true);
        // The block lasts 10 to 23 ticks, during which handleCombatAI only counts down and m_6469_
        // refuses all damage; the mob also hops 0.45 away from the player.
        this.f_19804_.m_135381_(DATA_ACTION_TICKS, 10 + this.f_19796_.m_188503_(14));
        Vec3 away = this.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(0.45);
        this.m_20334_(away.f_82479_, 0.08, away.f_82481_);
        this.f_19812_ = true;
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.WULF_BLOCK.get(), SoundSource.HOSTILE, 0.6f, 1.4f);
    }

    private void doDashAttack(Player target) {
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.WULF_DASH.get(), SoundSource.HOSTILE, 1.0f, 1.2f);
        this.f_19804_.m_135381_(DATA_DASHING, true);
        this.f_19804_.m_135381_(DATA_ACTION_TICKS, 8);
        // The dash lasts 8 countdown ticks and launches at 2.20 toward the target; a hit deals 1.5
        // times base damage, 9.0 with the default 6.0.
        Vec3 dash = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(2.20);
        this.m_20334_(dash.f_82479_, 0.05, dash.f_82481_);
        this.f_19812_ = true;
        if (this.m_20270_(target) < 3.0) {
            target.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_) * 1.5F);
        }
    }

    private void doDoubleJumpProjectile(Player target) {
        this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.WULF_PROJECTILE.get(), SoundSource.HOSTILE, 1.0f, 0.8f);
        // Vertical speed 0.80 is the jump, and the horizontal motion is kept.
        this.f_19804_.m_135381_(DATA_THROW_TICKS, 18);
        this.m_20334_(this.m_20184_().f_82479_, 0.80, this.m_20184_().f_82481_);
        this.f_19812_ = true;

        if (!this.m_9236_().f_46443_) {
            // Aims from 1.5 above the mob's feet to 1.0 above the player's, normalized, and spawns
            // the star at that same 1.5 height so it starts on the aim line.
            Vec3 toTarget = target.m_20182_().m_82520_(0, 1.0, 0).m_82546_(this.m_20182_().m_82520_(0, 1.5, 0)).m_82541_();
            StarProjectile star = new StarProjectile(this.m_9236_(), this, toTarget.f_82479_, toTarget.f_82480_, toTarget.f_82481_);
            star.m_6034_(this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_());
            this.m_9236_().m_7967_(star);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage is refused outright while passive, during the death sequence, and for the type
        // f_268671_.
        if (this.isPassive) return false;
        if (deathTimer >= 0) return false;
        if (source.m_276093_(DamageTypes.f_268671_)) return false;

        // While blocking every hit is refused, and the mob is pushed 0.75 away from
        // source.m_7640_(), or from source.m_7639_() when the first is null.
        if (this.m_21254_()) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12346_, SoundSource.HOSTILE, 0.8f, 1.2f);
            Entity attacker = source.m_7640_() != null ? source.m_7640_() : source.m_7639_();
            if (attacker != null) {
                Vec3 knockback = this.m_20182_().m_82546_(attacker.m_20182_()).m_82541_().m_82490_(0.75);
                this.m_20334_(knockback.f_82479_, 0.12, knockback.f_82481_);
                this.f_19812_ = true;
            }

            // An arrow is turned back: its velocity is reversed and scaled by 1.5, and m_5602_ is
            // called on it with the mob.
            if (source.m_7640_() instanceof AbstractArrow arrow) {
                arrow.m_20256_(arrow.m_20184_().m_82490_(-1.5));
                arrow.m_5602_(this);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11686_, SoundSource.HOSTILE, 1.0f, 1.0f);
                return false;
            }

            return false;
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // A call after removal is ignored.
        if (this.m_213877_()) return;

        if (!this.m_9236_().f_46443_) {
            // Credit goes to the source's m_7639_ entity if it is a ServerPlayer, else to m_21232_
            // if that is one; a non-player killer leaves killingPlayer unchanged.
            Entity killer = damageSource.m_7639_();
            if (!(killer instanceof ServerPlayer)) {
                LivingEntity credit = this.m_21232_();
                if (credit instanceof ServerPlayer) {
                    killer = credit;
                }
            }
            if (killer instanceof ServerPlayer) {
                this.killingPlayer = (ServerPlayer) killer;
            }
        }

        // The parent runs first and its state is then partly undone: f_20890_ is cleared, health
        // set to 1 and the timer started, so m_8119_ keeps driving m_6153_ for 40 ticks.
        super.m_6667_(damageSource);

        // Keep the entity alive for a short death sequence
        this.f_20890_ = false;
        this.deathTimer = 40;
        this.f_19804_.m_135381_(DATA_DYING, true);
        // Clears every player from the bar at once; updateBossBarPlayers no longer runs while
        // dying, so none are added back.
        this.bossEvent.m_7706_();

        this.m_21153_(1.0f);
        this.m_6710_(null);
        this.m_20256_(Vec3.f_82478_);
        this.m_20331_(true);
        this.m_20225_(true);
    }

    @Override
    protected void m_6153_() {
        // At 20 ticks per second the 40-tick timer gives about two seconds of particles, five per
        // tick.
        this.deathTimer--;

        if (!this.m_9236_().f_46443_) {
            ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 5, 0.5, 0.5, 0.5, 0.02);
        }

        // The advancement goes to killingPlayer only if one was recorded or restored; both loot
        // items drop before removal.
        if (this.deathTimer <= 0) {
            if (this.killingPlayer != null) {
                Advancement adv = ((ServerLevel)this.m_9236_()).m_7654_()
                        .m_129889_().m_136041_(new ResourceLocation("renvilin", "defeat_wite_wulf"));
                if (adv != null) {
                    this.killingPlayer.m_8960_().m_135988_(adv, "defeat_wulf");
                }
            }

            this.dropCustomLoot();
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Clears the boss bar for every removal reason, including the end of the death sequence
        // and passive despawns.
        this.bossEvent.m_7706_();
        super.m_142687_(reason);
    }

    private void dropCustomLoot() {
        this.m_19983_(new ItemStack(ModItems.WITE_KATANA.get()));
        this.m_19983_(new ItemStack(ModItems.RED_BANDANA.get()));
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean hitRecently) {
        // Loot is dropped by dropCustomLoot once the death timer runs out
    }

    /**
     * Only the passive walk state and the killer's UUID are written; cooldowns, circleAngle and
     * deathTimer are not, so they start fresh after a load.
     */
    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128379_("Passive", this.isPassive);
        nbt.m_128347_("PassiveDirX", this.passiveDirX);
        nbt.m_128347_("PassiveDirZ", this.passiveDirZ);
        nbt.m_128379_("HalfwayDropped", this.halfwayDropped);
        nbt.m_128405_("PassiveMaxTicks", this.passiveMaxTicks);
        nbt.m_128405_("PassiveTicks", this.passiveTicks);
        nbt.m_128405_("StuckTicks", this.stuckTicks);
        if (this.killingPlayer != null) {
            nbt.m_128362_("KillingPlayer", this.killingPlayer.m_20148_());
        }
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // setPassive must run before the reads below: it rolls a new heading and lifetime and
        // resets the stuck count, and the saved values then overwrite those rolls, while
        // lastStuckPos keeps the position setPassive took.
        this.setPassive(nbt.m_128471_("Passive"));
        this.passiveDirX = nbt.m_128459_("PassiveDirX");
        this.passiveDirZ = nbt.m_128459_("PassiveDirZ");
        this.halfwayDropped = nbt.m_128471_("HalfwayDropped");
        this.passiveMaxTicks = nbt.m_128451_("PassiveMaxTicks");
        this.passiveTicks = nbt.m_128451_("PassiveTicks");
        this.stuckTicks = nbt.m_128451_("StuckTicks");
        if (nbt.m_128403_("KillingPlayer")) {
            UUID uuid = nbt.m_128342_("KillingPlayer");
            // The killer is looked up by UUID among the server's players, which needs a
            // ServerLevel; otherwise killingPlayer is left as it was.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                this.killingPlayer = serverLevel.m_7654_().m_6846_().m_11259_(uuid);
            }
        }
    }

    /**
     * The ambient sound comes from ModSounds; the hurt and death sounds use built-in SoundEvents.
     */
    @Nullable
    protected SoundEvent m_7515_() {
        return ModSounds.WULF_AMBIENT.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12621_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12618_;
    }

    /**
     * Read from synced data, so they give the same answers on both sides; isThrowingStar derives
     * from the countdown instead of its own flag.
     */
    public boolean m_21254_() { return this.f_19804_.m_135370_(DATA_BLOCKING); }
    public boolean isDashing() { return this.f_19804_.m_135370_(DATA_DASHING); }
    public boolean isThrowingStar() { return this.f_19804_.m_135370_(DATA_THROW_TICKS) > 0; }
    public boolean isDying() { return this.f_19804_.m_135370_(DATA_DYING); }

    /**
     * Only marks the mob busy: while its target is a Player it holds MOVE and LOOK, keeping the
     * stroll and look goals idle, and its tick is empty because handleCombatAI in m_8119_ does the
     * steering.
     */
    static class WiteWulfCombatGoal extends Goal {
        private final WiteWulfEntity wulf;

        public WiteWulfCombatGoal(WiteWulfEntity wulf) {
            this.wulf = wulf;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return wulf.m_5448_() instanceof Player;
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8037_() {
        }
    }
}
