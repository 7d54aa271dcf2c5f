package app.request;

/**
 * Order of a comment list, sent as the "sorttype" key: newest first or most praised first.
 */
public class SortType {

    public static final int NEW = 0;

    public static final int HOT = 1;
}
