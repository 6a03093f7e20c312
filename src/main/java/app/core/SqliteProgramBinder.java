/*
 * Adapts an SQLiteProgram to ProgramBinder, passing each bind and close straight through. Indices
 * follow SQLite's 1-based numbering.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements ProgramBinder {

    public final SQLiteProgram program;

    public SqliteProgramBinder(SQLiteProgram delegate) {
        // A null delegate is rejected when the binder is built.
        Checks.checkNotNull("delegate", delegate);
        this.program = delegate;
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    /**
     * The interface takes the value first, so the arguments are swapped into SQLiteProgram's
     * (index, value) order.
     */
    @Override
    public final void bindDouble(double value, int index) {
        program.bindDouble(index, value);
    }

    @Override
    public final void bindString(int index, String value) {
        // Null strings are rejected here, so nulls have to go through bindNull.
        Checks.checkNotNull("value", value);
        program.bindString(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        program.close();
    }
}
