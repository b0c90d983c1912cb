package net.mcreator.themole.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

/**
 * Кастомный MoveControl для медленных, тяжёлых мобов вроде крота.
 *
 * Ограничивает скорость разворота тела на каждый тик (TURN_SPEED_DEG),
 * поэтому моб поворачивает по дуге, а не мгновенно.
 */
public class SlowMoveControl extends MoveControl {

    // ── Скорость разворота тела за тик (градусы) ──────────────────────────── 
    // Моб может развернуться на 180° за 18 тиков при значении 10.              
    private static final float TURN_SPEED_DEG = 10.0F;

    private final Mob mob;

    public SlowMoveControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            this.f_24981_ = MoveControl.Operation.WAIT;

            double dx = this.f_24975_ - mob.m_20185_();
            double dz = this.f_24977_ - mob.m_20189_();
            double distSq = dx * dx + dz * dz;

            // 2.5E-7 is 0.0005 squared; a target this close stops forward movement and prevents a
            // jittery turn.
            if (distSq < 2.5E-7D) {
                mob.m_21564_(0.0F);
                return;
            }

            // Плавный поворот тела — ограничиваем разворот до TURN_SPEED_DEG/тик.
            float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
            float currentYaw = mob.m_146908_();
            float diff = Mth.m_14177_(targetYaw - currentYaw);
            float newYaw = currentYaw + Mth.m_14036_(diff, -TURN_SPEED_DEG, TURN_SPEED_DEG);

            mob.m_146922_(newYaw);
            mob.f_20885_ = newYaw;
            mob.f_20883_ = newYaw;

            // Прыжок, если цель выше высоты шага и уже близко (не в воде).
            double dy = this.f_24976_ - mob.m_20186_();
            // Jumps only when out of water, when the step is higher than the step height, and
            // within 3 blocks horizontally.
            if (!mob.m_20069_() && dy > mob.m_274421_() && Math.sqrt(distSq) < 3.0D) {
                mob.m_21569_().m_24901_();
            }

            // The speed modifier scales the movement speed attribute, so 1.9 in chase means 1.9
            // times base speed.
            float speed = (float) (this.f_24978_ * mob.m_21133_(Attributes.f_22279_));
            if (mob.m_20069_()) {
                speed *= 1.0F; // базовая скорость в воде
            }
            mob.m_7910_(speed);

        } else if (this.f_24981_ == MoveControl.Operation.JUMPING) {
            mob.m_7910_((float) (this.f_24978_ * mob.m_21133_(Attributes.f_22279_)));
            // Keeps the jump speed until the mob lands, then goes back to WAIT.
            if (mob.m_20096_())
                this.f_24981_ = MoveControl.Operation.WAIT;
        } else {
            mob.m_21564_(0.0F);
        }
    }
}
