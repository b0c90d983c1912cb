// Stand-in for Forge 47's event bus implementation.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Type generic, Consumer<Event> call) {
		boolean accepts(Event event) {
			if (!type.isInstance(event))
				return false;
			return !(generic instanceof Class<?> g && event instanceof GenericEvent<?> ge) || g == ge.getGenericType();
		}
	}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	@Override
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> cls = isClass ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
			m.setAccessible(true);
			Type param = m.getGenericParameterTypes()[0];
			Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
			if (generic instanceof ParameterizedType p)
				generic = p.getRawType();
			Object receiver = isClass ? null : target;
			listeners.add(new Listener(m.getParameterTypes()[0], generic, e -> invoke(m, receiver, e)));
		}
	}

	private static void invoke(Method m, Object receiver, Event e) {
		try {
			m.invoke(receiver, e);
		} catch (InvocationTargetException ex) {
			if (ex.getCause() instanceof RuntimeException r)
				throw r;
			if (ex.getCause() instanceof Error err)
				throw err;
			throw new RuntimeException(ex.getCause());
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
		listeners.add(new Listener(eventType, null, e -> consumer.accept(eventType.cast(e))));
	}

	// The event type of a lambda is not readable by reflection: the listener is tried on every event, and an
	// event class the lambda's own cast refuses is remembered and skipped afterwards.
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> consumer) {
		Set<Class<?>> refused = ConcurrentHashMap.newKeySet();
		listeners.add(new Listener(Event.class, null, e -> {
			if (refused.contains(e.getClass()))
				return;
			try {
				((Consumer<Event>) consumer).accept(e);
			} catch (ClassCastException ex) {
				if (ex.getMessage() == null || !ex.getMessage().startsWith("class " + e.getClass().getName() + " cannot be cast"))
					throw ex;
				refused.add(e.getClass());
			}
		}));
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : listeners) {
			// Delivery stops at the first cancellation, whereas Forge still calls listeners that
			// subscribed with receiveCanceled; listener priorities are not kept either, only
			// registration order.
			if (event.isCanceled())
				break;
			if (l.accepts(event))
				l.call().accept(event);
		}
		return event.isCanceled();
	}
}
