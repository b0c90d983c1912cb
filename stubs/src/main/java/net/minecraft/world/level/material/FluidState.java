// Stand-in for Minecraft 1.20.1's FluidState: the fluid in a block (none, or a source of water/lava).
package net.minecraft.world.level.material;

public final class FluidState {
	public static final FluidState EMPTY = new FluidState(true), SOURCE = new FluidState(false);
	private final boolean empty;

	private FluidState(boolean empty) {
		this.empty = empty;
	}

	public boolean m_76178_() {
		return empty;
	}
}
