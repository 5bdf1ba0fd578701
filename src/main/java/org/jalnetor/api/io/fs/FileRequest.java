/*
 * Builds a path string step by step. Each directory name is appended with the platform separator,
 * then an optional file name, and build freezes the accumulated string into an immutable request.
 */
package org.jalnetor.api.io.fs;

import java.nio.file.FileSystems;

public class FileRequest
{
    public String getFileRequest()
    {
        return fileRequest;
    }

    private final String fileRequest;

    private FileRequest(FileRequestBuilder builder)
    {
        this.fileRequest = builder.path;
    }

    public static class FileRequestBuilder
    {
        private String path = "";

        public FileRequestBuilder()
        {
        }

        public FileRequestBuilder getDirectory(String dirName)
        {
            // Example on Unix: getDirectory("a").getDirectory("b").getFile("c.txt") yields
            // "a/b/c.txt"; with no calls the path stays empty.
            path = path.concat(dirName).concat(FileSystems.getDefault().getSeparator());
            return this;
        }

        public FileRequestBuilder getFile(String fileName)
        {
            path = path.concat(fileName);
            return this;
        }

        public FileRequest build()
        {
            return new FileRequest(this);
        }
    }

}
