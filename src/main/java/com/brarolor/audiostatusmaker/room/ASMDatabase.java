/*
 * Room database declaring the project and template DAO accessors, which the concrete subclass
 * implements.
 */
package com.brarolor.audiostatusmaker.room;

import app.core.MultiRoleWrapper;
import app.core.ProjectDao;
import app.core.RoomDatabase;

public abstract class ASMDatabase extends RoomDatabase {

    public abstract ProjectDao projectDao();

    public abstract MultiRoleWrapper templateDao();

}
