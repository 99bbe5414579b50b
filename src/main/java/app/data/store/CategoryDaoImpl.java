/*
 * Implements the category DAO by holding a Room database and an insertion adapter that writes
 * Category objects to the category table. The adapter supplies an INSERT OR REPLACE statement and
 * binds the five entity fields to its placeholders in column order. A row whose key already exists
 * is therefore replaced rather than rejected.
 */
package app.data.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import sharif.vocapower.data.db.entity.Category;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Category> insertionAdapter;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // A getter that returns null is bound as SQL NULL; otherwise its string is bound.
        // Placeholder index i here must match the i-th column listed in createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `category` (`id`,`name`,`type`,`solved`,`scores`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Category value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getType());
                }
                if (value.getSolved() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSolved());
                }
                if (value.getScores() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScores());
                }
            }
        };
    }

}
