/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.util;

import java.util.Locale;

/**
 * Vietnamese character tables.
 */
public class VietnameseCharsetUtils {

    /** The accented Vietnamese small letters in Unicode order, less ò ó õ ỏ ọ. */
    private static final String SMALL = "àáâãèéêìíôùúýăđĩũơưạảấầẩẫậắằẳẵặẹẻẽếềểễệỉịốồổỗộớờởỡợụủứừửữựỳỵỷỹ";

    /** Indices 0 to 61 hold the small letters, 62 to 123 the same letters in capitals. */
    public static final char[] VNUNICODE = (SMALL + SMALL.toUpperCase(Locale.ROOT)).toCharArray();
}
