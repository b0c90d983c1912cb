// Stand-in for Minecraft 1.20.1's AttributeInstance: one entity's base value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private double base;

	public AttributeInstance(double base) {
		this.base = base;
	}

	public double m_22115_() {
		return base;
	}
}
