/*
 * Mutable holder that pairs a file's name and path with an int flag. The only constructor sets all
 * three values, and the setters can replace them later.
 */
package com.drarolia.brarinia.model;

import org.jetbrains.annotations.NotNull;

public final class AddFile {

    public String fileName = "";

    public String filePath = "";

    /**
     * The flag is an int, not a boolean. isAdd() returns it unchanged, and the code assigns no
     * meaning to any value.
     */
    public int isAdd;

    public AddFile(@NotNull String fileName, @NotNull String filePath, int isAdd) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isAdd = isAdd;
    }

    @NotNull
    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(@NotNull String fileName) {
        this.fileName = fileName;
    }

    @NotNull
    public final String getFilePath() {
        return filePath;
    }

    public final void setFilePath(@NotNull String filePath) {
        this.filePath = filePath;
    }

    public final int isAdd() {
        return isAdd;
    }

    public final void setAdd(int add) {
        isAdd = add;
    }
}
