// Stand-in for Minecraft 1.20.1's MeleeAttackGoal: walks to the target and hits it when in reach (20-tick cooldown).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speed;
	private final boolean followUnseen;
	private int cooldown, repath;

	public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speed = speed;
		this.followUnseen = followingTargetEvenIfNotSeen;
		m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	private static boolean attackable(LivingEntity t) {
		return t != null && t.m_6084_() && !(t instanceof Player p && (p.m_5833_() || p.m_150110_().f_35937_));
	}

	@Override
	public boolean m_8036_() {
		// Unlike vanilla, starting needs neither a path to the target nor the target being in
		// reach.
		return attackable(mob.m_5448_());
	}

	@Override
	public boolean m_8045_() {
		return attackable(mob.m_5448_()) && (followUnseen || !mob.m_21573_().m_26571_());
	}

	@Override
	public void m_8056_() {
		mob.m_21573_().m_5624_(mob.m_5448_(), speed);
		mob.m_21561_(true);
		repath = cooldown = 0;
	}

	@Override
	public void m_8041_() {
		if (!attackable(mob.m_5448_()))
			mob.m_6710_(null);
		mob.m_21561_(false);
		mob.m_21573_().m_26573_();
	}

	@Override
	public void m_8037_() {
		LivingEntity t = mob.m_5448_();
		if (t == null)
			return;
		mob.m_5616_((float) Math.toDegrees(Math.atan2(t.m_20189_() - mob.m_20189_(), t.m_20185_() - mob.m_20185_())) - 90);
		// Unlike vanilla, no line-of-sight check gates repathing when following unseen targets is
		// off.
		if (--repath <= 0) {
			repath = 4 + mob.m_217043_().m_188503_(7);
			mob.m_21573_().m_5624_(t, speed);
		}
		cooldown = Math.max(cooldown - 1, 0);
		if (cooldown <= 0 && mob.m_20280_(t) <= m_6639_(t)) {
			cooldown = 20;
			mob.m_7327_(t);
		}
	}

	protected double m_6639_(LivingEntity target) {
		return mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
	}
}
