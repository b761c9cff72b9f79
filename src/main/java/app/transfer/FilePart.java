/*
 * Pairs a file name with the bytes to upload as one multipart form part.
 */
package app.transfer;

public final class FilePart {

    public final byte[] content;
    public final String fileName;

    public FilePart(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

}
