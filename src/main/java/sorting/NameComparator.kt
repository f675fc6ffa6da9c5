/*
 * Gives a name a sort group and an initial from its first char, and compares names with a collator
 * for the default locale.
 */
package sorting

import java.text.Collator
import java.util.Locale

/**
 * Orders display names: names starting with a letter or a Han character first (group 0), then
 * digits (group 1), then anything else (group 2). Within a group the initial and then the
 * locale's collation decide; Han names are compared by pinyin where the locale is Chinese.
 */
class NameComparator {
    /**
     * Both values are read from the default locale when the comparator is built, so a later locale
     * change does not update them.
     */
    val pinyinEnabled: Boolean = Locale.getDefault().language == Locale.CHINESE.language
    val collator: Collator = Collator.getInstance(Locale.getDefault())

    /**
     * Null names compare as empty strings.
     */
    fun compareNames(name1: String?, name2: String?): Int = collator.compare(name1.orEmpty(), name2.orEmpty())

    companion object {
        /** 1 for a Latin letter, 2 for a Han character, 0 for anything else. */
        @JvmStatic
        fun charType(c: Char): Int = when {
            c in 'a'..'z' || c in 'A'..'Z' -> 1
            Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN -> 2
            else -> 0
        }

        @JvmStatic
        fun getGroup(name: String?): Int {
            // A null or empty name falls in group 2. Only ASCII letters and Han count as letters
            // here, so "Émile" is group 2, "7up" group 1 and "Anna" group 0.
            val c = name?.firstOrNull() ?: return 2
            return when {
                charType(c) != 0 -> 0
                c.isDigit() -> 1
                else -> 2
            }
        }

        /** The upper-case initial of a letter name, '0' for a Han name, '#' otherwise. */
        @JvmStatic
        fun getInitial(group: Int, name: String?): Char {
            val c = name?.firstOrNull() ?: return '#'
            if (group != 0) return '#'
            // For example, "anna" gives 'A' and a Han name gives '0'.
            return if (charType(c) == 1) c.uppercaseChar() else '0'
        }
    }
}
