/*
 * Room database implementation for five tables (ex_teacher, ex_subject, ex_papers, ex_question,
 * ex_answer) and three lazily created DAOs. Room calls createOpenHelper, which wraps a
 * RoomOpenHelper delegate at schema version 4. In that delegate, createAllTables builds a fresh
 * database, dropAllTables clears one for a destructive migration, and onValidateSchema checks an
 * existing file against the expected tables after migrations. The identity hash written by
 * createAllTables must equal the first hash handed to RoomOpenHelper, so the schema text and the
 * hash have to change together. createInvalidationTracker names the same five tables so that
 * changes to them can be observed, and the three DAO getters share one lock on this instance.
 */
package com.welnetro.teacher.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.PaperDao;
import unnamed.PaperDaoImpl;
import unnamed.SubjectDao;
import unnamed.SubjectDaoImpl;
import unnamed.TeacherDao;
import unnamed.TeacherDaoImpl;

public final class ExDatabase_Impl extends ExDatabase {
  /**
   * Cached DAO instances. They are volatile so that the unlocked first read in each getter sees an
   * instance fully built by another thread.
   */
  private volatile TeacherDao teacherDao;

  private volatile SubjectDao subjectDao;

  /**
   * Holds the PaperDao returned by answerDao(); the field and getter names differ from the DAO
   * type.
   */
  private volatile PaperDao answerDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no views are declared, so only the
    // listed tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created below; a table left out here would have its
    // changes go unreported to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ex_teacher","ex_subject","ex_papers","ex_question","ex_answer");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) declares schema version 4; a file at another version goes through the migrations
    // or destructive rebuild allowed by configuration before it is validated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ex_teacher is keyed by a text id and also gets a separate non-unique index on that same
        // column; isGradeTeacher and the three list columns are NOT NULL with no default, so
        // inserts must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ex_teacher` (`id` TEXT NOT NULL, `account` TEXT, `name` TEXT, `sex` TEXT, `avatar` TEXT, `phone` TEXT, `subject` TEXT, `Education` TEXT, `isGradeTeacher` INTEGER NOT NULL, `teamTeacherList` TEXT NOT NULL, `subjectsTeacherList` TEXT NOT NULL, `schoolTeacherList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ex_teacher_id` ON `ex_teacher` (`id`)");
        // In ex_subject, priority is the autoincrementing row key, while id is made unique by the
        // index created next, so inserting a second row with an existing id violates that index
        // rather than the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ex_subject` (`priority` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ex_subject_id` ON `ex_subject` (`id`)");
        // ex_papers and ex_question use integer primary keys and no extra index, which matches the
        // empty index sets expected in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ex_papers` (`id` INTEGER NOT NULL, `SubjectTypeId` INTEGER, `GradeId` INTEGER, `GradeName` TEXT, `SubjectTypeName` TEXT, `PapersPushId` INTEGER NOT NULL, `Totalcount` INTEGER, `SubCount` INTEGER, `ReadCount` INTEGER, `ExaminationPapersTypeId` INTEGER, `ExaminationPapersTypeName` TEXT, `PaperName` TEXT, `ReadStatus` INTEGER, `CanEndDateTime` TEXT, `CanStartDateTime` TEXT, `TeacherId` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ex_question` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // ex_answer has a text key answer_id and 25 columns; eight of them (answer_id, Stu_Id,
        // QuestionId, ExaminationPapersId, StudentQuestionsTasksId, IsTrue, IsMarking, IsChange)
        // are NOT NULL with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ex_answer` (`answer_id` TEXT NOT NULL, `Stu_Id` INTEGER NOT NULL, `QuestionId` INTEGER NOT NULL, `ExaminationPapersId` INTEGER NOT NULL, `StudentQuestionsTasksId` INTEGER NOT NULL, `Serial` TEXT, `CreateDateTime` TEXT, `Status` TEXT, `Fraction` REAL, `Answer` TEXT, `IsTrue` INTEGER NOT NULL, `Comment` TEXT, `IsMarking` INTEGER NOT NULL, `QuestionAnswerTypeId` TEXT, `PapersModelType` INTEGER, `StudentName` TEXT, `ExaminationPapersPushId` INTEGER, `StudentQuestionsTasksStatus` INTEGER, `ReadOverTeacherId` INTEGER, `TeamId` INTEGER, `QuestionTypeId` INTEGER, `Version` TEXT, `Source` TEXT, `IsChange` INTEGER NOT NULL, `WarningType` INTEGER, PRIMARY KEY(`answer_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ex_answer_answer_id` ON `ex_answer` (`answer_id`)");
        // room_master_table holds the identity hash in a single row with id 42. dropAllTables
        // leaves this table in place, and INSERT OR REPLACE then overwrites that row on recreation
        // instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first hash passed to RoomOpenHelper below, because Room
        // compares the stored value with it when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50363c2e1f1cb0750f233cc5e1b99199')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the order of these five drops does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `ex_teacher`");
        _db.execSQL("DROP TABLE IF EXISTS `ex_subject`");
        _db.execSQL("DROP TABLE IF EXISTS `ex_papers`");
        _db.execSQL("DROP TABLE IF EXISTS `ex_question`");
        _db.execSQL("DROP TABLE IF EXISTS `ex_answer`");
        // mCallbacks is the registered callback list and may be null when none were added. Each
        // callback hears of the destructive migration only after all five tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file and forwards the event to each registered
        // callback in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized and before callbacks
        // run, so both of them work on the database that was just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers ahead of migrations; onPostMigrate has nothing to restore,
        // since no FTS tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, affinity, notNull, primary-key position and default value;
        // the key column gets position 1 and all others 0.
        final HashMap<String, TableInfo.Column> _columnsTeacher = new HashMap<String, TableInfo.Column>(12);
        _columnsTeacher.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTeacher.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("Education", new TableInfo.Column("Education", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("isGradeTeacher", new TableInfo.Column("isGradeTeacher", "INTEGER", true, 0, null, 1));
        _columnsTeacher.put("teamTeacherList", new TableInfo.Column("teamTeacherList", "TEXT", true, 0, null, 1));
        _columnsTeacher.put("subjectsTeacherList", new TableInfo.Column("subjectsTeacherList", "TEXT", true, 0, null, 1));
        _columnsTeacher.put("schoolTeacherList", new TableInfo.Column("schoolTeacherList", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacher = new HashSet<TableInfo.Index>(1);
        _indicesTeacher.add(new TableInfo.Index("index_ex_teacher_id", false, Arrays.asList("id")));
        final TableInfo _infoTeacher = new TableInfo("ex_teacher", _columnsTeacher, _foreignKeysTeacher, _indicesTeacher);
        // TableInfo.read inspects the table as it exists in the file, and equals compares the
        // columns, foreign keys and indices. For example, an ex_teacher whose isGradeTeacher
        // allows NULL reads back with notNull false, fails the comparison, and the returned
        // message prints the expected and found schemas.
        final TableInfo _existingTeacher = TableInfo.read(_db, "ex_teacher");
        // Checks run in the order teacher, subject, papers, question, answer and return at the
        // first mismatch, so the tables after it are not examined.
        if (!_infoTeacher.equals(_existingTeacher)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_teacher(com.welnetro.teacher.vo.entity.Teacher).\n"
                  + " Expected:\n" + _infoTeacher + "\n"
                  + " Found:\n" + _existingTeacher);
        }
        final HashMap<String, TableInfo.Column> _columnsSubject = new HashMap<String, TableInfo.Column>(3);
        _columnsSubject.put("priority", new TableInfo.Column("priority", "INTEGER", true, 1, null, 1));
        _columnsSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsSubject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubject = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX above; the teacher and answer
        // indices pass false because they were created without UNIQUE.
        _indicesSubject.add(new TableInfo.Index("index_ex_subject_id", true, Arrays.asList("id")));
        final TableInfo _infoSubject = new TableInfo("ex_subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        final TableInfo _existingSubject = TableInfo.read(_db, "ex_subject");
        if (!_infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_subject(com.welnetro.teacher.vo.entity.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        // The 16 entries mirror the ex_papers CREATE TABLE, where only id and PapersPushId are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsPapers = new HashMap<String, TableInfo.Column>(16);
        _columnsPapers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPapers.put("SubjectTypeId", new TableInfo.Column("SubjectTypeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("GradeId", new TableInfo.Column("GradeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("GradeName", new TableInfo.Column("GradeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("SubjectTypeName", new TableInfo.Column("SubjectTypeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("PapersPushId", new TableInfo.Column("PapersPushId", "INTEGER", true, 0, null, 1));
        _columnsPapers.put("Totalcount", new TableInfo.Column("Totalcount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("SubCount", new TableInfo.Column("SubCount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ReadCount", new TableInfo.Column("ReadCount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ExaminationPapersTypeId", new TableInfo.Column("ExaminationPapersTypeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ExaminationPapersTypeName", new TableInfo.Column("ExaminationPapersTypeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("PaperName", new TableInfo.Column("PaperName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("ReadStatus", new TableInfo.Column("ReadStatus", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("CanEndDateTime", new TableInfo.Column("CanEndDateTime", "TEXT", false, 0, null, 1));
        _columnsPapers.put("CanStartDateTime", new TableInfo.Column("CanStartDateTime", "TEXT", false, 0, null, 1));
        _columnsPapers.put("TeacherId", new TableInfo.Column("TeacherId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPapers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPapers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPapers = new TableInfo("ex_papers", _columnsPapers, _foreignKeysPapers, _indicesPapers);
        final TableInfo _existingPapers = TableInfo.read(_db, "ex_papers");
        if (!_infoPapers.equals(_existingPapers)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_papers(com.welnetro.teacher.vo.entity.Papers).\n"
                  + " Expected:\n" + _infoPapers + "\n"
                  + " Found:\n" + _existingPapers);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(2);
        _columnsQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("ex_question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "ex_question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_question(com.welnetro.teacher.vo.entity.PapersQuestion).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // The 25 entries must stay in step with the ex_answer CREATE TABLE. A column added to one
        // but not the other makes validation after a migration fail for this table.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(25);
        _columnsAnswer.put("answer_id", new TableInfo.Column("answer_id", "TEXT", true, 1, null, 1));
        _columnsAnswer.put("Stu_Id", new TableInfo.Column("Stu_Id", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("QuestionId", new TableInfo.Column("QuestionId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("ExaminationPapersId", new TableInfo.Column("ExaminationPapersId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("StudentQuestionsTasksId", new TableInfo.Column("StudentQuestionsTasksId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("Serial", new TableInfo.Column("Serial", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("CreateDateTime", new TableInfo.Column("CreateDateTime", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Status", new TableInfo.Column("Status", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Fraction", new TableInfo.Column("Fraction", "REAL", false, 0, null, 1));
        _columnsAnswer.put("Answer", new TableInfo.Column("Answer", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsTrue", new TableInfo.Column("IsTrue", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("Comment", new TableInfo.Column("Comment", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsMarking", new TableInfo.Column("IsMarking", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("QuestionAnswerTypeId", new TableInfo.Column("QuestionAnswerTypeId", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("PapersModelType", new TableInfo.Column("PapersModelType", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("StudentName", new TableInfo.Column("StudentName", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("ExaminationPapersPushId", new TableInfo.Column("ExaminationPapersPushId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("StudentQuestionsTasksStatus", new TableInfo.Column("StudentQuestionsTasksStatus", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("ReadOverTeacherId", new TableInfo.Column("ReadOverTeacherId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("TeamId", new TableInfo.Column("TeamId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("QuestionTypeId", new TableInfo.Column("QuestionTypeId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("Version", new TableInfo.Column("Version", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Source", new TableInfo.Column("Source", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsChange", new TableInfo.Column("IsChange", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("WarningType", new TableInfo.Column("WarningType", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(1);
        _indicesAnswer.add(new TableInfo.Index("index_ex_answer_answer_id", false, Arrays.asList("answer_id")));
        final TableInfo _infoAnswer = new TableInfo("ex_answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(_db, "ex_answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_answer(com.welnetro.teacher.vo.entity.StudentAnswer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // Reached only when all five tables match their expected TableInfo.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50363c2e1f1cb0750f233cc5e1b99199", "92b8029731b72249667eeedd410e98e3");
    // The helper is configured with the context, the database name and the callback above, and the
    // factory from configuration decides the concrete SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public PaperDao answerDao() {
    // Double-checked locking: once the DAO exists, the volatile read returns it without locking,
    // and the second null check inside the lock stops two threads that both saw null from building
    // two instances.
    if (answerDao != null) {
      return answerDao;
    } else {
      // All three getters lock on this same object, so the first creation of one DAO briefly
      // blocks the first creation of the others.
      synchronized(this) {
        if(answerDao == null) {
          // PaperDaoImpl receives this database, so the cached DAO is tied to this instance for
          // its whole life.
          answerDao = new PaperDaoImpl(this);
        }
        return answerDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as answerDao(), with its own field.
   */
  @Override
  public SubjectDao subjectDao() {
    if (subjectDao != null) {
      return subjectDao;
    } else {
      synchronized(this) {
        if(subjectDao == null) {
          subjectDao = new SubjectDaoImpl(this);
        }
        return subjectDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern, building a TeacherDaoImpl at most once per database
   * instance.
   */
  @Override
  public TeacherDao teacherDao() {
    if (teacherDao != null) {
      return teacherDao;
    } else {
      synchronized(this) {
        if(teacherDao == null) {
          teacherDao = new TeacherDaoImpl(this);
        }
        return teacherDao;
      }
    }
  }
}
