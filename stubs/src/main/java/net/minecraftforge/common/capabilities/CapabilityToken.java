// Stand-in for Forge 47's CapabilityToken: subclassed anonymously (new CapabilityToken<X>(){}) to name the type X.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
	protected String getType() {
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
	}
}
