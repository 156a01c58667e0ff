/*
 * Exposes one file in the app's private files directory, named from a string resource, through a
 * content URI. onCreate makes sure the file exists, openFile returns a descriptor to it, and
 * getType reports a JPEG MIME type based on how the URI ends. The row-based operations are stubs
 * that return 0 or null.
 */
package com.calvono.huabei.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.calvono.huabei.R;
import com.calvono.huabei.utils.ResourceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider extends ContentProvider {
	    /**
	     * Read once when the class is initialised; onCreate and openFile both build the same File
	     * from it.
	     */
	    public static final String TEMP_PHOTO_FILE_NAME = ResourceUtils.getString(R.string.profile_photo_name);
	    public static final Uri CONTENT_URI = Uri.parse("content://com.calvono.huabei.db/");
	    
	    /**
	     * Keys are suffixes compared against the whole URI string, and both map to image/jpeg.
	     */
	    private static final HashMap<String,String> mimeTypes = new HashMap<String,String>();
	    static {
	        mimeTypes.put(".jpg", "image/jpeg");
	        mimeTypes.put(".jpeg", "image/jpeg");
	    }
	 
	    @Override
	    public boolean onCreate() {
	        try {
	            // createNewFile runs only when the file is missing, so an existing photo survives
	            // provider restarts, and listeners on CONTENT_URI are notified only on that first
	            // creation.
	            File newFile = new File(getContext().getFilesDir(),TEMP_PHOTO_FILE_NAME);
	            if(!newFile.exists()){
	            	newFile.createNewFile();
	            	getContext().getContentResolver().notifyChange(CONTENT_URI, null);
	            }
	            return true;
	        } catch (Exception e) {
	            e.printStackTrace();
	            // A false return reports that the provider failed to start.
	            return false;
	        }
	    }
	 
	 
	    @Override
	    public String getType(Uri uri) {
	    	String path = uri.toString();
	        // Matching uses endsWith on the full URI, so a URI ending in x.jpg gives image/jpeg,
	        // while .png or a query string after the extension gives null.
	        for(String extension:mimeTypes.keySet()){
	            if(path.endsWith(extension))
	                return mimeTypes.get(extension);
	        }
	        return null;
	    }
	 
	 
	    
	    @Override
	    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
	        // The uri is ignored; the same file is always opened read-write, and truncated when the
	        // mode asks for a fresh write.
	        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
	        // The file is never created here, so it must already exist from onCreate.
	        if(!file.exists()){
	            throw new FileNotFoundException(uri.getPath());
	        } else {
	            int fileMode = ParcelFileDescriptor.MODE_READ_WRITE;
	            // For example, mode "w" or "rwt" truncates the file, while "r" or "rw" keeps its
	            // contents; every mode still opens it read-write.
	            if ("w".equals(mode) || (mode != null && mode.contains("t"))) {
	                fileMode |= ParcelFileDescriptor.MODE_TRUNCATE;
	            }
	            return ParcelFileDescriptor.open(file,fileMode);
	        }
	    }
	 
	 
	    // ContentProvider.query(), ContentProvider.insert(), etc
	 
	    @Override
	    public int delete(Uri uri, String selection, String[] selectionArgs) {
	        // The provider serves no rows, so delete, insert, query and update all do nothing.
	        return 0;
	    }
	 
	 
	    @Override
	    public Uri insert(Uri uri, ContentValues values) {
	        return null;
	    }
	 
	 
	    @Override
	    public Cursor query(Uri uri, String[] projection, String selection,
	        String[] selectionArgs, String sortOrder) {
	        return null;
	    }
	 
	 
	    @Override
	    public int update(Uri uri, ContentValues values, String selection,
	        String[] selectionArgs) {
	        return 0;
	    }
}
