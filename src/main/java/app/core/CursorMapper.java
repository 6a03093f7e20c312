/*
 * Maps only the row the cursor now points at, with no other input.
 */
package app.core;

import android.database.Cursor;

/**
 * Turns the current row of a cursor into an object.
 */
public interface CursorMapper {
    Object map(Cursor cursor);
}
