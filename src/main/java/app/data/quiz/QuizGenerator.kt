/*
 * Builds multiple-choice quizzes for one lesson and stores them, running as a function over an
 * Anko async context. It first counts stored quiz rows matching the lesson's category and lesson
 * name through a hand-built Room query, and stops if any exist, so a lesson's quizzes are only
 * generated once. Otherwise each comma-separated lesson word becomes one Quiz whose prompt is the
 * word's meaning and whose choices are that word plus three other lesson words. The finished list
 * is shuffled and inserted in a single transaction.
 */
package app.data.quiz

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.data.store.QuizDaoImpl
import org.jetbrains.anko.AnkoAsyncContext
import sharif.vocapower.data.db.entity.Lesson
import sharif.vocapower.data.db.entity.Quiz

class QuizGenerator(
    val repository: ContentRepository,
    val lesson: Lesson
) : (AnkoAsyncContext<ContentRepository>) -> Unit {

    override fun invoke(it: AnkoAsyncContext<ContentRepository>) {
        val quizDao = repository.database.quizDao() as QuizDaoImpl
        val categoryName = lesson.categoryName
        val lessonName = lesson.lessonName
        // Count the quizzes already stored for this lesson
        val query = RoomSQLiteQuery.acquire(
            "SELECT COUNT(id) FROM quiz WHERE categoryName =? AND lessonName =?",
            2
        )
        // Null names are bound as SQL NULL, and "= NULL" matches no row, so such a lesson always
        // counts 0.
        if (categoryName == null) query.bindNull(1) else query.bindString(1, categoryName)
        if (lessonName == null) query.bindNull(2) else query.bindString(2, lessonName)
        quizDao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(quizDao.database, query, false, null)
        val count = try {
            // An empty cursor yields 0, and the finally block closes the cursor and releases the
            // pooled query even if reading throws.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
        if (count > 0) return
        //No quiz for curren lesson
        val quizList = mutableListOf<Quiz>()
        val questionWords = lesson.words.split(",").map {
            it.trim().toLowerCase()
        }.toList()

        if (questionWords.isEmpty()) return
        //Not suppose to occure
        val mWords: MutableList<String> = questionWords.toMutableList()
        questionWords.forEach { word: String ->
            val wordR = repository.database.wordDao().findByName(word)
            // Removing the answer first keeps it out of its own distractors.
            mWords.remove(word)
            val shuffled = mWords.shuffled()
            // Needs at least four lesson words, since subList(0, 3) throws
            // IndexOutOfBoundsException when fewer than three other words remain.
            val choices: MutableList<String> = shuffled.subList(0, 3).toMutableList()
            choices.add(wordR.name.toLowerCase())
            val choiceStr = StringBuilder()
            var counter = 1
            // The counter reaches choices.size only on the last item, so for [b, d, a, c] the
            // result is "b,d,a,c" with no trailing comma.
            choices.shuffled().forEach {
                choiceStr.append(
                    if (counter == choices.size) it else it + ","
                )
                counter++
            }
            val quiz = Quiz(
                lesson.categoryName,
                wordR.meaning!!,
                choiceStr.toString(),
                wordR.name.toLowerCase(),
                lesson.lessonName,
                false
            )
            quizList.add(quiz)
            mWords.add(wordR.name.toLowerCase()) //Back for other Questions
        }
        val insertDao = repository.database.quizDao() as QuizDaoImpl
        val quizzes = quizList.shuffled().toMutableList()
        insertDao.database.assertNotSuspendingTransaction()
        // Without setTransactionSuccessful, endTransaction rolls back, so either every quiz is
        // inserted or none is.
        insertDao.database.beginTransaction()
        try {
            insertDao.insertionAdapter.insert(quizzes)
            insertDao.database.setTransactionSuccessful()
        } finally {
            insertDao.database.endTransaction()
        }
    }
}
