/*
 * Implements ArC's InjectableBean with a reflective factory. The static builders of, produced and
 * synthetic choose how instances are made. get either creates an instance directly for Dependent
 * scope or hands this bean to the container's active context for its scope, which calls create
 * when it needs a new instance. inject builds a class instance by choosing a constructor,
 * resolving each parameter, setting @Inject fields from the top superclass down, then calling
 * @PostConstruct methods in that same order. resolve turns a type and its annotations into a
 * MicroProfile Config value, an Instance, Provider or Event, or a container lookup.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.runtime.ArcRecorder;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * A bean of the container: its class, the types it is found by, its scope and the factory that makes its
 * instances, either by injecting a class or from a synthetic bean supplier.
 */
final class SimpleBean<T> implements InjectableBean<T> {

    private final String identifier;
    private final Class<?> beanClass;
    /**
     * Filled once by the constructor; getTypes hands out only a read-only view.
     */
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers;
    private final Class<? extends Annotation> scope;
    /**
     * Called on every create; any reuse of instances comes from the scope's context, not from
     * here.
     */
    private final Supplier<T> factory;

    SimpleBean(String identifier, Class<?> beanClass, Class<? extends Annotation> scope, Supplier<T> factory,
            Annotation... qualifiers) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.scope = scope;
        this.factory = factory;
        // With no qualifiers given, the bean shares Qualifiers.DEFAULT_QUALIFIERS; otherwise it
        // keeps exactly the given ones, with duplicates collapsed by the HashSet.
        this.qualifiers = qualifiers.length == 0 ? Qualifiers.DEFAULT_QUALIFIERS
                : new HashSet<>(Arrays.asList(qualifiers));
        addTypes(beanClass);
        // Object is added by hand because addTypes stops before it.
        types.add(Object.class);
    }

    /** A class bean, made by injecting the class. */
    static <T> SimpleBean<T> of(Class<T> beanClass, Class<? extends Annotation> scope) {
        // The id is the class name, and each create injects a brand-new instance of the class.
        return new SimpleBean<>(beanClass.getName(), beanClass, scope, () -> inject(beanClass));
    }

    /** A bean made by a producer or a factory of its own. */
    static <T> SimpleBean<T> produced(Class<T> type, Class<? extends Annotation> scope, Supplier<T> factory) {
        // The id and bean class are both the exposed type, so the bean is found by that type and
        // its supertypes no matter what the factory returns.
        return new SimpleBean<>(type.getName(), type, scope, factory);
    }

    /** A synthetic bean, made by the supplier that the startup tasks put in the ArC recorder under its id. */
    @SuppressWarnings("unchecked")
    static <T> SimpleBean<T> synthetic(String id, Class<T> type, Annotation... qualifiers) {
        // Synthetic beans are always singletons. The supplier is looked up by id at each create,
        // not when the bean is built, so it only has to be registered before the first instance is
        // needed. If the id is absent, get on the map returns null and the call on it throws
        // NullPointerException.
        return new SimpleBean<>(id, type, Singleton.class, () -> (T) ArcRecorder.supplierMap.get(id).get(), qualifiers);
    }

    private void addTypes(Class<?> type) {
        // A false result from types.add ends the walk at a type already seen, so an interface
        // reached through both a class and its superclass is visited once. A null ends the walk
        // above an interface, whose getSuperclass is null.
        if (type != null && type != Object.class && types.add(type)) {
            addTypes(type.getSuperclass());
            for (Class<?> i : type.getInterfaces()) {
                addTypes(i);
            }
        }
    }

    /** Makes an instance of a class through its injection constructor, then injects its fields. */
    static <T> T inject(Class<T> type) {
        try {
            // Constructor choice: an @Inject constructor wins. A no-argument one replaces the
            // current choice only while that choice lacks @Inject. With neither, the first
            // declared constructor is used. For example, with constructors (String) and (), the
            // no-argument one is taken.
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            for (Constructor<?> c : type.getDeclaredConstructors()) {
                if (c.isAnnotationPresent(Inject.class)
                        || c.getParameterCount() == 0 && !constructor.isAnnotationPresent(Inject.class)) {
                    constructor = c;
                }
            }
            // Needed so private and package-private constructors can be called.
            constructor.setAccessible(true);
            Type[] parameterTypes = constructor.getGenericParameterTypes();
            Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
            Object[] arguments = new Object[parameterTypes.length];
            for (int i = 0; i < arguments.length; i++) {
                // Each parameter is resolved with its own annotations, so qualifiers and
                // @ConfigProperty apply per parameter.
                arguments[i] = resolve(parameterTypes[i], parameterAnnotations[i]);
            }
            T instance = type.cast(constructor.newInstance(arguments));
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                // Inserting at the front orders the classes from the top down. For C extends B
                // extends A, the list ends as [A, B, C], so superclass fields are injected and
                // superclass @PostConstruct methods run first.
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    Object value = field.isAnnotationPresent(Inject.class)
                            ? resolve(field.getGenericType(), field.getAnnotations()) : null;
                    // Fields without @Inject, and injected fields whose value resolves to null
                    // (such as an unset @ConfigProperty with no default), keep whatever the
                    // constructor or initializer gave them.
                    if (value != null) {
                        accessible(field).set(instance, value);
                    }
                }
            }
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        // Runs only after every @Inject field in every class has been set, each
                        // method without arguments; within one class the order is that of
                        // getDeclaredMethods.
                        accessible(method).invoke(instance);
                    }
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including an exception thrown inside the constructor or a
            // @PostConstruct method (which arrives wrapped in InvocationTargetException), become
            // an unchecked IllegalStateException naming the type.
            throw new IllegalStateException("Cannot make " + type, e);
        }
    }

    private static <A extends AccessibleObject> A accessible(A member) {
        member.setAccessible(true);
        return member;
    }

    private static Object resolve(Type type, Annotation[] annotations) {
        Annotation[] qualifiers = Arrays.stream(annotations)
                .filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class)).toArray(Annotation[]::new);
        Class<?> raw = Reflections.getRawType(type);
        ConfigProperty property = (ConfigProperty) Arrays.stream(annotations)
                .filter(ConfigProperty.class::isInstance).findFirst().orElse(null);
        if (property != null) {
            Config config = ConfigProvider.getConfig();
            String value = config.getOptionalValue(property.name(), String.class).orElse(
                    property.defaultValue().equals(ConfigProperty.UNCONFIGURED_VALUE) ? null : property.defaultValue());
            Class<?> boxed = MethodType.methodType(raw).wrap().returnType();
            // The converter is found for the boxed type: an int target uses the Integer converter,
            // while a String stays String because wrap leaves reference types alone. If no
            // converter exists, orElseThrow throws NoSuchElementException.
            return value == null ? null : config.getConverter(boxed).orElseThrow().convert(value);
        } else if (raw == javax.enterprise.inject.Instance.class || raw == Provider.class) {
            return Arc.container()
                    .select(Reflections.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent()
                    .select(Reflections.getRawType(((ParameterizedType) type).getActualTypeArguments()[0]), qualifiers);
        }
        // All other types are looked up by raw type and qualifiers, so generic type arguments play
        // no part in the match.
        return Arc.container().instance(raw, qualifiers).get();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        // A read-only view, so callers cannot change the bean's type set.
        return Collections.unmodifiableSet(types);
    }

    @Override
    public Set<Annotation> getQualifiers() {
        // Returned as is, which may be the shared default qualifier set.
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        // The creational context is not used; the factory alone makes the instance.
        return factory.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        if (scope == Dependent.class) {
            return create(creationalContext);
        }
        // Non-dependent scopes go through the container's active context, which keeps one instance
        // per context. Singleton therefore yields one instance for the whole application, and
        // request scope one per request.
        return Arc.container().getActiveContext(scope).get(this, creationalContext);
    }
}
