/*
 * Holds five strings as one immutable group: every field is public and final, assigned once in the
 * constructor with no null checks.
 */
package model.pair;

public final class LabelSet {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public LabelSet(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
