/*
 * Builds lookup tables that map Han code points to pinyin, one table per numbered range in
 * PinyinHelper.SEGMENT_RANGES. PinyinSegments.entries walks one inclusive range, asks pinyin4j for
 * each char's readings and keeps the first reading, so rows come out in ascending code point
 * order. Each PinyinSegmentN class calls entries with its own number from a static initializer.
 * The JVM therefore builds a table once, on the first read of that class's ENTRIES, and shares it
 * afterwards.
 */
package pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import java.util.ArrayList;
import java.util.List;

/**
 * Pinyin entries of the segments but 31, built from pinyin4j for the code points of their
 * SEGMENT_RANGES, sorted by code point: code point, pinyin (lower case, no tone, v for ü),
 * stroke (null). A char without pinyin has no row.
 */
final class PinyinSegments {
  /**
   * Each row has three cells: the code point as an Integer, the first reading as a String, and
   * null. A segment number outside SEGMENT_RANGES throws ArrayIndexOutOfBoundsException before any
   * work is done.
   */
  static Object[][] entries(int segment) {
    // Both range[0] and range[1] are included. A range whose end is below its start yields an
    // empty table.
    int[] range = PinyinHelper.SEGMENT_RANGES[segment];
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    format.setVCharType(HanyuPinyinVCharType.WITH_V);
    List<Object[]> rows = new ArrayList<>();
    try {
      for (int ch = range[0]; ch <= range[1]; ch++) {
        // pinyin4j returns null for a char that is not Han, and several readings for a char with
        // more than one pronunciation.
        String[] pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray((char) ch, format);
        // Only the first reading is kept, so a char with two readings gets one row holding the
        // first. A null or empty array adds no row.
        if (pinyin != null && pinyin.length > 0) {
          rows.add(new Object[]{ch, pinyin[0], null});
        }
      }
    } catch (BadHanyuPinyinOutputFormatCombination e) {
      // The format exception is checked, so it is rethrown unchecked. If this happens while a
      // segment class initializes, it surfaces as ExceptionInInitializerError, and later reads of
      // that class's ENTRIES fail with NoClassDefFoundError.
      throw new IllegalStateException(e);
    }
    // The array is sized to the rows found, not to the width of the range.
    return rows.toArray(new Object[0][]);
  }
}

/**
 * With one class per segment, each table is built only when its own class is first used, so
 * reading one segment never builds another.
 */
final class PinyinSegment0 {
  static final Object[][] ENTRIES = PinyinSegments.entries(0);
}

final class PinyinSegment1 {
  static final Object[][] ENTRIES = PinyinSegments.entries(1);
}

final class PinyinSegment2 {
  static final Object[][] ENTRIES = PinyinSegments.entries(2);
}

final class PinyinSegment3 {
  static final Object[][] ENTRIES = PinyinSegments.entries(3);
}

final class PinyinSegment4 {
  static final Object[][] ENTRIES = PinyinSegments.entries(4);
}

final class PinyinSegment5 {
  static final Object[][] ENTRIES = PinyinSegments.entries(5);
}

final class PinyinSegment6 {
  static final Object[][] ENTRIES = PinyinSegments.entries(6);
}

final class PinyinSegment7 {
  static final Object[][] ENTRIES = PinyinSegments.entries(7);
}

final class PinyinSegment8 {
  static final Object[][] ENTRIES = PinyinSegments.entries(8);
}

final class PinyinSegment9 {
  static final Object[][] ENTRIES = PinyinSegments.entries(9);
}

final class PinyinSegment10 {
  static final Object[][] ENTRIES = PinyinSegments.entries(10);
}

final class PinyinSegment11 {
  static final Object[][] ENTRIES = PinyinSegments.entries(11);
}

final class PinyinSegment12 {
  static final Object[][] ENTRIES = PinyinSegments.entries(12);
}

final class PinyinSegment13 {
  static final Object[][] ENTRIES = PinyinSegments.entries(13);
}

final class PinyinSegment14 {
  static final Object[][] ENTRIES = PinyinSegments.entries(14);
}

final class PinyinSegment15 {
  static final Object[][] ENTRIES = PinyinSegments.entries(15);
}

final class PinyinSegment16 {
  static final Object[][] ENTRIES = PinyinSegments.entries(16);
}

final class PinyinSegment17 {
  static final Object[][] ENTRIES = PinyinSegments.entries(17);
}

final class PinyinSegment18 {
  static final Object[][] ENTRIES = PinyinSegments.entries(18);
}

final class PinyinSegment19 {
  static final Object[][] ENTRIES = PinyinSegments.entries(19);
}

final class PinyinSegment20 {
  static final Object[][] ENTRIES = PinyinSegments.entries(20);
}

final class PinyinSegment21 {
  static final Object[][] ENTRIES = PinyinSegments.entries(21);
}

final class PinyinSegment22 {
  static final Object[][] ENTRIES = PinyinSegments.entries(22);
}

final class PinyinSegment23 {
  static final Object[][] ENTRIES = PinyinSegments.entries(23);
}

final class PinyinSegment24 {
  static final Object[][] ENTRIES = PinyinSegments.entries(24);
}

final class PinyinSegment25 {
  static final Object[][] ENTRIES = PinyinSegments.entries(25);
}

final class PinyinSegment26 {
  static final Object[][] ENTRIES = PinyinSegments.entries(26);
}

final class PinyinSegment27 {
  static final Object[][] ENTRIES = PinyinSegments.entries(27);
}

final class PinyinSegment28 {
  static final Object[][] ENTRIES = PinyinSegments.entries(28);
}

final class PinyinSegment29 {
  static final Object[][] ENTRIES = PinyinSegments.entries(29);
}

final class PinyinSegment30 {
  static final Object[][] ENTRIES = PinyinSegments.entries(30);
}

final class PinyinSegment32 {
  static final Object[][] ENTRIES = PinyinSegments.entries(32);
}

final class PinyinSegment33 {
  static final Object[][] ENTRIES = PinyinSegments.entries(33);
}

final class PinyinSegment34 {
  static final Object[][] ENTRIES = PinyinSegments.entries(34);
}

final class PinyinSegment35 {
  static final Object[][] ENTRIES = PinyinSegments.entries(35);
}

final class PinyinSegment36 {
  static final Object[][] ENTRIES = PinyinSegments.entries(36);
}

final class PinyinSegment37 {
  static final Object[][] ENTRIES = PinyinSegments.entries(37);
}

final class PinyinSegment38 {
  static final Object[][] ENTRIES = PinyinSegments.entries(38);
}

final class PinyinSegment39 {
  static final Object[][] ENTRIES = PinyinSegments.entries(39);
}

final class PinyinSegment40 {
  static final Object[][] ENTRIES = PinyinSegments.entries(40);
}

final class PinyinSegment41 {
  static final Object[][] ENTRIES = PinyinSegments.entries(41);
}

final class PinyinSegment42 {
  static final Object[][] ENTRIES = PinyinSegments.entries(42);
}

final class PinyinSegment43 {
  static final Object[][] ENTRIES = PinyinSegments.entries(43);
}

final class PinyinSegment44 {
  static final Object[][] ENTRIES = PinyinSegments.entries(44);
}

final class PinyinSegment45 {
  static final Object[][] ENTRIES = PinyinSegments.entries(45);
}

final class PinyinSegment46 {
  static final Object[][] ENTRIES = PinyinSegments.entries(46);
}

final class PinyinSegment47 {
  static final Object[][] ENTRIES = PinyinSegments.entries(47);
}

final class PinyinSegment48 {
  static final Object[][] ENTRIES = PinyinSegments.entries(48);
}

final class PinyinSegment49 {
  static final Object[][] ENTRIES = PinyinSegments.entries(49);
}

final class PinyinSegment50 {
  static final Object[][] ENTRIES = PinyinSegments.entries(50);
}
