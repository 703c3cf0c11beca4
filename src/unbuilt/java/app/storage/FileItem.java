/*
 * Wraps a java.io.File in ItemBase by passing it straight to the superclass constructor.
 */
package app.storage;

import java.io.File;

import app.items.ItemBase;

public class FileItem extends ItemBase<File> {

    public FileItem(File file) {
        super(file);
    }

}
