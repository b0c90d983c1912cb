/*
 * Random wandering for the mole that gives way to the chase goal and widens with the mole's last
 * known noise level. Both the start and continue checks return false while a chase goal is set and
 * reports isBusy. Starting also needs the parent goal and WanderAIProcedure.canStart to agree. The
 * chase check applies only after setChaseGoal has been called; until then it is skipped.
 */
package net.mcreator.themole.procedures;

import net.mcreator.themole.entity.MoleChaseGoal;
import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class MoleStrollGoal extends WaterAvoidingRandomStrollGoal {

    private final ThemoleEntity mole;
    private MoleChaseGoal chaseGoal = null;

    private static final int RADIUS_QUIET   = 8;
    private static final int RADIUS_PATROL  = 14;
    private static final int RADIUS_ALERTED = 20;

    public MoleStrollGoal(ThemoleEntity mole, double speedModifier) {
        super(mole, speedModifier);
        this.mole = mole;
    }

    public void setChaseGoal(MoleChaseGoal goal) {
        this.chaseGoal = goal;
    }

    @Override
    public boolean m_8036_() {
        if (chaseGoal != null && chaseGoal.isBusy()) return false;
        if (!super.m_8036_()) return false;

        return WanderAIProcedure.canStart(mole);
    }

    @Override
    public boolean m_8045_() {
        if (chaseGoal != null && chaseGoal.isBusy()) return false;
        return super.m_8045_();
    }

    /**
     * A noice of 0.5 picks radius 14, and 0.7 or above picks 20. If LandRandomPos finds nothing
     * with that radius and 4, one more try uses 8 and 3, and the result may still be null.
     */
    @Override
    protected Vec3 m_7037_() {
        double noice = mole.lastKnownNoice;
        int radius;
        if (noice < 0.4) radius = RADIUS_QUIET;
        else if (noice < 0.7) radius = RADIUS_PATROL;
        else radius = RADIUS_ALERTED;

        Vec3 pos = LandRandomPos.m_148488_(mole, radius, 4);
        if (pos == null) pos = LandRandomPos.m_148488_(mole, RADIUS_QUIET, 3);
        return pos;
    }
}
