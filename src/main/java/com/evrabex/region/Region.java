package com.evrabex.region;

import java.util.Locale;

public class Region {

    /** True when the language is English: the English image sheets and layouts are used. */
    public static boolean isEn() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

}
