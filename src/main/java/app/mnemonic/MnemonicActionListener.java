package app.mnemonic;

import sharif.vocapower.data.db.entity.Mnemonic;

/**
 * Lists the actions a mnemonic list can ask its host for: adding a new mnemonic, and rating,
 * reporting or editing a given one.
 */
public interface MnemonicActionListener {
    void showAddMnemonicDialog();

    void rateMnemonic(Mnemonic mnemonic);

    void reportMnemonic(Mnemonic mnemonic);

    void editMnemonic(Mnemonic mnemonic);
}
