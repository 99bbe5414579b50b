/*
 * Writes a list of mnemonics through the mnemonic DAO's insertion adapter in a single transaction;
 * MnemonicListener builds the list from query results and runs this task through AsyncTask.
 */
package app.data.quiz;

import java.util.List;

import app.data.store.MnemonicDaoImpl;

public final class InsertMnemonicsTask implements Runnable {
    public final MnemonicRepository repository;
    public final List mnemonics;

    public InsertMnemonicsTask(MnemonicRepository repository, List mnemonics) {
        this.repository = repository;
        this.mnemonics = mnemonics;
    }

    @Override
    public final void run() {
        MnemonicDaoImpl mnemonicDao = (MnemonicDaoImpl) this.repository.database.mnemonicDao();
        mnemonicDao.database.assertNotSuspendingTransaction();
        // Either the whole list is written or, if an insert throws, none of it is committed.
        mnemonicDao.database.beginTransaction();
        try {
            mnemonicDao.insertionAdapter.insert(this.mnemonics);
            mnemonicDao.database.setTransactionSuccessful();
        } finally {
            mnemonicDao.database.endTransaction();
        }
    }
}
