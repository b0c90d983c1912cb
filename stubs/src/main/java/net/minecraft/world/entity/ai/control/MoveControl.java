// Stand-in for Minecraft 1.20.1's MoveControl: turns the mob toward the wanted position (90 degrees a tick at most)
// and sets its speed to speedModifier x MOVEMENT_SPEED; the mob then walks forward along its yaw.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	public enum Operation {
		WAIT, MOVE_TO, STRAFE, JUMPING
	}

	protected final Mob f_24974_;
	protected double f_24975_, f_24976_, f_24977_, f_24978_;
	protected Operation f_24981_ = Operation.WAIT;

	public MoveControl(Mob mob) {
		f_24974_ = mob;
	}

	public void m_6849_(double x, double y, double z, double speed) {
		f_24975_ = x;
		f_24976_ = y;
		f_24977_ = z;
		f_24978_ = speed;
		if (f_24981_ != Operation.JUMPING)
			f_24981_ = Operation.MOVE_TO;
	}

	public void m_8126_() {
		Mob mob = f_24974_;
		float speed = (float) (f_24978_ * mob.m_21133_(Attributes.f_22279_));
		if (f_24981_ == Operation.MOVE_TO) {
			f_24981_ = Operation.WAIT;
			double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
			if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
				mob.m_21564_(0);
				return;
			}
			float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
			mob.m_146922_(mob.m_146908_() + Mth.m_14036_(Mth.m_14177_(yaw - mob.m_146908_()), -90, 90));
			mob.m_7910_(speed);
			if (dy > mob.m_274421_() && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) {
				mob.m_21569_().m_24901_();
				f_24981_ = Operation.JUMPING;
			}
		} else if (f_24981_ == Operation.JUMPING) {
			mob.m_7910_(speed);
			if (mob.m_20096_())
				f_24981_ = Operation.WAIT;
		} else
			mob.m_21564_(0);
	}
}
