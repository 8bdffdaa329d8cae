/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

import com.inet.base.exception.DataAccessException;
import com.inet.base.service.StringService;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.service.MapperService.AttributesMapper;
import com.inet.ldap.support.DistinguishedName;
import com.inet.ldap.support.filter.Filter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * The {@link LdapOperations} on the JDK's JNDI. Building it makes its context the current one.
 */
public class JndiLdapOperations implements LdapOperations {

    /** A unit of work on an open directory context. */
    private interface Work<R> {
        R run(DirContext context) throws NamingException;
    }

    private final LdapContextSource source;

    public JndiLdapOperations(LdapContextSource source) {
        this.source = source;
        LdapContextHolder.setContext(source);
    }

    private <R> R execute(Work<R> work) {
        Hashtable<String, Object> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, source.getUrl());
        env.put("com.sun.jndi.ldap.connect.pool", "true");
        env.put("java.naming.ldap.attributes.binary", MapperService.getBinaryAttributes());
        if (source.getUserDn() != null) {
            env.put(Context.SECURITY_PRINCIPAL, source.getUserDn());
            env.put(Context.SECURITY_CREDENTIALS, source.getPassword());
        }
        DirContext context = null;
        try {
            context = new InitialDirContext(env);
            return work.run(context);
        } catch (NamingException e) {
            throw new DataAccessException(e.getMessage(), e);
        } finally {
            if (context != null) {
                try {
                    context.close();
                } catch (NamingException e) {
                    // the work is done
                }
            }
        }
    }

    /**
     * @return the matches, none when the base does not exist, those found when a limit is reached.
     */
    private List<SearchResult> find(String base, String filter, SearchControls controls) {
        return execute(context -> {
            List<SearchResult> results = new ArrayList<>();
            try {
                NamingEnumeration<SearchResult> found = context.search(base == null ? "" : base, filter, controls);
                while (found.hasMore()) {
                    results.add(found.next());
                }
            } catch (NameNotFoundException | SizeLimitExceededException e) {
                // no base, or the count limit reached: what was found
            }
            return results;
        });
    }

    private static <T> List<T> map(List<SearchResult> results, AttributesMapper<T> mapper) {
        List<T> entries = new ArrayList<>();
        for (SearchResult result : results) {
            try {
                entries.add(mapper.map(result.getNameInNamespace(), result.getAttributes()));
            } catch (NamingException e) {
                throw new DataAccessException(e.getMessage(), e);
            }
        }
        return entries;
    }

    private static String entryDn(String base, Object entry) {
        return new DistinguishedName(base).add(MapperService.getObjectDn(entry.getClass()),
                String.valueOf(valueOf(MapperService.getNamingField(entry.getClass()), entry))).encode();
    }

    private static BasicAttribute attribute(String name, List<?> values) {
        BasicAttribute attribute = new BasicAttribute(name);
        values.forEach(attribute::add);
        return attribute;
    }

    private static Object valueOf(Field field, Object entry) {
        try {
            return field.get(entry);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T> T lookupWithContext(String dn, Class<T> type) {
        SearchControls controls = new SearchControls();
        controls.setSearchScope(SearchControls.OBJECT_SCOPE);
        controls.setReturningAttributes(MapperService.getFields(type));
        List<T> found = map(find(dn, "(objectClass=*)", controls), MapperService.attributesMapper(type));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public <T> T lookupWithContext(Name dn, Class<T> type) {
        return lookupWithContext(dn.toString(), type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T lookupWithContext(String base, T entry) {
        return lookupWithContext(entryDn(base, entry), (Class<T>) entry.getClass());
    }

    @Override
    public <T> void insertWithContext(String base, T entry) {
        Attributes attributes = new BasicAttributes(true);
        attributes.put(attribute("objectClass", List.of(MapperService.getObjectClasses(entry.getClass()))));
        for (Field field : MapperService.getMappedFields(entry.getClass())) {
            Attribute mapping = field.getAnnotation(Attribute.class);
            List<Object> values = MapperService.toDirectory(field, valueOf(field, entry));
            if (!mapping.readonly() && !values.isEmpty()) {
                attributes.put(attribute(mapping.value(), values));
            }
        }
        execute(context -> {
            context.createSubcontext(entryDn(base, entry), attributes).close();
            return null;
        });
    }

    @Override
    public <T> void update(String base, T entry) {
        List<ModificationItem> items = new ArrayList<>();
        for (Field field : MapperService.getMappedFields(entry.getClass())) {
            Attribute mapping = field.getAnnotation(Attribute.class);
            List<Object> values = MapperService.toDirectory(field, valueOf(field, entry));
            if (!mapping.readonly() && !mapping.dn() && (!values.isEmpty() || mapping.removeWhenBlank())) {
                // a replace without values removes the attribute
                items.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, attribute(mapping.value(), values)));
            }
        }
        execute(context -> {
            context.modifyAttributes(entryDn(base, entry), items.toArray(new ModificationItem[0]));
            return null;
        });
    }

    @Override
    public void unbind(String dn) {
        unbind(dn, false);
    }

    @Override
    public void unbind(Name dn) {
        unbind(dn.toString(), false);
    }

    @Override
    public void unbind(Name dn, boolean recursive) {
        unbind(dn.toString(), recursive);
    }

    @Override
    public void unbind(String dn, boolean recursive) {
        execute(context -> {
            unbind(context, dn, recursive);
            return null;
        });
    }

    private static void unbind(DirContext context, String dn, boolean recursive) throws NamingException {
        if (recursive) {
            List<String> children = new ArrayList<>();
            NamingEnumeration<NameClassPair> list = context.list(dn);
            while (list.hasMore()) {
                children.add(list.next().getName() + (dn.isEmpty() ? "" : "," + dn));
            }
            for (String child : children) {
                unbind(context, child, true);
            }
        }
        context.unbind(dn);
    }

    @Override
    public <T> void delete(String base, T entry) {
        unbind(entryDn(base, entry), false);
    }

    @Override
    public <T> void delete(String base, T entry, boolean recursive) {
        unbind(entryDn(base, entry), recursive);
    }

    @Override
    public <T> List<T> load(String base, Class<T> type) {
        SearchControls controls = new SearchControls();
        controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        controls.setReturningAttributes(MapperService.getFields(type));
        return map(find(base, MapperService.buildObjectClass(type).encode(), controls),
                MapperService.attributesMapper(type));
    }

    @Override
    public <T> List<T> search(String base, Filter filter, SearchControls controls, AttributesMapper<T> mapper) {
        return map(find(base, filter.encode(), controls), mapper);
    }

    @Override
    public <T> List<T> search(Name base, Filter filter, SearchControls controls, AttributesMapper<T> mapper) {
        return search(base.toString(), filter, controls, mapper);
    }

    @Override
    public <T> PageResult<T> pagination(String base, String filter, String objectDn, int scope, String token,
            int startAt, int limit, AttributesMapper<T> mapper) {
        String orderBy = StringService.isset(token) ? token : objectDn;
        List<SearchResult> results = find(base, filter, new SearchControls(scope, 0, 0, null, false, false));
        results.sort(Comparator.comparing(result -> {
            javax.naming.directory.Attribute attribute = result.getAttributes().get(orderBy);
            try {
                return attribute == null ? "" : String.valueOf(attribute.get());
            } catch (NamingException e) {
                return "";
            }
        }, String.CASE_INSENSITIVE_ORDER));
        int from = Math.min(Math.max(startAt, 0), results.size());
        int to = limit <= 0 ? results.size() : Math.min(results.size(), from + limit);
        return new ListPageResult<>(map(results.subList(from, to), mapper), results.size(), token);
    }

    @Override
    public int count(String base, Filter filter, SearchControls controls) {
        return find(base, filter.encode(), controls).size();
    }
}
