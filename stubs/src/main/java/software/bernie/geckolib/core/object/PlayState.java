// Stand-in for GeckoLib 4's PlayState: a predicate's answer, keep playing or stop.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
