// Stand-in for Minecraft 1.20.1's GoalSelector: runs a mob's goals by priority (lower number first);
// a goal starts when its flags are free or held by an interruptible goal of lower priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private static final class Slot {
		final int priority;
		final Goal goal;
		boolean running;

		Slot(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	private final List<Slot> slots = new ArrayList<>();
	private final Map<Goal.Flag, Slot> locks = new EnumMap<>(Goal.Flag.class);

	public void m_25352_(int priority, Goal goal) {
		slots.add(new Slot(priority, goal));
		slots.sort(Comparator.comparingInt(s -> s.priority));
	}

	// Stops goals that cannot go on, starts usable ones, then ticks every running goal.
	public void tick() {
		for (Slot s : slots)
			if (s.running && !s.goal.m_8045_())
				stop(s);
		for (Slot s : slots) {
			if (s.running || !s.goal.m_7684_().stream().allMatch(f -> !locks.containsKey(f) || locks.get(f).priority > s.priority && locks.get(f).goal.m_6767_()) || !s.goal.m_8036_())
				continue;
			for (Goal.Flag f : s.goal.m_7684_()) {
				Slot holder = locks.get(f);
				if (holder != null)
					stop(holder);
				locks.put(f, s);
			}
			s.running = true;
			s.goal.m_8056_();
		}
		for (Slot s : slots)
			if (s.running)
				s.goal.m_8037_();
	}

	private void stop(Slot s) {
		s.running = false;
		s.goal.m_8041_();
		locks.values().removeIf(h -> h == s);
	}
}
