// Stand-in for com.bumptech.glide.load.resource.file.FileResource (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide.load.resource.file;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResource implements Resource<File> {
    private final File file;

    public FileResource(File file) {
        this.file = file;
    }

    @Override
    public File get() {
        return file;
    }
}
