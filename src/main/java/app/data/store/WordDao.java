/*
 * Declares a bulk insert of many words and a lookup of one word by its name.
 */
package app.data.store;

import androidx.room.Dao;

import java.util.List;

import sharif.vocapower.data.db.entity.Word;

/**
 * Room DAO for the words table; WordDaoImpl holds its statements.
 */
@Dao
public interface WordDao {
    void insertAll(List<Word> words);

    Word findByName(String name);
}
