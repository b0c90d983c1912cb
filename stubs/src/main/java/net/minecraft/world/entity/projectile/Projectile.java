// Stand-in for Minecraft 1.20.1's Projectile: flies along its motion; on hitting a block or an entity it moves to
// the hit point, posts ProjectileImpactEvent and, unless cancelled, handles the hit.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
	@Nullable
	private Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	// Starts at the shooter's eyes, looking its way.
	protected Projectile(EntityType<? extends Projectile> type, Level level, LivingEntity shooter) {
		this(type, level);
		owner = shooter;
		Vec3 eye = shooter.m_20299_(1);
		m_7678_(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_, shooter.m_146908_(), shooter.m_146909_());
	}

	@Override
	protected void m_8097_() {
	}

	@Nullable
	public Entity m_19749_() {
		return owner;
	}

	/**
	 * Inaccuracy is ignored here, so shots follow the given direction exactly; the game adds
	 * random spread scaled by it.
	 */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
	}

	protected float gravity() {
		return 0.03F;
	}

	protected void m_6532_(HitResult hit) {
		m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 from = m_20182_(), v = m_20184_(), to = from.m_82549_(v);
		HitResult hit = f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if (hit.m_6662_() != HitResult.Type.MISS)
			to = hit.m_82450_();
		double best = from.m_82557_(to) + 1.0E-7;
		// The owner is never hit here; the game lets it be hit once the projectile has left it.
		for (Entity e : f_19853_.m_6443_(Entity.class, m_20191_().m_82363_(v.f_82479_, v.f_82480_, v.f_82481_).m_82400_(1), e -> e != this && e != owner && !e.m_5833_() && e.m_6084_())) {
			AABB box = e.m_20191_().m_82400_(0.3);
			Vec3 at = box.m_82371_(from, to).orElse(null);
			if (at != null && from.m_82557_(at) < best) {
				best = from.m_82557_(at);
				hit = new EntityHitResult(e, at);
			}
		}
		if (hit.m_6662_() != HitResult.Type.MISS) {
			m_6034_(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
			if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this)))
				m_6532_(hit);
		} else
			m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
		m_20256_(m_20184_().m_82490_(0.99).m_82520_(0, -gravity(), 0));
	}
}
