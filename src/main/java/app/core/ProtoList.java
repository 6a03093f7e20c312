package app.core;

import java.util.List;

/**
 * The list a repeated protocol buffer field holds its values in.
 */
public interface ProtoList extends List {
}
