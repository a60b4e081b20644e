/*
 * Uploads a file after an optional size check of 25 * 1024 * 1024 = 26,214,400 bytes. The intended
 * call order is checkFileSize, then reduceImageIfIsNecessary, then execute; the first two return
 * this for chaining. isValid starts true, so skipping checkFileSize skips the limit entirely.
 * execute reports an invalid or null file straight to failure and uploads otherwise.
 */
package com.sellaza.sellaza.domain.usecases.moment;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.entities.UploadedFile;
import com.sellaza.sellaza.domain.usecases.UseCase;
import com.sellaza.sellaza.utils.FileUtils;
import com.sellaza.sellaza.utils.ImageUtils;

import java.io.File;

import rx.functions.Action1;

public class FileUploadUseCase extends UseCase<UploadedFile> {
    private String filePath;
    private File file;
    private boolean isValid = true;

    public FileUploadUseCase(File file) {
        this.file = file;
    }

    /**
     * With the path constructor, getSource turns filePath into a File; a null path leaves file
     * null.
     */
    public FileUploadUseCase(String filePath) {
        this.filePath = filePath;
        this.file = getSource();
    }

    public FileUploadUseCase checkFileSize() {
        // The comparison is strict, so a file of exactly 26,214,400 bytes is rejected.
        isValid = FileUtils.sizeInBytes(file) < 25 * 1024 * 1024;
        return this;
    }

    /**
     * Acts only after a failed check: it shrinks the image with ImageUtils, then re-measures it
     * against the same limit.
     */
    public FileUploadUseCase reduceImageIfIsNecessary() {
        if (!isValid) {
            if (file != null) {
                file = ImageUtils.reducePhoto(file, null);
            }
            isValid = FileUtils.sizeInBytes(file) < 25 * 1024 * 1024;
        }
        return this;
    }

    private File getSource() {
        // The path wins when present; otherwise the already assigned file, if any, is returned.
        return filePath != null ? new File(filePath) : file;
    }

    @Override
    public void execute(final Action1<UploadedFile> success, final Action1<Throwable> failure) {
        super.execute(success, failure);
        if (!isValid) {
            // A failed size check is reported synchronously with a bare Exception, and no upload
            // is attempted.
            failure.call(new Exception());
        } else if (file != null) {
            SellazaApplication.getDataStoreMediator().createFile(file).subscribe(this);
        } else {
            // A missing file is signalled as a NullPointerException passed to failure rather than
            // thrown.
            failure.call(new NullPointerException());
        }
    }


}
