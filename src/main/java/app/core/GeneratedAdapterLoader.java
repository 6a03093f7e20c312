/*
 * Resolves, per class, a callback kind: 2 when adapter constructors can be gathered for it, 1 when
 * it needs annotated-method callbacks or has nothing to combine. It first looks for a generated
 * companion class named after the class. Failing that, it scans for annotated methods. Failing
 * that, it merges the constructor lists of LifecycleAware supertypes, resolving them recursively.
 * Both caches are static and shared by all callers, and an entry in adapterCache exists for every
 * class resolved to 2.
 */
package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class GeneratedAdapterLoader {
	/**
	 * Class to resolved kind (1 or 2); checked first so each class is resolved once.
	 */
	public static final HashMap kindCache = new HashMap();
	/**
	 * Class to a List of adapter constructors, filled before a class is cached as kind 2.
	 */
	public static final HashMap adapterCache = new HashMap();

	/**
	 * Reflectively constructs with the LifecycleAware as the sole argument; reflective failures
	 * are wrapped in RuntimeException.
	 */
	public static void createAdapter(Constructor constructor, LifecycleAware lifecycleAware) {
		try {
			Checks.checkNotNull(constructor.newInstance(lifecycleAware));
			// The created instance is never usable as an adapter, so this always fails
			throw new ClassCastException();
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns 2 when generated adapter constructors are known for the class, 1 otherwise.
	 * Results are cached in {@link #kindCache}, constructors in {@link #adapterCache}.
	 */
	public static int resolveCallbackKind(Class cls) {
		HashMap typeCache = kindCache;
		Integer cached = (Integer) typeCache.get(cls);
		if (cached != null) {
			return cached.intValue();
		}
		// Anonymous and local classes have no canonical name, so they go straight to kind 1.
		if (cls.getCanonicalName() != null) {
			Constructor<?> constructor = null;
			try {
				Package pkg = cls.getPackage();
				String canonicalName = cls.getCanonicalName();
				// A class in the default package yields an empty name, so no prefix is stripped
				// and none is prepended.
				String name = pkg != null ? pkg.getName() : "";
				Checks.checkNotNull(name);
				if (name.length() != 0) {
					Checks.checkNotNull(canonicalName);
					// Drops the package and its dot: package "com.a" with canonical
					// "com.a.Outer.Inner" gives "Outer.Inner", then
					// "Outer_Inner_LifecycleAdapter", then "com.a.Outer_Inner_LifecycleAdapter".
					String substring = canonicalName.substring(name.length() + 1);
					Checks.checkExpressionNotNull("substring(...)", substring);
					canonicalName = substring;
				}
				Checks.checkNotNull(canonicalName);
				String replace = canonicalName.replace(".", "_");
				StringBuilder builder = new StringBuilder();
				builder.append(replace);
				builder.append("_LifecycleAdapter");
				String adapterName = builder.toString();
				if (name.length() != 0) {
					builder = new StringBuilder();
					builder.append(name);
					builder.append('.');
					builder.append(adapterName);
					adapterName = builder.toString();
				}
				// The constructor must take exactly cls. A missing class leaves constructor null
				// and falls through to the scan, while a class lacking that constructor is
				// rethrown.
				Constructor declared = Class.forName(adapterName).getDeclaredConstructor(cls);
				if (!declared.isAccessible()) {
					declared.setAccessible(true);
				}
				constructor = declared;
			} catch (ClassNotFoundException unused) {
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			}
			HashMap constructorCache = adapterCache;
			if (constructor != null) {
				constructorCache.put(cls, ListUtils.listOf(constructor));
			} else {
				CallbackInfoCache infoCache = CallbackInfoCache.INSTANCE;
				// Null means the class has not been scanned yet; only the negative result is
				// stored in this method.
				Boolean cachedHasMethods = (Boolean) infoCache.hasLifecycleMethods.get(cls);
				boolean hasLifecycleMethods = false;
				if (cachedHasMethods == null) {
					Method[] declaredMethods;
					try {
						declaredMethods = cls.getDeclaredMethods();
					} catch (NoClassDefFoundError e) {
						throw new IllegalArgumentException(("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor."), e);
					}
					int length = declaredMethods.length;
					int i = 0;
					while (true) {
						if (i < length) {
							// The scan stops at the first annotated method and hands all declared
							// methods to buildInfo.
							if (((OnLifecycleCallback) declaredMethods[i].getAnnotation(OnLifecycleCallback.class)) != null) {
								infoCache.buildInfo(cls, declaredMethods);
								hasLifecycleMethods = true;
								break;
							}
							i++;
						} else {
							infoCache.hasLifecycleMethods.put(cls, Boolean.FALSE);
							break;
						}
					}
				} else {
					hasLifecycleMethods = cachedHasMethods.booleanValue();
				}
				// Annotated callback methods force kind 1, whatever the supertypes offer.
				if (hasLifecycleMethods) {
					kindCache.put(cls, 1);
					return 1;
				}
				Class superclass = cls.getSuperclass();
				List list = null;
				// A kind-2 supertype is guaranteed an adapterCache entry by the recursive call, so
				// the following checkNotNull holds.
				if (superclass != null && LifecycleAware.class.isAssignableFrom(superclass)) {
					if (resolveCallbackKind(superclass) == 1) {
						kindCache.put(cls, 1);
						return 1;
					}
					Object superConstructors = constructorCache.get(superclass);
					Checks.checkNotNull(superConstructors);
					// Copied so that adding interface constructors does not mutate the
					// superclass's cached list.
					list = new ArrayList((Collection) superConstructors);
				}
				ListIteratorImpl interfaces = FutureUtils.arrayIterator(cls.getInterfaces());
				while (interfaces.hasNext()) {
					Class iface = (Class) interfaces.next();
					// Any LifecycleAware interface of kind 1 makes the whole class kind 1.
					if (iface != null && LifecycleAware.class.isAssignableFrom(iface)) {
						if (resolveCallbackKind(iface) == 1) {
							kindCache.put(cls, 1);
							return 1;
						}
						if (list == null) {
							list = new ArrayList();
						}
						Object interfaceConstructors = constructorCache.get(iface);
						Checks.checkNotNull(interfaceConstructors);
						list.addAll((Collection) interfaceConstructors);
					}
				}
				// No generated adapter, no annotated methods and no LifecycleAware supertypes:
				// kind 1.
				if (list == null) {
					kindCache.put(cls, 1);
					return 1;
				}
				// For example, a superclass with one constructor plus an interface with one gives
				// a list of two.
				constructorCache.put(cls, list);
			}
			kindCache.put(cls, 2);
			return 2;
		}
		kindCache.put(cls, 1);
		return 1;
	}
}
