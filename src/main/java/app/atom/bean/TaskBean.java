package app.atom.bean;

/**
 * A task handed to the atom agent; callers only name it in log text.
 */
public class TaskBean {
}
