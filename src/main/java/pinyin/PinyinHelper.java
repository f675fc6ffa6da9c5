/*
 * Maps a single character to a letter by a two-stage table lookup. getFirstLetter wraps the char
 * in a string and calls findSegment. findSegment checks that the char lies within the bounds of
 * SEGMENT_RANGES, scans those ranges in order to pick a segment index, then binary-searches that
 * PinyinSegment table's ENTRIES by char code. The found entry's second element supplies the
 * returned char, while the shared NOT_FOUND sentinel or any exception yields '0'. There is no
 * instance state and no setup call is required before use.
 */
package pinyin;

import android.text.TextUtils;

/**
 * 获取汉字拼音的首字母
 */
public final class PinyinHelper {

  /**
   * Returns '0' when the char is a space, falls outside the table bounds, has no entry, or any
   * step throws; otherwise returns the first char of the string form of the entry's second
   * element.
   */
  public static char getFirstLetter(char ch) {
    String letterStr = null;
    try {
      String temp = String.valueOf(ch);
      // String.valueOf of a char always has length 1, so these checks and the substring below keep
      // the whole one-char string.
      if (!TextUtils.isEmpty(temp) && temp.length() >= 1) {
        temp = temp.substring(0, 1);
        if (!" ".equals(temp)) {
          Object[] sPinyin = findSegment(temp);
          // Reference comparison is intended: binarySearch returns this exact array on a miss, so
          // a real entry never matches it.
          if (sPinyin != NOT_FOUND) {
            letterStr = sPinyin[1] + "";
          }
        }
      }
    } catch (Exception e) {
      // Exceptions such as a ClassCastException from a non-Integer key in an entry are printed
      // here and then fall through to the '0' fallback.
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(letterStr) && letterStr.length() > 0) {
      return letterStr.charAt(0);
    }
    return '0';
  }

  /**
   * Requires entries sorted ascending by the Integer in slot 0, and returns the matching row
   * itself or the NOT_FOUND sentinel. Example with keys 10, 20, 30 and key 30: mid 1 gives 20, so
   * low becomes 2, and mid 2 then matches.
   */
  public static Object[] binarySearch(int key, Object[][] entries) {
    int low = 0;
    int high = entries.length - 1;
    Object[] midVal;

    while (low <= high) {
      // The unsigned shift keeps the midpoint correct even if low + high overflows int.
      int mid = (low + high) >>> 1;
      midVal = entries[mid];
      int cmp = ((Integer) midVal[0]);
      if (key == cmp) {
        return midVal;
      } else if (key < cmp) {
        high = mid - 1;
      } else {
        low = mid + 1;
      }
    }
    return NOT_FOUND;
  }

  /**
   * A sentinel row shaped like an entry, with -1 in the key slot; callers must test identity
   * against it rather than inspect its contents.
   */
  public static final Object[] NOT_FOUND = new Object[]{-1, null, null};

  /**
   * Fifty-one inclusive ranges, each starting one past the previous end, so together they cover
   * 12295 to 63865 with no gaps or overlaps; index i selects PinyinSegment i in findSegment.
   */
  public static final int[][] SEGMENT_RANGES = new int[][]{
      {12295, 20385},
      {20386, 20801},
      {20802, 21224},
      {21225, 21642},
      {21643, 22063},
      {22064, 22480},
      {22481, 22897},
      {22898, 23313},
      {23314, 23729},
      {23730, 24146},
      {24147, 24562},
      {24563, 24979},
      {24980, 25395},
      {25396, 25811},
      {25812, 26228},
      {26229, 26649},
      {26650, 27067},
      {27068, 27483},
      {27484, 27900},
      {27901, 28316},
      {28317, 28732},
      {28733, 29149},
      {29150, 29566},
      {29567, 29989},
      {29990, 30406},
      {30407, 30823},
      {30824, 31240},
      {31241, 31657},
      {31658, 32073},
      {32074, 32490},
      {32491, 32907},
      {32908, 33324},
      {33325, 33741},
      {33742, 34158},
      {34159, 34576},
      {34577, 34993},
      {34994, 35410},
      {35411, 35826},
      {35827, 36242},
      {36243, 36658},
      {36659, 37075},
      {37076, 37491},
      {37492, 37908},
      {37909, 38325},
      {38326, 38744},
      {38745, 39160},
      {39161, 39576},
      {39577, 39992},
      {39993, 40408},
      {40409, 40824},
      {40825, 63865},
  };

  /**
   * Looks up the entry of the first character of the string in the segment
   * table whose range contains it; NOT_FOUND if there is none.
   */
  public static Object[] findSegment(String str) {
    // Throws on an empty string; getFirstLetter always passes a one-char string.
    char ch = str.charAt(0);
    // These bounds equal the first range's start and the last range's end (12295 and 63865 in
    // decimal), so any char passing this check lies in exactly one range.
    if (ch >= '\u3007' && ch <= '\uf979') {
      int segment = -1;
      // The bound 51 must match the length of SEGMENT_RANGES, so adding a range needs both this
      // count and a new switch case. Example: char code 20386 matches index 1 and is searched in
      // PinyinSegment1.
      for (int i = 0; i < 51; i++) {
        int[] range = SEGMENT_RANGES[i];
        if (ch >= range[0] && ch <= range[1]) {
          segment = i;
          break;
        }
      }
      // The char widens to int for the key comparison. The default case runs only if no range
      // matched, which the contiguous ranges rule out for chars that passed the bounds check.
      switch (segment) {
        case 0:
          return binarySearch(ch, PinyinSegment0.ENTRIES);
        case 1:
          return binarySearch(ch, PinyinSegment1.ENTRIES);
        case 2:
          return binarySearch(ch, PinyinSegment2.ENTRIES);
        case 3:
          return binarySearch(ch, PinyinSegment3.ENTRIES);
        case 4:
          return binarySearch(ch, PinyinSegment4.ENTRIES);
        case 5:
          return binarySearch(ch, PinyinSegment5.ENTRIES);
        case 6:
          return binarySearch(ch, PinyinSegment6.ENTRIES);
        case 7:
          return binarySearch(ch, PinyinSegment7.ENTRIES);
        case 8:
          return binarySearch(ch, PinyinSegment8.ENTRIES);
        case 9:
          return binarySearch(ch, PinyinSegment9.ENTRIES);
        case 10:
          return binarySearch(ch, PinyinSegment10.ENTRIES);
        case 11:
          return binarySearch(ch, PinyinSegment11.ENTRIES);
        case 12:
          return binarySearch(ch, PinyinSegment12.ENTRIES);
        case 13:
          return binarySearch(ch, PinyinSegment13.ENTRIES);
        case 14:
          return binarySearch(ch, PinyinSegment14.ENTRIES);
        case 15:
          return binarySearch(ch, PinyinSegment15.ENTRIES);
        case 16:
          return binarySearch(ch, PinyinSegment16.ENTRIES);
        case 17:
          return binarySearch(ch, PinyinSegment17.ENTRIES);
        case 18:
          return binarySearch(ch, PinyinSegment18.ENTRIES);
        case 19:
          return binarySearch(ch, PinyinSegment19.ENTRIES);
        case 20:
          return binarySearch(ch, PinyinSegment20.ENTRIES);
        case 21:
          return binarySearch(ch, PinyinSegment21.ENTRIES);
        case 22:
          return binarySearch(ch, PinyinSegment22.ENTRIES);
        case 23:
          return binarySearch(ch, PinyinSegment23.ENTRIES);
        case 24:
          return binarySearch(ch, PinyinSegment24.ENTRIES);
        case 25:
          return binarySearch(ch, PinyinSegment25.ENTRIES);
        case 26:
          return binarySearch(ch, PinyinSegment26.ENTRIES);
        case 27:
          return binarySearch(ch, PinyinSegment27.ENTRIES);
        case 28:
          return binarySearch(ch, PinyinSegment28.ENTRIES);
        case 29:
          return binarySearch(ch, PinyinSegment29.ENTRIES);
        case 30:
          return binarySearch(ch, PinyinSegment30.ENTRIES);
        case 31:
          return binarySearch(ch, PinyinSegment31.ENTRIES);
        case 32:
          return binarySearch(ch, PinyinSegment32.ENTRIES);
        case 33:
          return binarySearch(ch, PinyinSegment33.ENTRIES);
        case 34:
          return binarySearch(ch, PinyinSegment34.ENTRIES);
        case 35:
          return binarySearch(ch, PinyinSegment35.ENTRIES);
        case 36:
          return binarySearch(ch, PinyinSegment36.ENTRIES);
        case 37:
          return binarySearch(ch, PinyinSegment37.ENTRIES);
        case 38:
          return binarySearch(ch, PinyinSegment38.ENTRIES);
        case 39:
          return binarySearch(ch, PinyinSegment39.ENTRIES);
        case 40:
          return binarySearch(ch, PinyinSegment40.ENTRIES);
        case 41:
          return binarySearch(ch, PinyinSegment41.ENTRIES);
        case 42:
          return binarySearch(ch, PinyinSegment42.ENTRIES);
        case 43:
          return binarySearch(ch, PinyinSegment43.ENTRIES);
        case 44:
          return binarySearch(ch, PinyinSegment44.ENTRIES);
        case 45:
          return binarySearch(ch, PinyinSegment45.ENTRIES);
        case 46:
          return binarySearch(ch, PinyinSegment46.ENTRIES);
        case 47:
          return binarySearch(ch, PinyinSegment47.ENTRIES);
        case 48:
          return binarySearch(ch, PinyinSegment48.ENTRIES);
        case 49:
          return binarySearch(ch, PinyinSegment49.ENTRIES);
        case 50:
          return binarySearch(ch, PinyinSegment50.ENTRIES);
        default:
          return NOT_FOUND;
      }
    }
    // Chars outside the table bounds, including ASCII, return NOT_FOUND here.
    return NOT_FOUND;
  }
}
