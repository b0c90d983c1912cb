// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal: now and then targets the nearest living entity of
// a class within follow range (not spectators or creative players); keeps it while it stays valid and in range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
	protected final Mob mob;
	private final Class<T> targetType;
	private LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, mustSee, false);
	}

	/**
	 * The mustSee and mustReach arguments are ignored here, while vanilla then demands line of
	 * sight and, for mustReach, a reachable path.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		this.mob = mob;
		this.targetType = targetType;
		m_7021_(EnumSet.of(Flag.TARGET));
	}

	private boolean valid(LivingEntity e) {
		return e != null && e != mob && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_150110_().f_35937_));
	}

	@Override
	public boolean m_8036_() {
		if (mob.m_217043_().m_188503_(10) != 0)
			return false;
		double r = mob.m_21133_(Attributes.f_22277_), best = r * r;
		target = null;
		for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(r, 4, r), this::valid))
			if (mob.m_20280_(e) < best) {
				best = mob.m_20280_(e);
				target = e;
			}
		return target != null;
	}

	@Override
	public boolean m_8045_() {
		LivingEntity t = mob.m_5448_();
		double r = mob.m_21133_(Attributes.f_22277_);
		return valid(t) && mob.m_20280_(t) <= r * r;
	}

	@Override
	public void m_8056_() {
		mob.m_6710_(target);
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
	}
}
