// Stand-in for Forge 47's PlayMessages: SpawnEntity is the message a client builds a custom-factory entity from.
package net.minecraftforge.network;

public class PlayMessages {
	public static class SpawnEntity {
	}
}
