// Stand-in for Minecraft 1.20.1's PathNavigation: straight-line navigation that feeds the move control each tick
// until the mob is within a block (or its width) of the goal, or has made no progress for 100 ticks.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
	protected final Mob f_26494_;
	@Nullable
	private Vec3 goal;
	@Nullable
	private Entity follow;
	private double speed;
	private int ticks;
	private Vec3 lastCheck;

	public PathNavigation(Mob mob, Level level) {
		f_26494_ = mob;
	}

	public boolean m_26519_(double x, double y, double z, double speed) {
		goal = new Vec3(x, y, z);
		follow = null;
		this.speed = speed;
		ticks = 0;
		lastCheck = f_26494_.m_20182_();
		return true;
	}

	public boolean m_5624_(Entity entity, double speed) {
		m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
		follow = entity;
		return true;
	}

	public void m_26573_() {
		goal = null;
		follow = null;
	}

	public boolean m_26571_() {
		return goal == null;
	}

	public void m_7638_() {
		if (goal == null)
			return;
		if (follow != null)
			goal = follow.m_20182_();
		double dx = goal.f_82479_ - f_26494_.m_20185_(), dz = goal.f_82481_ - f_26494_.m_20189_(), w = Math.max(1.0, f_26494_.m_20205_());
		if (dx * dx + dz * dz < w * w || follow != null && follow.m_213877_()) {
			m_26573_();
			return;
		}
		if (++ticks % 100 == 0) {
			if (f_26494_.m_20238_(lastCheck) < 2.25) {
				m_26573_();
				return;
			}
			lastCheck = f_26494_.m_20182_();
		}
		f_26494_.m_21566_().m_6849_(goal.f_82479_, goal.f_82480_, goal.f_82481_, speed);
	}
}
