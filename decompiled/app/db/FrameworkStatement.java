package app.db;

import android.database.sqlite.SQLiteStatement;

import sqlite.SupportStatement;

public final class FrameworkStatement extends FrameworkProgram implements SupportStatement {

    public final SQLiteStatement statement;

    /**
     * Thin delegate to an Android SQLiteStatement.
     */
    public FrameworkStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override // sqlite.SupportStatement
    public final long executeInsert() {
        // Returns the new row ID, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    @Override // sqlite.SupportStatement
    public final int executeUpdateDelete() {
        // Returns the number of rows affected.
        return this.statement.executeUpdateDelete();
    }
}
