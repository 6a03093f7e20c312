/*
 * Concrete Room database. It builds the SQLite open helper through the configured factory and
 * tracks invalidation for template_table and project_table. It declares no required type
 * converters and no auto-migrations. Each DAO is created lazily, once per database instance, under
 * double-checked locking.
 */
package com.brarolor.audiostatusmaker.room;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.BillingFlowParams;
import app.core.Checks;
import app.core.DatabaseConfiguration;
import app.core.FrameQueue;
import app.core.InvalidationTracker;
import app.core.MultiRoleWrapper;
import app.core.OpenCallback;
import app.core.OpenHelper;
import app.core.ProjectDao;
import app.core.ProjectDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ASMDatabase_Impl extends ASMDatabase {
  public volatile ProjectDaoImpl _projectDao;

  public volatile MultiRoleWrapper _templateDao;

  @Override
  public final OpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final FrameQueue _openCallback = new FrameQueue(config, new OpenCallback(this), "a70468b538d61f20d4553a27297692ae", "f40e44eb25851b893612a8c76aabc8d4");
    final Context context = config.context;
    Checks.checkNotNullParameter("context", context);
    final String name = config.name;
    final BillingFlowParams _sqliteConfig = new BillingFlowParams(context, name, _openCallback, false);
    // The helper comes from the factory in the configuration, so the configuration decides how
    // SQLite is opened.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches only the
    // two named tables.
    final Map<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "template_table","project_table");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, meaning neither needs a type converter.
    _typeConvertersMap.put(MultiRoleWrapper.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(ProjectDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Neither auto-migration specs nor auto-migrations are declared, so both lists are empty.
    return new HashSet<>();
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final ProjectDao projectDao() {
    // The volatile field makes the unlocked fast-path read see a fully built DAO. The second null
    // check inside the lock stops two threads from each creating one.
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDaoImpl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public final MultiRoleWrapper templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      // Same double-checked pattern as projectDao, locking on the same instance.
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new MultiRoleWrapper(this);
        }
        return _templateDao;
      }
    }
  }


}
