/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.service;

import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.support.DistinguishedName;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;

/**
 * Reads the mapping of an entry type, given by {@link ObjectClass} and {@link Attribute}, and
 * converts field values to and from attribute values.
 */
public class MapperService {

    /** The attributes mapped as binary in the types read so far. */
    private static final Set<String> BINARY_ATTRIBUTES = ConcurrentHashMap.newKeySet();

    /**
     * Builds an entry from a directory entry.
     */
    public interface AttributesMapper<T> {

        T map(String distinguishedName, Attributes attributes) throws NamingException;
    }

    /**
     * @return the mapped fields of the type and its super classes.
     */
    public static List<Field> getMappedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Attribute.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                    Attribute mapping = field.getAnnotation(Attribute.class);
                    if (mapping.type() == LdapType.BINARY) {
                        BINARY_ATTRIBUTES.add(mapping.value());
                    }
                }
            }
        }
        return fields;
    }

    /**
     * @return the binary attributes of the types mapped so far, which the directory must hand back
     *         as bytes, separated by spaces.
     */
    public static String getBinaryAttributes() {
        return String.join(" ", BINARY_ATTRIBUTES);
    }

    /**
     * @return the field that names entries of the type.
     */
    public static Field getNamingField(Class<?> type) {
        return getMappedFields(type).stream().filter(f -> f.getAnnotation(Attribute.class).dn()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No naming attribute is mapped in " + type.getName()));
    }

    /**
     * @return the naming attribute of the type.
     */
    public static String getObjectDn(Class<?> type) {
        return getNamingField(type).getAnnotation(Attribute.class).value();
    }

    /**
     * @return every mapped attribute name.
     */
    public static String[] getFields(Class<?> type) {
        return getMappedFields(type).stream().map(f -> f.getAnnotation(Attribute.class).value()).toArray(String[]::new);
    }

    /**
     * @return a filter on every object class of the type.
     */
    public static AndFilter buildObjectClass(Class<?> type) {
        AndFilter filter = new AndFilter();
        for (String objectClass : getObjectClasses(type)) {
            filter.and(new EqualsFilter("objectClass", objectClass));
        }
        return filter;
    }

    public static String[] getObjectClasses(Class<?> type) {
        ObjectClass objectClass = type.getAnnotation(ObjectClass.class);
        return objectClass == null ? new String[0] : objectClass.values();
    }

    /**
     * No type maps a base, so this is the empty name and managers are given their base.
     */
    public static DistinguishedName getBaseName(Class<?> type) {
        return new DistinguishedName();
    }

    /**
     * @return a mapper that builds an entry of the type and sets its full distinguished name.
     */
    public static <T> AttributesMapper<T> attributesMapper(Class<T> type) {
        // read now, so that the binary attributes of the type are known before the search runs
        List<Field> fields = getMappedFields(type);
        return (dn, attributes) -> {
            try {
                T entry = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    javax.naming.directory.Attribute attribute =
                            attributes.get(field.getAnnotation(Attribute.class).value());
                    if (attribute != null || List.class.equals(field.getType())) {
                        field.set(entry, fromDirectory(field, attribute));
                    }
                }
                if (entry instanceof ILdapType) {
                    ((ILdapType) entry).setDistinguishedName(dn);
                }
                return entry;
            } catch (ReflectiveOperationException | ParseException e) {
                throw new IllegalStateException("Could not map the entry: [" + dn + "]", e);
            }
        };
    }

    private static Object fromDirectory(Field field, javax.naming.directory.Attribute attribute)
            throws NamingException, ParseException {
        Class<?> type = field.getType();
        if (List.class.equals(type)) {
            List<String> values = new ArrayList<>();
            if (attribute != null) {
                NamingEnumeration<?> all = attribute.getAll();
                while (all.hasMore()) {
                    values.add(asString(all.next()));
                }
            }
            return values;
        }
        Object value = attribute.get();
        if (byte[].class.equals(type)) {
            return value instanceof byte[] ? value : asString(value).getBytes(StandardCharsets.UTF_8);
        }
        String text = asString(value);
        if (boolean.class.equals(type) || Boolean.class.equals(type)) {
            return "TRUE".equalsIgnoreCase(text);
        }
        if (Date.class.equals(type)) {
            return field.getAnnotation(Attribute.class).type() == LdapType.UTIME
                    ? new Date(Long.parseLong(text) * 1000L) : timestampFormat().parse(text);
        }
        return text;
    }

    /**
     * @return the attribute values of a field value: none for null, an empty string or list.
     */
    public static List<Object> toDirectory(Field field, Object value) {
        List<Object> values = new ArrayList<>();
        LdapType type = field.getAnnotation(Attribute.class).type();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                values.add(String.valueOf(item));
            }
        } else if (value instanceof Boolean) {
            values.add((Boolean) value ? "TRUE" : "FALSE");
        } else if (value instanceof Date) {
            Date date = (Date) value;
            values.add(type == LdapType.UTIME ? String.valueOf(date.getTime() / 1000L) : timestampFormat().format(date));
        } else if (value instanceof String && !((String) value).isEmpty()) {
            values.add(type == LdapType.BINARY ? ((String) value).getBytes(StandardCharsets.UTF_8) : value);
        } else if (value instanceof byte[]) {
            values.add(value);
        }
        return values;
    }

    private static String asString(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value);
    }

    private static SimpleDateFormat timestampFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
