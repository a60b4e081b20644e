/*
 * Holds an uploaded file's int id and its file string.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class UploadedFile {
    public int id;
    public String file;
}
