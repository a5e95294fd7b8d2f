package app.invoke;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A utility class for invoking default methods bypassing polymorphism.
 */
public abstract class MethodInvoker {
	/**
	 * The only instance of Companion; it carries no state.
	 */
	public static final Companion Companion = new Companion(null);
	public static final MethodInvoker INVOKER;

	// Check that a later API feature is available to determine if interface default methods are supported.
	static {
		Objects.requireNonNull(Companion);
		MethodInvoker invoker;
		// HandleMethodInvoker calls Method.isDefault, so it is chosen only when this class loads.
		try {
			Class.forName("java.util.Optional");
			invoker = new HandleMethodInvoker();
		} catch (ClassNotFoundException e) {
			// With this invoker, isDefaultMethod reports false for every method and invokeSpecial
			// always throws UnsupportedOperationException.
			invoker = new FallbackMethodInvoker();
		}
		INVOKER = invoker;
	}

	/**
	 * The marker is ignored; subclasses pass null.
	 */
	public MethodInvoker(DefaultConstructorMarker marker) {}

	public boolean isDefaultMethod(Method method) {
		return false;
	}

	/**
	 * Invokes the implementation of {@code method} declared by {@code declaringClass} on {@code object}.
	 * This base implementation does not support it and always throws.
	 *
	 * @param declaringClass the class that declares the method, not the derived implementing class
	 */
	public Object invokeSpecial(Method method, Class<?> declaringClass, Object object, Object... args)
			throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		Intrinsics.checkNotNullParameter(declaringClass, "declaringClass");
		throw new UnsupportedOperationException();
	}

	public static final class FallbackMethodInvoker extends MethodInvoker {
		public FallbackMethodInvoker() {
			super(null);
		}
	}

	public static final class HandleMethodInvoker extends MethodInvoker {
		public HandleMethodInvoker() {
			super(null);
		}

		@Override
		public Object invokeSpecial(Method method, Class<?> declaringClass, Object object, Object... args)
				throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
			try {
				Intrinsics.checkNotNullParameter(declaringClass, "declaringClass");
				// This Lookup constructor is not public, so setAccessible must run before
				// newInstance.
				Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class
						.getDeclaredConstructor(Class.class, int.class);
				Intrinsics.checkNotNullExpressionValue(constructor, "constructor");
				constructor.setAccessible(true);
				// A lookup with full access lets the declaring class's implementation be called directly.
				Object result = constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass)
						.bindTo(object).invokeWithArguments(args);
				Intrinsics.checkNotNullExpressionValue(result, "constructor.newInstance(\u2026invokeWithArguments(args)");
				return result;
			} catch (Throwable thrown) {
				// invokeWithArguments throws the target's own exception rather than wrapping it,
				// and it reaches the caller unchanged.
				throw sneakyThrow(thrown);
			}
		}

		@Override
		public boolean isDefaultMethod(Method method) {
			return method.isDefault();
		}

		// Rethrows any throwable without declaring it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// The cast is unchecked and erased, so no ClassCastException occurs. The
			// RuntimeException return type only lets callers write "throw sneakyThrow(...)".
			throw (T) thrown;
		}
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {}
	}
}
