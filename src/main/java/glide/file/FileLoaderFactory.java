/*
 * A Glide ResourceDecoder that turns a File into itself. handles accepts every source, and decode
 * wraps the file unchanged in a FileResource, ignoring the requested width, height and options.
 */
package glide.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }
}
