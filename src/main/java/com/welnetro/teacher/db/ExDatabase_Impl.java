package com.welnetro.teacher.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import unnamed.RoomOpenHelper;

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
import unnamed.p7;
import unnamed.r7;
import unnamed.t7;
import unnamed.u7;

/**
 * Room database for the ex_teacher, ex_subject, ex_papers, ex_question and ex_answer tables. The
 * table names, column lists and schema hash here must all change together, or opening the database
 * fails validation.
 */
public final class ExDatabase_Impl extends ExDatabase {
  /**
   * The three DAO fields are volatile so the unlocked first read in each getter never sees an
   * instance that is only partly built.
   */
  private volatile TeacherDao teacherDao;

  private volatile SubjectDao subjectDao;

  private volatile PaperDao answerDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table created below, or writes to a missing table never notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ex_teacher","ex_subject","ex_papers","ex_question","ex_answer");
  }

  @Override
  protected u7 createOpenHelper(DatabaseConfiguration configuration) {
    // The version here is 4. The same hash string is written into room_master_table below and
    // passed as the identity hash after this delegate, so the two must stay equal.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(t7 _db) {
        // Every statement uses IF NOT EXISTS, so running this against a partly created file does
        // not fail on the tables that already exist.
        _db.s("CREATE TABLE IF NOT EXISTS `ex_teacher` (`id` TEXT NOT NULL, `account` TEXT, `name` TEXT, `sex` TEXT, `avatar` TEXT, `phone` TEXT, `subject` TEXT, `Education` TEXT, `isGradeTeacher` INTEGER NOT NULL, `teamTeacherList` TEXT NOT NULL, `subjectsTeacherList` TEXT NOT NULL, `schoolTeacherList` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE INDEX IF NOT EXISTS `index_ex_teacher_id` ON `ex_teacher` (`id`)");
        _db.s("CREATE TABLE IF NOT EXISTS `ex_subject` (`priority` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL)");
        _db.s("CREATE UNIQUE INDEX IF NOT EXISTS `index_ex_subject_id` ON `ex_subject` (`id`)");
        _db.s("CREATE TABLE IF NOT EXISTS `ex_papers` (`id` INTEGER NOT NULL, `SubjectTypeId` INTEGER, `GradeId` INTEGER, `GradeName` TEXT, `SubjectTypeName` TEXT, `PapersPushId` INTEGER NOT NULL, `Totalcount` INTEGER, `SubCount` INTEGER, `ReadCount` INTEGER, `ExaminationPapersTypeId` INTEGER, `ExaminationPapersTypeName` TEXT, `PaperName` TEXT, `ReadStatus` INTEGER, `CanEndDateTime` TEXT, `CanStartDateTime` TEXT, `TeacherId` INTEGER, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `ex_question` (`id` INTEGER NOT NULL, `question` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS `ex_answer` (`answer_id` TEXT NOT NULL, `Stu_Id` INTEGER NOT NULL, `QuestionId` INTEGER NOT NULL, `ExaminationPapersId` INTEGER NOT NULL, `StudentQuestionsTasksId` INTEGER NOT NULL, `Serial` TEXT, `CreateDateTime` TEXT, `Status` TEXT, `Fraction` REAL, `Answer` TEXT, `IsTrue` INTEGER NOT NULL, `Comment` TEXT, `IsMarking` INTEGER NOT NULL, `QuestionAnswerTypeId` TEXT, `PapersModelType` INTEGER, `StudentName` TEXT, `ExaminationPapersPushId` INTEGER, `StudentQuestionsTasksStatus` INTEGER, `ReadOverTeacherId` INTEGER, `TeamId` INTEGER, `QuestionTypeId` INTEGER, `Version` TEXT, `Source` TEXT, `IsChange` INTEGER NOT NULL, `WarningType` INTEGER, PRIMARY KEY(`answer_id`))");
        _db.s("CREATE INDEX IF NOT EXISTS `index_ex_answer_answer_id` ON `ex_answer` (`answer_id`)");
        // Row id 42 with INSERT OR REPLACE keeps exactly one hash row, however often this runs.
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50363c2e1f1cb0750f233cc5e1b99199')");
      }

      @Override
      public void dropAllTables(t7 _db) {
        // Tables are dropped before callbacks are told, so onDestructiveMigration always sees the
        // empty schema.
        _db.s("DROP TABLE IF EXISTS `ex_teacher`");
        _db.s("DROP TABLE IF EXISTS `ex_subject`");
        _db.s("DROP TABLE IF EXISTS `ex_papers`");
        _db.s("DROP TABLE IF EXISTS `ex_question`");
        _db.s("DROP TABLE IF EXISTS `ex_answer`");
        // mCallbacks may be null when no callbacks were registered, so every loop here guards it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(t7 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(t7 _db) {
        // mDatabase is assigned before the tracker and the callbacks run, so they already see the
        // open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(t7 _db) {
      }

      @Override
      public void onPreMigrate(t7 _db) {
        p7.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(t7 _db) {
        // The capacity matches the column count: 12 here, 3 for ex_subject, 16 for ex_papers, 2
        // for ex_question, 25 for ex_answer.
        final HashMap<String, r7.a> _columnsTeacher = new HashMap<String, r7.a>(12);
        // Each entry must agree with the DDL in createAllTables. The third argument is true
        // exactly where that DDL says NOT NULL, and 1 marks the PRIMARY KEY column.
        _columnsTeacher.put("id", new r7.a("id", "TEXT", true, 1, null, 1));
        _columnsTeacher.put("account", new r7.a("account", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("name", new r7.a("name", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("sex", new r7.a("sex", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("avatar", new r7.a("avatar", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("phone", new r7.a("phone", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("subject", new r7.a("subject", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("Education", new r7.a("Education", "TEXT", false, 0, null, 1));
        _columnsTeacher.put("isGradeTeacher", new r7.a("isGradeTeacher", "INTEGER", true, 0, null, 1));
        _columnsTeacher.put("teamTeacherList", new r7.a("teamTeacherList", "TEXT", true, 0, null, 1));
        _columnsTeacher.put("subjectsTeacherList", new r7.a("subjectsTeacherList", "TEXT", true, 0, null, 1));
        _columnsTeacher.put("schoolTeacherList", new r7.a("schoolTeacherList", "TEXT", true, 0, null, 1));
        final HashSet<r7.b> _foreignKeysTeacher = new HashSet<r7.b>(0);
        final HashSet<r7.d> _indicesTeacher = new HashSet<r7.d>(1);
        // The false flag matches the plain CREATE INDEX. ex_subject below passes true for its
        // CREATE UNIQUE INDEX.
        _indicesTeacher.add(new r7.d("index_ex_teacher_id", false, Arrays.asList("id")));
        final r7 _infoTeacher = new r7("ex_teacher", _columnsTeacher, _foreignKeysTeacher, _indicesTeacher);
        // This reads the description of the table as it actually exists in the opened file, for
        // comparison with the expected one.
        final r7 _existingTeacher = r7.a(_db, "ex_teacher");
        // Tables are checked in a fixed order, and the first mismatch returns at once, so later
        // tables go unchecked. The message names the table, the entity class, and both
        // descriptions.
        if (!_infoTeacher.equals(_existingTeacher)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_teacher(com.welnetro.teacher.vo.entity.Teacher).\n"
                  + " Expected:\n" + _infoTeacher + "\n"
                  + " Found:\n" + _existingTeacher);
        }
        final HashMap<String, r7.a> _columnsSubject = new HashMap<String, r7.a>(3);
        _columnsSubject.put("priority", new r7.a("priority", "INTEGER", true, 1, null, 1));
        _columnsSubject.put("id", new r7.a("id", "INTEGER", true, 0, null, 1));
        _columnsSubject.put("name", new r7.a("name", "TEXT", true, 0, null, 1));
        final HashSet<r7.b> _foreignKeysSubject = new HashSet<r7.b>(0);
        final HashSet<r7.d> _indicesSubject = new HashSet<r7.d>(1);
        _indicesSubject.add(new r7.d("index_ex_subject_id", true, Arrays.asList("id")));
        final r7 _infoSubject = new r7("ex_subject", _columnsSubject, _foreignKeysSubject, _indicesSubject);
        final r7 _existingSubject = r7.a(_db, "ex_subject");
        if (!_infoSubject.equals(_existingSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_subject(com.welnetro.teacher.vo.entity.Subject).\n"
                  + " Expected:\n" + _infoSubject + "\n"
                  + " Found:\n" + _existingSubject);
        }
        final HashMap<String, r7.a> _columnsPapers = new HashMap<String, r7.a>(16);
        _columnsPapers.put("id", new r7.a("id", "INTEGER", true, 1, null, 1));
        _columnsPapers.put("SubjectTypeId", new r7.a("SubjectTypeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("GradeId", new r7.a("GradeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("GradeName", new r7.a("GradeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("SubjectTypeName", new r7.a("SubjectTypeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("PapersPushId", new r7.a("PapersPushId", "INTEGER", true, 0, null, 1));
        _columnsPapers.put("Totalcount", new r7.a("Totalcount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("SubCount", new r7.a("SubCount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ReadCount", new r7.a("ReadCount", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ExaminationPapersTypeId", new r7.a("ExaminationPapersTypeId", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("ExaminationPapersTypeName", new r7.a("ExaminationPapersTypeName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("PaperName", new r7.a("PaperName", "TEXT", false, 0, null, 1));
        _columnsPapers.put("ReadStatus", new r7.a("ReadStatus", "INTEGER", false, 0, null, 1));
        _columnsPapers.put("CanEndDateTime", new r7.a("CanEndDateTime", "TEXT", false, 0, null, 1));
        _columnsPapers.put("CanStartDateTime", new r7.a("CanStartDateTime", "TEXT", false, 0, null, 1));
        _columnsPapers.put("TeacherId", new r7.a("TeacherId", "INTEGER", false, 0, null, 1));
        final HashSet<r7.b> _foreignKeysPapers = new HashSet<r7.b>(0);
        final HashSet<r7.d> _indicesPapers = new HashSet<r7.d>(0);
        final r7 _infoPapers = new r7("ex_papers", _columnsPapers, _foreignKeysPapers, _indicesPapers);
        final r7 _existingPapers = r7.a(_db, "ex_papers");
        if (!_infoPapers.equals(_existingPapers)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_papers(com.welnetro.teacher.vo.entity.Papers).\n"
                  + " Expected:\n" + _infoPapers + "\n"
                  + " Found:\n" + _existingPapers);
        }
        final HashMap<String, r7.a> _columnsQuestion = new HashMap<String, r7.a>(2);
        _columnsQuestion.put("id", new r7.a("id", "INTEGER", true, 1, null, 1));
        _columnsQuestion.put("question", new r7.a("question", "TEXT", true, 0, null, 1));
        final HashSet<r7.b> _foreignKeysQuestion = new HashSet<r7.b>(0);
        final HashSet<r7.d> _indicesQuestion = new HashSet<r7.d>(0);
        final r7 _infoQuestion = new r7("ex_question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final r7 _existingQuestion = r7.a(_db, "ex_question");
        if (!_infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_question(com.welnetro.teacher.vo.entity.PapersQuestion).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, r7.a> _columnsAnswer = new HashMap<String, r7.a>(25);
        _columnsAnswer.put("answer_id", new r7.a("answer_id", "TEXT", true, 1, null, 1));
        _columnsAnswer.put("Stu_Id", new r7.a("Stu_Id", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("QuestionId", new r7.a("QuestionId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("ExaminationPapersId", new r7.a("ExaminationPapersId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("StudentQuestionsTasksId", new r7.a("StudentQuestionsTasksId", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("Serial", new r7.a("Serial", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("CreateDateTime", new r7.a("CreateDateTime", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Status", new r7.a("Status", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Fraction", new r7.a("Fraction", "REAL", false, 0, null, 1));
        _columnsAnswer.put("Answer", new r7.a("Answer", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsTrue", new r7.a("IsTrue", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("Comment", new r7.a("Comment", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsMarking", new r7.a("IsMarking", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("QuestionAnswerTypeId", new r7.a("QuestionAnswerTypeId", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("PapersModelType", new r7.a("PapersModelType", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("StudentName", new r7.a("StudentName", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("ExaminationPapersPushId", new r7.a("ExaminationPapersPushId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("StudentQuestionsTasksStatus", new r7.a("StudentQuestionsTasksStatus", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("ReadOverTeacherId", new r7.a("ReadOverTeacherId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("TeamId", new r7.a("TeamId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("QuestionTypeId", new r7.a("QuestionTypeId", "INTEGER", false, 0, null, 1));
        _columnsAnswer.put("Version", new r7.a("Version", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("Source", new r7.a("Source", "TEXT", false, 0, null, 1));
        _columnsAnswer.put("IsChange", new r7.a("IsChange", "INTEGER", true, 0, null, 1));
        _columnsAnswer.put("WarningType", new r7.a("WarningType", "INTEGER", false, 0, null, 1));
        final HashSet<r7.b> _foreignKeysAnswer = new HashSet<r7.b>(0);
        final HashSet<r7.d> _indicesAnswer = new HashSet<r7.d>(1);
        _indicesAnswer.add(new r7.d("index_ex_answer_answer_id", false, Arrays.asList("answer_id")));
        final r7 _infoAnswer = new r7("ex_answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final r7 _existingAnswer = r7.a(_db, "ex_answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "ex_answer(com.welnetro.teacher.vo.entity.StudentAnswer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // All five tables match, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50363c2e1f1cb0750f233cc5e1b99199", "92b8029731b72249667eeedd410e98e3");
    // The open callback carries all the create, migrate and validate logic. The factory from the
    // configuration only builds the helper around it.
    final u7.b _sqliteConfig = u7.b.a(configuration.context)
        .c(configuration.name)
        .b(_openCallback)
        .a();
    return configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
  }

  @Override
  public PaperDao answerDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock ensures only one PaperDaoImpl is ever created.
    if (answerDao != null) {
      return answerDao;
    } else {
      synchronized(this) {
        if(answerDao == null) {
          answerDao = new PaperDaoImpl(this);
        }
        return answerDao;
      }
    }
  }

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
