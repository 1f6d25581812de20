package com.elbevia.hardware.utils.pinyinsort;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders strings the way the Chinese collator does, which puts common Chinese characters in
 * pinyin order.
 */
public class LanguageComparator_CN implements Comparator<String> {

    private Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(String ostr1, String ostr2) {
        return collator.compare(ostr1, ostr2);
    }

}
