// Stand-in for Minecraft 1.20.1's Explosion: the blocks one explosion cleared (Level.m_255391_ does the work).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Explosion {
	final List<BlockPos> toBlow = new ArrayList<>();
}
