/*
 * Holds one public constant array of fifteen integer attribute ids, kept together as a shared
 * table.
 */
package ui.attrs;

public final class AttrIds {

  public static final int[] attrIds = {
    16843071,
    16843072,
    2130968797,
    2130968798,
    2130968799,
    2130968801,
    2130968802,
    2130968803,
    2130968979,
    2130968980,
    2130968982,
    2130968983,
    2130968985,
    2130969042,
    2130969046
  };

}
