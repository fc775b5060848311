// Stand-in for Minecraft 1.20.1: plain movement with gravity, ground contact, stepping and fall damage.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_, f_19812_;
    public double f_19855_;
    public RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, invulnerable, shiftKeyDown;
    private float maxUpStep = 0.6F;
    private UUID uuid = UUID.randomUUID();
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + type.height * 0.85; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public AABB m_20191_() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void m_246865_(Vec3 add) { deltaMovement = deltaMovement.m_82520_(add.f_82479_, add.f_82480_, add.f_82481_); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.f_19855_ = y;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
    }

    public double m_20238_(Vec3 pos) { return m_20182_().m_82557_(pos); }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    /**
     * Only the fluid at the feet block is checked here, whereas Minecraft tracks water contact
     * across the whole bounding box.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); }
    public boolean m_6047_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean m_20147_() { return invulnerable; }
    /**
     * Silence is not stored here, while Minecraft keeps it in synced entity data.
     */
    public void m_20225_(boolean silent) {}
    public void m_274367_(float step) { maxUpStep = step; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { removalReason = reason; }
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return !m_213877_(); }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public void m_8119_() {
        f_19855_ = y;
        f_19797_++;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    /**
     * Position is saved as X, Y and Z doubles here, whereas Minecraft writes a Pos list plus
     * motion, rotation and other state.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    /**
     * Blocks act as full cubes on a grid here and step-ups count in whole blocks, so the default
     * 0.6 allows no step up. Minecraft collides against block shapes and steps up to the full step
     * height.
     */
    public void move(Vec3 d) {
        if (f_19794_) {
            m_6034_(x + d.f_82479_, y + d.f_82480_, z + d.f_82481_);
            return;
        }
        double nx = x + d.f_82479_, nz = z + d.f_82481_, ny = y;
        if (blocked(nx, ny, nz)) {
            int step = 1;
            while (step <= maxUpStep && blocked(nx, Math.floor(y) + step, nz)) step++;
            if (step <= maxUpStep) ny = Math.floor(y) + step;
            else { nx = x; nz = z; }
        }
        double fy = ny + d.f_82480_;
        if (d.f_82480_ > 0 && blocked(nx, fy, nz)) fy = ny;
        boolean landed = false;
        for (int k = Mth.m_14107_(ny); d.f_82480_ <= 0 && k >= Math.ceil(fy) && !landed; k--) {
            if (solidLayer(nx, k - 1, nz)) { fy = k; landed = true; }
        }
        m_6034_(nx, fy, nz);
        onGround = landed;
        if (landed) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
            if (f_19789_ > 0 && !m_20069_()) m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            f_19789_ = 0;
        } else if (m_20069_()) f_19789_ = 0;
        else f_19789_ += (float) (ny - fy);
    }

    private boolean blocked(double px, double py, double pz) {
        for (int by = Mth.m_14107_(py); by <= Mth.m_14107_(py + type.height - 1.0E-7); by++) {
            if (solidLayer(px, by, pz)) return true;
        }
        return false;
    }

    private boolean solidLayer(double px, int by, double pz) {
        float w = type.width / 2;
        for (int bx = Mth.m_14107_(px - w); bx <= Mth.m_14107_(px + w - 1.0E-7); bx++) {
            for (int bz = Mth.m_14107_(pz - w); bz <= Mth.m_14107_(pz + w - 1.0E-7); bz++) {
                if (level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) return true;
            }
        }
        return false;
    }
}
