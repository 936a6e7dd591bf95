/*
 * Builds the runtime configuration once, when the class is first loaded. It creates a
 * SmallRyeConfig, installs it as Quarkus's config, then fills a fixed set of config root objects
 * by reflection. Each root's prefix is quarkus. plus its ConfigRoot name, or its hyphenated class
 * name when that name is the hyphenated-element marker. fill walks the fields, and value decides
 * for each field between a nested group, a map built from property names, or a leaf converted by a
 * converter chosen from the field type and any ConvertWith. Static initializers run in text order,
 * so CONFIG and the static block come before the root fields that use them.
 */
package io.quarkus.runtime.generated;

import io.quarkus.arc.impl.Reflections;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots that the startup tasks and the start read, filled from application.properties, system
 * properties and the environment when this class is first used.
 */
public class Config {

    private static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build();
    /**
     * Captures the first segment of a property name: either a quoted part or everything up to the
     * first dot or quote. For the rest "x.y" then .url it captures the quoted part with its
     * quotes; for devices.timeout it captures devices.
     */
    private static final Pattern SEGMENT = Pattern.compile("(\"[^\"]+\"|[^.\"]+).*");

    static {
        // Installed in the static block, which runs before the root fields below, so the roots and
        // anyone reading the config through the factory see this same instance.
        QuarkusConfigFactory.setConfig(CONFIG);
    }

    /**
     * Each root is filled during class initialisation. A value that fails to convert throws there,
     * the class then fails to initialise, and the first reader gets an
     * ExceptionInInitializerError.
     */
    public static final io.quarkus.mongodb.runtime.MongodbConfig MongodbConfig = root(new io.quarkus.mongodb.runtime.MongodbConfig());
    public static final io.quarkus.oidc.runtime.OidcConfig OidcConfig = root(new io.quarkus.oidc.runtime.OidcConfig());
    public static final io.quarkus.runtime.TlsConfig TlsConfig = root(new io.quarkus.runtime.TlsConfig());
    public static final io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration = root(
            new io.quarkus.vertx.core.runtime.config.VertxConfiguration());
    public static final io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig = root(
            new io.quarkus.runtime.console.ConsoleRuntimeConfig());
    public static final io.quarkus.runtime.logging.LogConfig LogConfig = root(new io.quarkus.runtime.logging.LogConfig());
    public static final io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig = root(
            new io.quarkus.runtime.logging.LogBuildTimeConfig());
    public static final io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig = root(new io.quarkus.runtime.ThreadPoolConfig());
    public static final io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig = root(
            new io.quarkus.vertx.http.runtime.HttpBuildTimeConfig());
    public static final io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration = root(
            new io.quarkus.vertx.http.runtime.HttpConfiguration());
    public static final io.quarkus.runtime.BannerRuntimeConfig BannerRuntimeConfig = root(new io.quarkus.runtime.BannerRuntimeConfig());
    public static final io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig = root(new io.quarkus.runtime.shutdown.ShutdownConfig());
    public static final io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig = root(
            new io.quarkus.jackson.runtime.JacksonBuildTimeConfig());
    public static final io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig GraphQLClientsConfig = root(
            new io.quarkus.smallrye.graphql.client.runtime.GraphQLClientsConfig());
    public static final io.quarkus.runtime.LiveReloadConfig LiveReloadConfig = root(new io.quarkus.runtime.LiveReloadConfig());

    private static <T> T root(T object) {
        Class<?> type = object.getClass();
        // Every root class must carry ConfigRoot; otherwise getAnnotation returns null and the
        // name lookup throws.
        String name = type.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Strips a trailing Config, Configuration, RuntimeConfig or BuildTimeConfig, then
            // hyphenates. HttpBuildTimeConfig becomes http, VertxConfiguration becomes vertx, and
            // LiveReloadConfig becomes live-reload.
            name = StringUtil.hyphenate(type.getSimpleName().replaceFirst("(Runtime|BuildTime)?Config(uration)?$", ""));
        }
        fill("quarkus." + name, object);
        return object;
    }

    /** Fills every config item of the object and its superclasses under the prefix. */
    private static void fill(String prefix, Object object) {
        try {
            for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Static and final fields are never filled, and neither are synthetic ones
                    // such as an inner class's outer reference.
                    if (field.isSynthetic() || (field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
                        continue;
                    }
                    field.setAccessible(true);
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    String name = itemName(field, item);
                    Object value = value(name == null ? prefix : prefix + "." + name, field.getGenericType(),
                            field.getAnnotation(ConvertWith.class), item == null ? ConfigItem.NO_DEFAULT : item.defaultValue(),
                            name == null ? itemNames(type) : Set.of());
                    if (value != null) {
                        // A null result leaves the value from the field's initializer in place.
                        field.set(object, value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item's own name, or null for an item named after its parent. */
    private static String itemName(Field field, ConfigItem item) {
        // A field without ConfigItem is treated as a hyphenated item, so connectTimeout is read as
        // connect-timeout.
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        switch (name) {
            case ConfigItem.PARENT:
                return null;
            case ConfigItem.HYPHENATED_ELEMENT_NAME:
                return StringUtil.hyphenate(field.getName());
            case ConfigItem.ELEMENT_NAME:
                return field.getName();
            default:
                return name;
        }
    }

    /** The first name segments of the items of a class, so that a map under the same prefix skips them. */
    private static Set<String> itemNames(Class<?> owner) {
        Set<String> names = new HashSet<>();
        for (Class<?> type = owner; type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                String name = itemName(field, field.getAnnotation(ConfigItem.class));
                if (name != null) {
                    // Only the first segment is kept, so an item named a.b keeps a map at the same
                    // prefix from using a as a key.
                    names.add(name.split("\\.")[0]);
                } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    // A field without its own name that holds a config group contributes the
                    // group's names, found by the same recursive walk.
                    names.addAll(itemNames(field.getType()));
                }
            }
        }
        return names;
    }

    private static Map<String, Object> map(String prefix, Type type, Set<String> skipped)
            throws ReflectiveOperationException {
        Map<String, Object> map = new HashMap<>();
        // The map's value type is its second type argument; keys are always the property segments
        // as strings.
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        for (String property : CONFIG.getPropertyNames()) {
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            Matcher matcher = SEGMENT.matcher(property.substring(prefix.length() + 1));
            // Names where no segment can be read, such as one with an empty segment after the
            // prefix, are skipped, as are names whose first segment belongs to a sibling item.
            if (!matcher.matches() || skipped.contains(matcher.group(1))) {
                continue;
            }
            String segment = matcher.group(1);
            String key = segment.replace("\"", "");
            // The first property seen for a key fills that entry's whole subtree, so later
            // properties with the same key add nothing new.
            if (map.containsKey(key)) {
                continue;
            }
            // Quotes are dropped from the key but kept in the prefix used to read the value.
            // quarkus.x."a.b".c gives key a.b, read under quarkus.x."a.b".
            map.put(key, value(prefix + "." + segment, valueType, null, ConfigItem.NO_DEFAULT, Set.of()));
        }
        return map;
    }

    /** A group filled under the name, a map of the entries under it, or the value of one item. */
    private static Object value(String name, Type type, ConvertWith convertWith, String defaultValue,
            Set<String> skipped) throws ReflectiveOperationException {
        Class<?> raw = Reflections.getRawType(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            Object group = raw.getDeclaredConstructor().newInstance();
            // A group needs a no-argument constructor and is filled under the item's full name as
            // its prefix, recursing through fill.
            fill(name, group);
            return group;
        } else if (raw == Map.class) {
            return map(name, type, skipped);
        }
        return leaf(name, type, convertWith, defaultValue);
    }

    private static Object leaf(String name, Type type, ConvertWith convertWith, String defaultValue)
            throws ReflectiveOperationException {
        Converter<?> converter = converter(type, convertWith);
        Optional<?> value = CONFIG.getOptionalValue(name, converter);
        if (value.isEmpty() && !defaultValue.equals(ConfigItem.NO_DEFAULT)) {
            // A default string goes through the same converter as a configured value; the
            // NO_DEFAULT marker means there is none.
            value = Optional.ofNullable(converter.convert(defaultValue));
        }
        if (value.isPresent()) {
            return value.get();
        }
        Class<?> raw = Reflections.getRawType(type);
        if (raw == Optional.class) {
            return Optional.empty();
        } else if (raw == OptionalInt.class) {
            return OptionalInt.empty();
        } else if (raw == OptionalLong.class) {
            return OptionalLong.empty();
        } else if (raw == OptionalDouble.class) {
            return OptionalDouble.empty();
        } else if (raw == List.class) {
            return new ArrayList<>();
        } else if (raw == Set.class) {
            // Optional fields and collections get an empty value instead of null, so they are
            // never left unset; any other type returns null and keeps its initializer.
            return new HashSet<>();
        }
        return null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Type type, ConvertWith convertWith) throws ReflectiveOperationException {
        Class<?> raw = Reflections.getRawType(type);
        // For Optional, List and Set, ConvertWith is passed down to the element converter by the
        // recursive calls below; for any other type it replaces the standard converter.
        if (convertWith != null && raw != Optional.class && raw != List.class && raw != Set.class) {
            return Converters.newEmptyValueConverter(convertWith.value().getDeclaredConstructor().newInstance());
        } else if (raw.isEnum()) {
            // Enum values are converted with HyphenateEnumConverter.
            return Converters.newEmptyValueConverter(new HyphenateEnumConverter(raw));
        } else if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(argument(type), convertWith));
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(CONFIG.requireConverter(Integer.class));
        } else if (raw == OptionalLong.class) {
            return Converters.newOptionalLongConverter(CONFIG.requireConverter(Long.class));
        } else if (raw == OptionalDouble.class) {
            return Converters.newOptionalDoubleConverter(CONFIG.requireConverter(Double.class));
        } else if (raw == List.class) {
            // The element converter is built recursively, so a List of enums parses each element
            // with the enum converter, into a new ArrayList.
            return Converters.newCollectionConverter(converter(argument(type), convertWith), ArrayList::new);
        } else if (raw == Set.class) {
            return Converters.newCollectionConverter(converter(argument(type), convertWith), HashSet::new);
        }
        // Primitive fields use their boxed type's converter, for example int uses Integer, because
        // converters are registered for reference types.
        Class<?> boxed = raw.isPrimitive() ? MethodType.methodType(raw).wrap().returnType() : raw;
        return Converters.newEmptyValueConverter(CONFIG.requireConverter(boxed));
    }

    private static Type argument(Type type) {
        // The first type argument; a raw Optional, List or Set field fails this cast.
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
