/*
 * Discards every ThemoleEntity that the server level finds within a box spanning ±3E7 on X and Z
 * and -2048 to 2048 on Y. On a level that is not a ServerLevel it does nothing.
 */
package net.mcreator.themole.procedures;

import java.util.List;

import net.mcreator.themole.entity.ThemoleEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class DespawnWhenKilledPlayerProcedure {

    private static final AABB WORLD_AABB =
            new AABB(-3E7, -2048, -3E7, 3E7, 2048, 3E7);

    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (!(world instanceof ServerLevel sl)) return;

        List<ThemoleEntity> moles = sl.m_45976_(ThemoleEntity.class, WORLD_AABB);

        moles.forEach(mole -> mole.m_142687_(Entity.RemovalReason.DISCARDED));
    }
}
